/*
 * Shows ten rows of the all-categories item layout in a RecyclerView without binding any data, so
 * each row looks just as the layout is inflated.
 */
package com.melreren.asifali.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melreren.asifali.R

class DummyAdapter : RecyclerView.Adapter<DummyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.allcategoriesitem, parent, false)
        return ViewHolder(view)

    }
    override fun getItemCount(): Int {
        // The count is fixed and tied to no list, so it stays ten whatever data exists.
        return   10
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }

}
