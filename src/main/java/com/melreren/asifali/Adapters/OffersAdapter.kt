/*
 * Shows offer cards, each with an offer image, the entity's name and logo, a description, and the
 * offer name placed in the days-left field. The offer image loads through a Picasso Target held on
 * the ViewHolder, so each loaded bitmap is also appended to the adapter-wide bitmapArry. Tapping
 * share copies the displayed image view into a bitmap, stores it in MediaStore and opens a send
 * chooser with the image and text, once the write-storage check passes. Tapping the image opens a
 * dialog that shows it again.
 */
package com.melreren.asifali.Adapters

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.entityadminapp.model.OfferModel
import de.hdodenhof.circleimageview.CircleImageView
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.util.ArrayList

class OffersAdapter (val applicationContext: Context,val offersArrayList: ArrayList<OfferModel>) :
    RecyclerView.Adapter<OffersAdapter.ViewHolder>() {



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ofrImg = itemView.findViewById<ImageView>(R.id.ofrImg)
        val oferText = itemView.findViewById<TextView>(R.id.ofByName)
        val discription = itemView.findViewById<TextView>(R.id.discription)
        val ofrDaysLeft = itemView.findViewById<TextView>(R.id.ofDaysLeft)
        val ofrOwnerImg =  itemView.findViewById<CircleImageView>(R.id.ofrOwnerImg)
        val shear =  itemView.findViewById<ImageView>(R.id.ofShareBtn)
        // Picasso holds a Target only weakly, so the row keeps the one of its latest bind.
        var target: com.squareup.picasso.Target? = null

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.offeritem, parent, false)
        return ViewHolder(view)

    }
    override fun getItemCount(): Int {
        return offersArrayList.size
    }

    /**
     * Shared by all rows, it grows by one bitmap per successful offer-image load, in the order the
     * loads finish rather than in list order.
     */
    val bitmapArry=ArrayList<Bitmap>()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model:OfferModel=offersArrayList[position]
        // A Picasso Target is used so the raw bitmap can be kept in bitmapArry as well as shown in
        // the row; the load of the row's previous bind is cancelled so it cannot show here late.
        holder.target?.let { Picasso.get().cancelRequest(it) }
        holder.target = object : com.squareup.picasso.Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
               bitmapArry.add(bitmap!!)
                holder.ofrImg.setImageBitmap(bitmap)

            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }
        Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + model.image).into(holder.target!!)
        holder.oferText.text = model.entity_name
        holder.ofrDaysLeft.text = model.name
        holder.discription.text = model.description
        val path= GlobalConstants.BASE_IMAGE_URL + model.entity_logo
        Picasso.get().load(path).into(holder.ofrOwnerImg)

        holder.shear.setOnClickListener {
            // Example: the share text has three lines, the full image URL, then the entity name,
            // then the description.
            var shareText =  GlobalConstants.BASE_IMAGE_URL +model.image + "\n" +model.entity_name+"\n"+model.description
            // Write access is checked because onClickApp inserts the image into MediaStore;
            // without it, this tap only requests the permission with request code 0 and shares
            // nothing.
            if (checkWriteExternalPermission()) {
                onClickApp(shareText,getBitmapFromView(holder.ofrImg))
            } else {
                // The cast requires the adapter to be built with an Activity as its context.
                ActivityCompat.requestPermissions(
                    applicationContext as Activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    0
                )
            }
        }
        // Each tap builds a new dialog that loads the offer image again into the adimage layout,
        // and the transparent window background leaves only that layout visible.
        holder.ofrImg.setOnClickListener {
            val dialog = Dialog(applicationContext)
            dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(applicationContext, android.R.color.transparent))
            dialog.setContentView(R.layout.adimage)
            val image = dialog.findViewById<ImageView>(R.id.addimage)
            Picasso.get().load(GlobalConstants.BASE_IMAGE_URL+model.image).into(image)

            val okBtn = dialog.findViewById<Button>(R.id.closebtn)
            okBtn.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        }


    }
    /**
     * Returns true only when the storage permission is granted to the calling process or to this
     * app.
     */
    private fun checkWriteExternalPermission(): Boolean {
        val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
        val res: Int = applicationContext.checkCallingOrSelfPermission(permission)
        return res == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Inserts the bitmap into the MediaStore images collection, parses the returned string into a
     * Uri and sends it with the text through a chooser titled "Share with". Any exception, such as
     * a failed insert or no activity to handle the send, is logged and shown as an "App not
     * Installed" toast.
     */
    fun onClickApp(shareText: String, bitmap: Bitmap) {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            val bytes = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(applicationContext.contentResolver, bitmap, "Title", null)
            val imageUri = Uri.parse(path)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            applicationContext.startActivity(Intent.createChooser(intent, "Share with"))
        } catch (e: Exception) {
            Log.e("Error on sharing", e.message)
            Toast.makeText(applicationContext, "App not Installed", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Draws the background, or white when there is none, then the view itself into a new ARGB_8888
     * bitmap of the view's current size, so the share carries what the row shows. The view must
     * already be laid out, because createBitmap throws when the width or height is zero.
     */
    fun getBitmapFromView(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        if (bgDrawable != null) //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas) else  //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }


}
