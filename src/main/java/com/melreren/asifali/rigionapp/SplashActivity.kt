/*
 * Checks that the server answers before opening the home screen. checkServer sends a banner
 * request with the configured region id. Any reply, including an HTTP error status, leads to
 * shownext, which opens Home and finishes the splash, while only a transport failure leads to
 * showAlert. The alert's OK button runs back navigation, which closes the splash.
 */
package com.melreren.asifali.rigionapp

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.entityadminapp.model.base.BaseResponse
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.rigionapp.Model.requestModel.AddRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {
    var addreq = AddRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        checkServer()
    }



    private fun checkServer() {
        addreq.category_id = "3"
        addreq.region_id = GlobalConstants.app_id_rigion

        val apiInterface = ApiNetwork.getClient().create<ApiInterface>(ApiInterface::class.java)
        val call = apiInterface.getappBannar(addreq)
        call.enqueue(object : Callback<BaseResponse> {
            // The response body and status are not inspected; reaching the server is enough to
            // continue.
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                this@SplashActivity.shownext()
            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                this@SplashActivity.showAlert()
            }


        })
    }

    private fun showAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Alert")
        builder.setMessage("This Server is Under Maintenance, Please Try After Some Time")
        builder.setPositiveButton("OK", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                // Default back handling finishes this activity, so confirming the alert leaves the
                // splash screen.
                this@SplashActivity.onBackPressed()
            }
        })
        builder.show()
    }

    private fun shownext() {

        val myHandler = Handler()
        // A zero delay still defers the start to a later pass of the main-thread message queue,
        // after the callback has returned.
        myHandler.postDelayed(object : Runnable {
            override fun run() {


                startActivity(
                    Intent(
                        this@SplashActivity,
                        Home::class.java
                    )
                );
                // Finishing removes the splash from the back stack, so pressing back from Home
                // does not return here.
                this@SplashActivity.finish()
            }
        }, 0)

    }
}
