/*
 * Shows the sub-categories of one category in a searchable list. onCreate reads the category id,
 * type id and name from the intent, checks connectivity, and then show() fetches the list through
 * Retrofit. The full result is kept in models, and each keystroke in the search bar rebuilds
 * tempmodels as a filtered copy of it. setData() then points the RecyclerView at whichever list
 * subCategrorieslist currently refers to.
 */
package com.melreren.asifali.rigionapp

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melreren.asifali.Adapters.SubCategroriesAdapter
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

class Sub_catehory_List_Activity : AppCompatActivity() {
    internal lateinit var id: String
    internal lateinit var name: String
    internal lateinit var category_type_id: String
    internal lateinit var names: TextView
    internal lateinit var shop: TextView
    internal lateinit var cardView: CardView
    internal lateinit var image: ImageView
    internal lateinit var im: String
    internal lateinit var progressBar: ProgressBar
    internal lateinit var nodata: LinearLayout
    /**
     * Full server result that searches filter against. It is replaced only when a response brings
     * a non-empty list.
     */
    internal var models = ArrayList<SubCategrories>()
    /**
     * Reused buffer for search results. It is cleared and refilled on every text change rather
     * than reallocated.
     */
    internal var tempmodels = ArrayList<SubCategrories>()
    var subCategrorieslist = ArrayList<SubCategrories>()
    var subCR = SubCR()
    private var apiService: ApiInterface? = null
    private lateinit var cityid : String
    private lateinit var conid : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_catehory_list)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(0F)
        progressBar = findViewById(R.id.progressbar)
        nodata = findViewById(R.id.ll_no_data)
        // If any of these extras is missing, the null result cannot be cast to String and onCreate
        // throws.
        id = intent.getSerializableExtra("id") as String
        category_type_id = intent.getSerializableExtra("category_type_id") as String
        name = intent.getSerializableExtra("name") as String
        title = name
        val sharedPreferences = getSharedPreferences("dialanddial", Context.MODE_PRIVATE)
        sharedPreferences.getString("cityname", "")
        cityid = sharedPreferences.getString("cityid", "").toString()
        conid = sharedPreferences.getString("conid", "").toString()
        val searchBar = findViewById<EditText>(R.id.searchBar)
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Empty text restores the whole list. Otherwise matching is a case-insensitive
            // substring test, so typing "ab" keeps a sub-category named "Cabin". A sub-category
            // whose name is null makes the !! throw.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 == null || p0.isEmpty()) {
                    tempmodels.clear()
                    tempmodels.addAll(models)
                } else {

                    tempmodels.clear()
                    for (model in models) {
                        if (model.name!!.toLowerCase().contains(p0.toString().toLowerCase())) {
                            tempmodels.add(model)
                        }
                    }

                }
                // Assigns the tempmodels instance itself, not a copy, so the adapter built next
                // shares the buffer that the following keystroke clears.
                subCategrorieslist = tempmodels
                setData()
            }


        })

        progressBar.setVisibility(View.VISIBLE)
        // When offline, no request is sent and the dialog's Ok button finishes the activity.
        if (!isConnected(this)) {


            buildDialog(this).show();


        } else {
            show()
        }
        // This check runs after show() has already enqueued the request.
        if (id.equals("")) {
            finish()
        }

    }

    /**
     * Makes the action bar's up arrow act like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Returns true only when an active network exists and either the Wi-Fi or the mobile network
     * is connected or connecting. An active network of any other type yields false.
     */
    fun isConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        return if (activeNetwork != null
            && activeNetwork.isConnectedOrConnecting
        ) {
            val wifiNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting) return true
            val mobileNetwork = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (mobileNetwork != null && mobileNetwork
                    .isConnectedOrConnecting
            ) true else false
        } else false
    }


    /**
     * Returns the builder unshown, so the caller must call show() on it. Ok closes the activity.
     */
    fun buildDialog(c: Context): AlertDialog.Builder {
        val builder = AlertDialog.Builder(c)
        builder.setTitle("No Internet Connection")
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit")
        builder.setPositiveButton("Ok") { dialog, which ->
            finish()
        }
        return builder
    }

    /**
     * Sends the category id and the region id from GlobalConstants. The request runs
     * asynchronously, and Retrofit on Android delivers the callbacks on the main thread, where
     * touching views is allowed.
     */
    private fun show() {
        subCR.category_id = id
        subCR.rigion_id = GlobalConstants.app_id_rigion
        val call: Call<BaseResponse> = ApiNetwork.getClient().create(ApiInterface::class.java).getSubCategorieslist(subCR)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                nodata.setVisibility(View.VISIBLE)
            }

            override fun onResponse(
                call: retrofit2.Call<BaseResponse>,
                response: Response<BaseResponse>
            ) {
                // Only the first data entry is read. A null body or null data reaches the no-data
                // branch.
                if (!response.body()?.data.isNullOrEmpty())
                {
                    // Takes the sub_categories of the first entry only. The !! calls hold because
                    // the check above ensured the body and its data list are present.
                    subCategrorieslist = response.body()!!.data!![0].sub_categories
                    if (subCategrorieslist.size == 0) {
                        nodata.setVisibility(View.VISIBLE)
                        progressBar.setVisibility(View.GONE)
                    } else {
                        progressBar.setVisibility(View.GONE)
                        nodata.setVisibility(View.GONE)
                        // models aliases the response list, so later searches filter the latest
                        // server data.
                        models = subCategrorieslist
                        setData()

                    }
                }
                else
                {
                    nodata.setVisibility(View.VISIBLE)
                }
            }
        })
    }

    /**
     * Creates a fresh layout manager and adapter on every call, including each keystroke, and
     * passes category_type_id through to the adapter.
     */
    fun setData() {
        findViewById<RecyclerView>(R.id.subCategoriesOneRv).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.subCategoriesOneRv).adapter =
            SubCategroriesAdapter(
                applicationContext,
                subCategrorieslist,
                category_type_id
            )
    }

    override fun onResume() {
        super.onResume()
    }

}
