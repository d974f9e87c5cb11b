/*
 * Lists subcategory names in a RecyclerView, one TextView per SubCategrories entry, and opens the
 * online product list for the entry that is tapped. Only the name TextView carries the click
 * listener, and the product list receives the entry's id and name as extras.
 */
package com.melreren.asifali.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melreren.asifali.R
import com.melreren.asifali.Rigion.Model.SubCategrories
import com.melreren.asifali.rigionapp.OnlinProductListActivity
import java.util.ArrayList

class HomeShopNowAdapter(
    val applicationContext: Context,
    val shopNowArray: ArrayList<SubCategrories>
) :
    RecyclerView.Adapter<HomeShopNowAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemname = itemView.findViewById<TextView>(R.id.itemsname)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.shopnowitem, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return shopNowArray.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: SubCategrories = shopNowArray[position]
        holder.itemname.text = model.name
        // The listener is set again on every bind so that a recycled row opens the product list of
        // the model now at its position.
        holder.itemname.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The new-task flag is set because the start goes through the stored Context
                // rather than through an Activity.
                applicationContext.startActivity(
                    Intent(applicationContext, OnlinProductListActivity::class.java)
                        .putExtra("id", model.id)
                        .putExtra("name", model.name)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        })
    }
}
