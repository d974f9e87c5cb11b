/*
 * Shows an "About Us" page whose text and images come from the server rather than from the layout.
 * onCreate binds every view first and then calls show, which posts a request carrying the app id.
 * When the reply holds data, its first entry replaces about and seteall copies it into the views,
 * loads both images and attaches the call and mail listeners. Until such a reply arrives, the
 * views keep their layout content and the buttons do nothing.
 */
package com.melreren.asifali

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melreren.asifali.entityadminapp.model.ApplicationModel
import com.melreren.asifali.entityadminapp.model.requestmodel.ApprequestModel
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.rigionapp.Model.BaseResponse2
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class About : AppCompatActivity() {
    /**
     * Reused request body; show sets its application_id before each call.
     */
    var apprequestModel: ApprequestModel = ApprequestModel()
    /**
     * Starts empty and is replaced by the server's first entry; seteall and both click listeners
     * read it.
     */
    var about: ApplicationModel = ApplicationModel()
    internal lateinit var taitil: TextView
    internal lateinit var candant: TextView
    internal lateinit
    var name: TextView
    internal lateinit var mobil: TextView
    internal lateinit var version: TextView
    internal lateinit var call: ImageView
    internal lateinit var mail: ImageView
    internal lateinit var email: TextView
    internal lateinit var image: ImageView
    internal lateinit var cad: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        // The double-bang throws if the activity's theme gives no action bar.
        supportActionBar!!.apply {
            title = "About Us"
            setDisplayHomeAsUpEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        taitil = findViewById(R.id.tv_titil)
        candant = findViewById(R.id.tv_candant)
        name = findViewById(R.id.name)
        version = findViewById(R.id.txt_version)
        mobil = findViewById(R.id.mobil)
        call = findViewById(R.id.btn_call)
        mail = findViewById(R.id.btn_mail)
        email = findViewById(R.id.email)
        image = findViewById(R.id.image)
        cad = findViewById(R.id.cad)

        // Must come after the view bindings, since the reply handler's seteall writes to every
        // lateinit view.
        show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun seteall() {
        taitil.text = about.title
        candant.text = about.description
        name.text = about.username
        mobil.text = about.phone
        email.text = about.email
        version.text = "Version : 7"
        // An empty email or phone hides its button. The button's listener is still attached below,
        // but a gone view cannot be tapped.
        if (about.email.length == 0)
            mail.visibility = View.GONE
        if (about.phone.length == 0)
            call.visibility = View.GONE
        // Both image paths are appended to the same base URL. An empty path then requests the base
        // URL itself.
        Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + about.profile_image).into(image)
        Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + about.visit_card).into(cad)

        call.setOnClickListener {
            dialContactPhone(about.phone)
        }
        mail.setOnClickListener {
            dialContactMail(about.email)
        }
    }

    private fun dialContactMail(email: String) {
        try{
            // ACTION_VIEW on a mailto URI opens a mail app. If no app can handle it, the exception
            // is caught here and a toast is shown.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + about.email)))
        }catch (e: Exception){
            Toast.makeText(this, "Sorry...You don't have any mail app", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun dialContactPhone(phoneNumber: String) {
        // fromParts escapes the number for the tel URI; as on the mail path, a device with no
        // dialer gets a toast instead of a crash.
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
        } catch (e: Exception) {
            Toast.makeText(this, "Sorry...You don't have any call app", Toast.LENGTH_SHORT).show()
        }
    }

    private fun show() {
        apprequestModel.application_id = GlobalConstants.app_id_new
        val apiInterface = ApiNetwork.getClient().create(ApiInterface::class.java)
        val place = apiInterface.application(apprequestModel)
        // enqueue returns at once and runs the request in the background. Retrofit on Android
        // delivers these callbacks on the main thread, so views can be set directly.
        place.enqueue(object : Callback<BaseResponse2> {
            override fun onResponse(
                call: Call<BaseResponse2>,
                response: Response<BaseResponse2>
            ) {
                // Only the first entry of data is shown; an error status (no body) or an empty list
                // leaves the page unfilled and the call and mail buttons without listeners.
                if (!response.body()?.data.isNullOrEmpty()) {
                    about = response.body()!!.data!![0].application

                    seteall()
                }
            }
            // Network errors are dropped silently, so the page keeps its layout defaults.
            override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {}
        })
    }

}
