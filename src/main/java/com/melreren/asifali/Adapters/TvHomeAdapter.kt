/*
 * Shows SubCategrories as row_media rows, each with a name and an image, and opens a media list or
 * a tip list when a row's LinearLayout is tapped. Which list opens depends on the category type
 * given to the constructor. The constructor copies its context, list and type into internal vars,
 * and the RecyclerView callbacks then read those vars. Each bind sets the name, stores the item's
 * id and loads the image through the shared ImageLoader from GlobalConstants.BASE_IMAGE_URL
 * followed by imag.
 */
package com.melreren.asifali.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.Rigion.Model.SubCategrories
import com.melreren.asifali.rigionapp.MediaTaypeListActivity
import com.melreren.asifali.rigionapp.TipeTaypeListActivity
import com.nostra13.universalimageloader.core.ImageLoader

class TvHomeAdapter(
    context: Context,
    models: List<SubCategrories>,
    category_type_id: String
) : RecyclerView.Adapter<TvHomeAdapter.ViewHolder>() {
    internal var context: Context
    internal var models: List<SubCategrories>
    internal var category_type = ""
    internal var id: String? = null

    /**
     * category_type_id is kept as category_type and is read again on every tap.
     */
    init {
        this.context = context
        this.models = ArrayList()
        this.category_type = category_type_id
        this.models = models
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        // Gets the inflater from the adapter's stored context instead of from parent.
        val mInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v: View = mInflater.inflate(R.layout.row_media, null)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(@NonNull holder: TvHomeAdapter.ViewHolder, position: Int) {
        holder.name.setText(models[position].name)
        // id keeps only the id of the row bound most recently, because every bind overwrites it.
        id = models[position].id
        val shopImg = models[position].imag
        // The !! means an item whose imag is null throws NullPointerException here instead of
        // loading an image.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL + shopImg!!, holder.image)

        // The listener looks up models[position] at tap time, using the position that was captured
        // when the row was bound.
        holder.ll.setOnClickListener(View.OnClickListener {
            // These are two separate ifs, but category_type is a single string, so at most one
            // matches: "8" opens the media list and "6" opens the tip list. Any other type does
            // nothing on tap. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity
            // Context.
            if (category_type.equals("8")) {
                context.startActivity(
                    Intent(context, MediaTaypeListActivity::class.java)
                        .putExtra("id", models[position].id)
                        .putExtra("name", models[position].name)
                        .putExtra("category_type_id", category_type)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            if (category_type.equals("6")) {
                context.startActivity(
                    Intent(context, TipeTaypeListActivity::class.java)
                        .putExtra("id", models[position].id)
                        .putExtra("name", models[position].name)
                        .putExtra("category_type_id", category_type)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        })
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Caches the four views of a row; the click handler is set on ll, not on cardView.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardView: CardView
        val image: ImageView
        val name: TextView
        val ll: LinearLayout

        init {
            cardView = itemView.findViewById(R.id.show_titile)
            image = itemView.findViewById(R.id.allCatImg)
            name = itemView.findViewById(R.id.allCatText)
            ll = itemView.findViewById(R.id.ll)
        }
    }
}
