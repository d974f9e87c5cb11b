/*
 * Shows a list of SubCategrories as cards, each with an image and a name, and decides where a tap
 * on a card leads by checking the adapter's category_type_id. RecyclerView calls
 * onCreateViewHolder to inflate subcategoriesitem rows and getItemCount to size the list from
 * allCatgryList. It then calls onBindViewHolder to fill each row and attach its click handler.
 * Each image is loaded through the shared ImageLoader instance, using
 * GlobalConstants.BASE_IMAGE_URL followed by the item's imag value.
 */
package com.melreren.asifali.Adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.Rigion.Model.SubCategrories
import com.melreren.asifali.rigionapp.ListshopActivity
import com.melreren.asifali.rigionapp.MediaTaypeListActivity
import com.melreren.asifali.rigionapp.TipeTaypeListActivity
import com.melreren.asifali.rigionapp.TouristPlaseListActivity
import com.nostra13.universalimageloader.core.ImageLoader

class SubCategroriesAdapter(
    val applicationContext: Context,
    val allCatgryList: ArrayList<SubCategrories>,
    var category_type_id: String? = null
) : RecyclerView.Adapter<SubCategroriesAdapter.ViewHolder>() {

    /**
     * Finds the image, the title and the clickable card once for each inflated row, so binding a
     * row again does not search its view tree.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val allImge: ImageView = itemView.findViewById(R.id.image)
        val allText: TextView = itemView.findViewById(R.id.title)
        val base: CardView = itemView.findViewById(R.id.show_shopes)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.subcategoriesitem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return allCatgryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = allCatgryList[position]
        val id = allCatgryList[position].id
        // Logs the id of every row as it is bound.
        Log.e("id", id)
        ImageLoader.getInstance().displayImage(
            GlobalConstants.BASE_IMAGE_URL + model.imag,
            holder.allImge
        )
        holder.allText.text = model.name
        // The lambda reads category_type_id when the card is tapped, not when the row is bound, so
        // changing that var changes what later taps on every row do. On a String? receiver, equals
        // is Kotlin's null-safe form, so a null value matches no branch and falls through to the
        // Toast.
        holder.base.setOnClickListener {
            if (category_type_id.equals("1")) {
                // Types "1" and "2" open the same shop list with the same extras, including an
                // empty searchname. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored
                // Context is not an Activity.
                applicationContext.startActivity(
                    Intent(applicationContext, ListshopActivity::class.java).putExtra(
                        "id", model.id
                    ).putExtra("name", model.name).putExtra("searchname", "").setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            } else if (category_type_id.equals("2")) {
                applicationContext.startActivity(
                    Intent(applicationContext, ListshopActivity::class.java).putExtra(
                        "id", model.id
                    ).putExtra("name", model.name).putExtra("searchname", "").setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            } else if (category_type_id.equals("4")) {
                // Type "4" sends only id and name.
                applicationContext.startActivity(
                    Intent(
                        applicationContext, TouristPlaseListActivity::class.java
                    ).putExtra("id", model.id).putExtra("name", model.name).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            } else if (category_type_id.equals("6")) {
                // Types "6" and "8" also pass category_type_id on as an extra.
                applicationContext.startActivity(
                    Intent(applicationContext, TipeTaypeListActivity::class.java).putExtra(
                        "id", model.id
                    ).putExtra("name", model.name).putExtra("category_type_id", category_type_id)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
            }else if (category_type_id.equals("8")) {
                applicationContext.startActivity(
                    Intent(applicationContext, MediaTaypeListActivity::class.java).putExtra(
                        "id", model.id
                    ).putExtra("name", model.name).putExtra("category_type_id", category_type_id)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                        )
                )
            } else {
                // Any other value ends here, for example "3", "5" or null.
                Toast.makeText(applicationContext, "Coming Soon...", Toast.LENGTH_SHORT).show()
            }

        }
    }
}
