/*
 * Displays category items from a list of CategoriesModel, each row showing an icon that Picasso
 * loads from the base image URL plus the model's icon path, and the category name. A tap on a
 * row's base layout routes by category_type_id: types 1, 2, 4, 5 and 6 open the subcategory list,
 * 3 opens the bus list, 8 opens the media screen, and any other type only shows a "Coming Soon..."
 * toast. Each screen that opens receives id, name and category_type_id as extras, the last one
 * converted to a string.
 */
package com.melreren.asifali.Adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.MediaMainActivity
import com.melreren.asifali.R
import com.melreren.asifali.entityadminapp.model.CategoriesModel
import com.melreren.asifali.rigionapp.BusListActivity
import com.melreren.asifali.rigionapp.Sub_catehory_List_Activity
import com.squareup.picasso.Picasso
import java.util.ArrayList

class HomeAllCategroriesAdapter (
    val applicationContext: Context,
    val allCatgryList: ArrayList<CategoriesModel>
) :
    RecyclerView.Adapter<HomeAllCategroriesAdapter.ViewHolder>() {


    /**
     * Keeps the icon, label and clickable container of one row so that binding needs no further
     * view lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val allImge = itemView.findViewById<ImageView>(R.id.allCatImg)
        val allText = itemView.findViewById<TextView>(R.id.allCatText)
        val base = itemView.findViewById<LinearLayout>(R.id.base)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.allcategoriesitem, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return allCatgryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: CategoriesModel = allCatgryList[position]
        // Logs each bound category's id at error level, once per bind.
        Log.e("id", model.id)
        val path = GlobalConstants.BASE_IMAGE_URL + model.icon
        Picasso.get().load(path).into(holder.allImge)
        holder.allText.text = model.name
        // The listener captures this position's model, so a recycled row gets a new listener with
        // the right category on every bind.
        holder.base.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Example: a category of type 4 lands here and its type is sent as the extra "4";
                // a category of type 7 matches no branch and reaches the toast.
                if (model.category_type_id == 1 || model.category_type_id == 2 || model.category_type_id == 4
                    || model.category_type_id == 5 || model.category_type_id == 6) {
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a Context that need not
                    // be an Activity.
                    applicationContext.startActivity(
                        Intent(applicationContext, Sub_catehory_List_Activity::class.java)
                            .putExtra("id", model.id)
                            .putExtra("name", model.name)
                            .putExtra("category_type_id", model.category_type_id.toString())
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }else if (model.category_type_id==3){
                    applicationContext.startActivity(
                        Intent(applicationContext, BusListActivity::class.java)
                            .putExtra("id", model.id)
                            .putExtra("name", model.name)
                            .putExtra("category_type_id", model.category_type_id.toString())
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }else if(model.category_type_id==8){
                    applicationContext.startActivity(
                        Intent(applicationContext, MediaMainActivity::class.java)
                            .putExtra("id", model.id)
                            .putExtra("name", model.name)
                            .putExtra("category_type_id", model.category_type_id.toString())
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }else{
                    Toast.makeText(applicationContext, "Coming Soon...", Toast.LENGTH_SHORT).show()
                }


            }

        })
    }
}
