/*
 * Shows the sub-categories of one category in a two-column grid, loaded from a network service,
 * with a search box that filters them by name. onCreate reads the category id and title from the
 * intent, attaches the search watcher and either shows an exit dialog when offline or calls show()
 * to send the request. On success, the first data entry's sub_categories becomes both models (the
 * unfiltered list) and subCategrorieslist (the list on screen), and setData() binds it. Each
 * keystroke rebuilds tempmodels from models, points subCategrorieslist at it and calls setData()
 * again.
 */
package com.melreren.asifali.rigionapp

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melreren.asifali.Adapters.HomeShopNowAdapter
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.Rigion.Model.SubCR
import com.melreren.asifali.Rigion.Model.SubCategrories
import com.melreren.asifali.entityadminapp.model.base.BaseResponse
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Sub_Oline_catehory_Activity : AppCompatActivity() {


    /**
     * List handed to the adapter; after a load it is the same object as models, after any search
     * the same object as tempmodels.
     */
    var subCategrorieslist = ArrayList<SubCategrories>()
    var subCR = SubCR()
    lateinit var cardView: CardView
    private var cityid: String? = null
    private var conid: String? = null
    internal lateinit var name: String
    lateinit internal var names: TextView
    internal lateinit var im: String
    internal lateinit var id: String
    lateinit internal var image: ImageView
    lateinit internal var progressBar: ProgressBar
    lateinit internal var shop: TextView
    /**
     * Unfiltered result of the last successful load; empty until then, so typing before data
     * arrives shows an empty grid.
     */
    internal var models = ArrayList<SubCategrories>()
    /**
     * Reused buffer that is cleared and refilled on every keystroke.
     */
    internal var tempmodels = ArrayList<SubCategrories>()

    lateinit internal var nodata: LinearLayout
    private lateinit var apiService: ApiInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_onlin_catehory)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f


        progressBar = findViewById(R.id.progressbar)

        nodata = findViewById(R.id.ll_no_data)


        // Both extras are cast straight to String, so a missing extra throws instead of giving
        // null.
        id = intent.getSerializableExtra("id") as String
        name = intent.getSerializableExtra("name") as String
        title = name

        val shared_pref = getSharedPreferences("dialanddial", Context.MODE_PRIVATE)

        val cityname = shared_pref.getString("cityname", "")

        cityid = shared_pref.getString("cityid", "").toString()

        conid = shared_pref.getString("conid", "").toString()


        val searchBar = findViewById<EditText>(R.id.searchBar)

        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty query shows the full list, otherwise filter by name (case-insensitive)
                if (s == null || s.length == 0) {
                    tempmodels.clear()

                    tempmodels.addAll(models)
                } else {
                    tempmodels.clear()
                    models.forEach {
                        // Both sides are lowercased, so the query "Te" matches the name "Hotel"; a
                        // null name throws because of the !!.
                        if (it.name!!.toLowerCase().contains(s.toString().toLowerCase()))
                            tempmodels.add(it);
                    }
                }


                // Reference assignment, not a copy, so later clears of tempmodels also empty
                // subCategrorieslist.
                subCategrorieslist = tempmodels

                setData()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })


        // In the offline branch the spinner stays visible behind the dialog until Ok finishes the
        // activity.
        progressBar.visibility = View.VISIBLE

        if (!isConnected(this@Sub_Oline_catehory_Activity)) buildDialog(this@Sub_Oline_catehory_Activity).show() else {
            show()
        }

        // Runs after show() has already enqueued the request, so the request is sent even when the
        // id is empty.
        if (id == "") finish()

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun isConnected(context: Context): Boolean {
        val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = conMgr.activeNetworkInfo
        // True only if the active network is up and a Wi-Fi or mobile network is connected or
        // connecting; an active network of any other type gives false.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
            val wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            val mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (mobileInfo != null && mobileInfo.isConnectedOrConnecting || wifiInfo != null && wifiInfo.isConnectedOrConnecting)
                return true
            else
                return false
        } else
            return false

    }

    fun buildDialog(c: Context): AlertDialog.Builder {

        val builder = AlertDialog.Builder(c)
        builder.setTitle("No Internet Connection")
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit")

        // The dialog's only button closes the activity, and the offline branch sends no request.
        builder.setPositiveButton("Ok") { dialog, which -> this@Sub_Oline_catehory_Activity.finish() }

        return builder

    }

    private fun show() {

        // The request body carries the category id from the intent and the region id from
        // GlobalConstants.
        subCR.category_id = id
        subCR.rigion_id = GlobalConstants.app_id_rigion

        val apiService = ApiNetwork.getClient().create(ApiInterface::class.java)
        val call = apiService.getSubCategorieslist(subCR)

        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                nodata.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // isNullOrEmpty covers a null body, null data and an empty data list alike; all
                // three show the no-data view.
                if (!response.body()?.data.isNullOrEmpty()) {
                    subCategrorieslist =
                            response.body()!!.data!!.get(0).sub_categories
                    // An empty sub-category list is shown exactly like a failed call.
                    if (subCategrorieslist.size == 0) {
                        nodata.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    } else {
                        progressBar.visibility = View.GONE
                        nodata.visibility = View.GONE

                        // models now shares the response list object, which the search watcher
                        // reads from without changing it.
                        models = subCategrorieslist
                        setData()
                    }


                } else {
                    nodata.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
        })
    }


    fun setData() {


        findViewById<RecyclerView>(R.id.subCategoriesOneRv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Replaces the linear manager set just above, so the grid with two columns is what takes
        // effect.
        findViewById<RecyclerView>(R.id.subCategoriesOneRv).layoutManager = GridLayoutManager(this, 2)
        // A new adapter is built on every call, so each keystroke rebinds the whole grid from
        // subCategrorieslist.
        findViewById<RecyclerView>(R.id.subCategoriesOneRv).adapter = HomeShopNowAdapter(applicationContext, subCategrorieslist)


    }


    override fun onResume() {
        super.onResume()
    }


}
