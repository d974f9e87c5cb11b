/*
 * Supplies banner pages to an infinite-scrolling pager, one ImageView per AddModel, with each
 * image path appended to the base image URL.
 */
package com.melreren.asifali.Adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.rigionapp.Model.AddModel
import com.github.demono.adapter.InfinitePagerAdapter
import com.squareup.picasso.Picasso
import java.util.ArrayList

class ImageSwipeAddAdapter(val context: Context, val bannerList: ArrayList<AddModel>) : InfinitePagerAdapter() {

    override fun getItemCount(): Int {
      return bannerList.size
    }

    override fun getItemView(
        position: Int,
        convertView: View?,
        container: ViewGroup
    ): View {

        // A fresh ImageView is built on every call and convertView is not reused; fit() scales the
        // image to the view's laid-out size.
        val theImgView = ImageView(context)
        Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + bannerList[position].image).fit().into(theImgView)

        return theImgView
    }

}
