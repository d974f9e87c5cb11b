/*
 * Shows a searchable list of entities for one sub-category, loaded from the server and rendered
 * through an inner BaseAdapter. onCreate reads the "name" and "id" extras, normalises the stored
 * city location, then calls list_shop, which fills the shared request with the region, an optional
 * sub-region and the sub-category, and enqueues it. On success the first data element's
 * entity_list becomes listshop and is copied into templistshop, the only list the adapter reads.
 * Each search-bar keystroke rebuilds templistshop from listshop and installs a fresh adapter.
 * Every row wires dial, messaging, website and location buttons to Android intents.
 */
package com.melreren.asifali.rigionapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.Utils.SharedPreferenceUserApp
import com.melreren.asifali.entityadminapp.model.EntityModel
import com.melreren.asifali.entityadminapp.model.requestmodel.EntityLisRrequestModel
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.entityadminapp.preference.PreferenceService
import com.melreren.asifali.rigionapp.Model.BaseResponse2
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListNonMiniActivity : AppCompatActivity() {

    /**
     * Holds the full server result; every filter clears templistshop and refills it from here, so
     * this list must stay unfiltered.
     */
    internal lateinit var listView: ListView
    internal var listshop: ArrayList<EntityModel> = ArrayList()
    /**
     * Filtered copy that CustomAdapter indexes by row position; getCount returns its size, so
     * whatever sits here is exactly what is shown.
     */
    internal var templistshop: ArrayList<EntityModel> = ArrayList()
    /**
     * This and the other lateinit row widgets (name, numb, location, more, popular, lc, whtsup,
     * web) are reassigned on every getView call, so after rendering they refer to the last row
     * inflated.
     */
    internal lateinit var imageButton: Button
    internal var no: String? = null
    internal lateinit var nodata: LinearLayout
    internal lateinit var progressBar: ProgressBar
    internal lateinit var id: String
    internal lateinit var title: String
    internal var cityname: String? = ""
    internal lateinit var location: TextView
    internal var img: String? = null
    internal var urlid: String? = null
    internal lateinit var name: TextView
    internal lateinit var numb: TextView
    internal lateinit var more: Button
    internal lateinit var popular: ImageView
    internal lateinit var lc: Button
    internal var dist: TextView? = null
    internal var shop: TextView? = null
    internal var ok: Button? = null
    internal var time: TextView? = null
    internal var conid: String? = null
    internal var searchname: String? = null
    internal lateinit var whtsup: Button
    /**
     * A single request object is kept for the activity; list_shop overwrites its region,
     * sub-region and sub-category fields before sending it.
     */
    var request = EntityLisRrequestModel()
    internal lateinit var web: Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_shop_)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f
        nodata = findViewById(R.id.ll_no_data)
        listView = findViewById(R.id.list_shop)
        progressBar = findViewById(R.id.progressbar)
        // Both casts throw if the extra is missing or not a String, so the launching screen must
        // put "name" and "id" as strings; "id" becomes the request's sub_category_id.
        title = intent.getSerializableExtra("name") as String
        id = intent.getSerializableExtra("id") as String
        // The !! throws if the stored location is null; an empty value or the literal "NULL" is
        // replaced by "All" and saved back.
        cityname = SharedPreferenceUserApp(applicationContext).location!!
        if (cityname!!.isEmpty() || cityname == "NULL") {
            cityname = "All"
            SharedPreferenceUserApp(this).location = cityname!!
        }

        setTitle(title)
        // The spinner is shown before the asynchronous request, and every callback branch in
        // list_shop hides it again.
        progressBar.setVisibility(View.VISIBLE)
        list_shop()
        val search =
            findViewById<EditText>(R.id.searchBar)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Empty text restores the whole list; otherwise an entry is kept when its name,
            // watsapp, mobile or address contains the lowercased text, e.g. typing "98" keeps an
            // entry whose mobile holds "98". Before the response arrives listshop is empty, so any
            // filter yields no rows.
            override fun onTextChanged(key: CharSequence?, start: Int, before: Int, count: Int) {
                if (key == null || key.length == 0) {
                    templistshop.clear()
                    templistshop.addAll(listshop)

                } else {
                    templistshop.clear()
                    val query1 = key.toString().toLowerCase()
                    for (shopclass in listshop) {
                        if (shopclass.name.toLowerCase().contains(query1) || (shopclass.watsapp.toLowerCase().contains(
                                query1
                            )) || (shopclass.mobile.toLowerCase().contains(
                                query1
                            )) || (shopclass.address.toLowerCase().contains(query1))
                        ) {
                            templistshop.add(shopclass)
                        }
                    }
                    if (templistshop.size == 0) {

                    }
                }
                // A new adapter is installed on each keystroke instead of notifying the old one;
                // the no-data and list visibility are left as they were.
                val adapter = CustomAdapter()
                listView.adapter = adapter
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
    private fun list_shop() {
        request.region_id = GlobalConstants.app_id_rigion
        // Filter by the stored sub-region unless it is "ALL" or has no id
        if (!(PreferenceService.getInstance(applicationContext).subRegions).name.equals("ALL")) {
            if ((PreferenceService.getInstance(applicationContext).subRegions).id != 0) {
                request.sub_region_id =
                    (PreferenceService.getInstance(applicationContext).subRegions).id.toString()
            } else {
                request.sub_region_id = ""
            }
        } else {
            request.sub_region_id = ""
        }
        request.sub_category_id = id
        // Retrofit runs the call in the background and delivers both callbacks on the main thread,
        // so the views can be changed directly inside them.
        val call = ApiNetwork.getClient().create(ApiInterface::class.java).getEntitylist(request)
        call.enqueue(object : Callback<BaseResponse2> {
            // A network or conversion failure shows the same no-data state as an empty result.
            override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {
                progressBar.setVisibility(View.GONE)
                nodata.setVisibility(View.VISIBLE)
                listView.setVisibility(View.GONE)
            }

            override fun onResponse(
                call: Call<BaseResponse2>,
                response: Response<BaseResponse2>
            ) {
                // A null body, null data or empty data list all take the else branch; only the
                // first data element is read.
                if (!response.body()?.data.isNullOrEmpty()) {
                    // listshop gets the response's list itself; templistshop is appended to
                    // without clearing, which works because list_shop is called only from onCreate
                    // and templistshop is still empty at this point.
                    listshop = response.body()!!.data!!.get(0).entity_list
                    if (listshop.size == 0) {
                        nodata.setVisibility(View.VISIBLE)
                        progressBar.setVisibility(View.GONE)
                        listView.setVisibility(View.GONE)
                    } else {
                        listView.setVisibility(View.VISIBLE)
                        progressBar.setVisibility(View.GONE)
                        nodata.setVisibility(View.GONE)
                        templistshop.addAll(listshop)
                        val adapter = CustomAdapter()
                        listView.adapter = adapter
                    }

                } else {
                    progressBar.setVisibility(View.GONE)
                    nodata.setVisibility(View.VISIBLE)
                    listView.setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * Setting the text fires the TextWatcher's filter, and searchList then filters again and also
     * toggles the no-data view.
     */
    private fun search() {
        val searchBar =
            findViewById<EditText>(R.id.searchBar)
        searchBar.setText(searchname)
        if (searchname != "")
            searchList(searchname + "")
    }

    /**
     * Matches name, mobile and address only, not watsapp. Unlike the TextWatcher, it shows the
     * no-data view when nothing matches and hides it when the query is empty.
     */
    private fun searchList(query: String) {
        if (!query.isEmpty()) {
            templistshop.clear()
            val query1 = query.toLowerCase()
            for (shopclass in listshop) {
                if ((shopclass.name).toLowerCase().contains(query1) ||
                    ((shopclass.mobile).toLowerCase().contains(query1)) ||
                    (shopclass.address.toLowerCase().contains(query1))
                ) {
                    templistshop.add(shopclass)
                    nodata.setVisibility(View.GONE)
                    listView.setVisibility(View.VISIBLE)
                }
            }
            if (templistshop.size == 0) {
                nodata.setVisibility(View.VISIBLE)
                listView.setVisibility(View.GONE)
            }
        } else {
            templistshop.clear()
            templistshop.addAll(listshop)
            nodata.setVisibility(View.GONE)
            listView.setVisibility(View.VISIBLE)
        }
        val adapter = CustomAdapter()
        listView.adapter = adapter
    }

    /**
     * Makes the action-bar up arrow behave the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()


    }
    /**
     * Each getView inflates a fresh row and ignores convertView, and every listener captures
     * position so it reads templistshop at click time.
     */
    inner class CustomAdapter : BaseAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = LayoutInflater.from(applicationContext).inflate(R.layout.list_shopitem, parent, false)
            name = view.findViewById(R.id.name)
            numb = view.findViewById(R.id.number)
            location = view.findViewById(R.id.location)
            val carding =
                view.findViewById<CardView>(R.id.cardlist)
            val imageview =
                view.findViewById<ImageView>(R.id.image)
            imageButton = view.findViewById(R.id.imagebutt)

            more = view.findViewById(R.id.more)
            popular = view.findViewById(R.id.popular)
            web = view.findViewById(R.id.web)
            whtsup = view.findViewById(R.id.imagewht)
            lc = view.findViewById(R.id.loc)
            // The image is only requested when non-null; its URL is BASE_IMAGE_URL2 with the image
            // name appended, and Picasso loads it into the row asynchronously.
            img = templistshop.get(position).image
            if (img != null) {
                val imageUrl = GlobalConstants.BASE_IMAGE_URL2 + img
                Picasso.get().load(imageUrl).into(imageview)
            }
            // The entry's slug is kept in urlid and written to the error log.
            urlid = templistshop.get(position).slug.toString()
            Log.e("aewfrghtya", "https://listings.example/entity/" + urlid!!)

            // The number is concatenated into the query string without encoding; any exception,
            // such as no app handling the URL, shows a toast instead.
            whtsup.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val number = templistshop.get(position).watsapp

                        val appinstalled =
                            Intent(Intent.ACTION_VIEW, Uri.parse("http://api.whatsapp.com/send?phone=" + number + "&text=This is a test"))
                        startActivity(appinstalled)

                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, "Unable to open Whatsapp.", Toast.LENGTH_SHORT).show()
                    }

                }
            })
            // Delegates to dialContactPhone with the entry's mobile number.
            imageButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialContactPhone(templistshop.get(position).mobile)
                }
            })
            name.text = templistshop.get(position).name
            numb.text = templistshop.get(position).mobile
            // The view named location shows the entry's working_time.
            location.text = templistshop.get(position).working_time

            // The "more" button is hidden on every row.
            more.setVisibility(View.GONE)
            if (templistshop.get(position).website != "") {
                val website = templistshop.get(position).website
                if (website.contains("WWW", true))
                    web.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (templistshop.get(position).website.contains("http")){
                                val webpage = Uri.parse(templistshop.get(position).website.toString())
                                val webIntent = Intent(Intent.ACTION_VIEW, webpage)
                                startActivity(webIntent)
                            }
                            else{
                                val webpage = Uri.parse("https://"+templistshop.get(position).website.toString())
                                val webIntent = Intent(Intent.ACTION_VIEW, webpage)
                                startActivity(webIntent)
                            }

                        }
                    })

                else
                    web.setVisibility(View.INVISIBLE)
            } else
                web.setVisibility(View.INVISIBLE)
            // A popular value of exactly 1 hides the badge view; any other value leaves it as
            // inflated.
            if (templistshop.get(position).popular == 1) {
                popular.setVisibility(View.GONE)
            }

            // This listener is attached only when the location contains "WWW" in either case; the
            // location is then opened as a URI unchanged. An empty location leaves the button
            // without a click action.
            if (templistshop.get(position).location != "") {
                val location = templistshop.get(position).location
                if (location.contains("WWW", true)) {
                    lc.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val webpage =
                                Uri.parse(templistshop.get(position).location)
                            val webIntent = Intent(Intent.ACTION_VIEW, webpage)
                            startActivity(webIntent);
                        }
                    })
                }
            }
            return view
        }

        /**
         * getItem and getItemId are not used to build rows, which read templistshop directly.
         */
        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        /**
         * The row count follows the filtered list, so each refilter changes how many rows are
         * drawn.
         */
        override fun getCount(): Int {
            return templistshop.size
        }

    }




    override fun onResume() {
        super.onResume()
    }




    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; fromParts encodes the number as a tel URI. A device with no dialer gets a toast.
     */
    fun dialContactPhone(phoneNumber: String?) {
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
        } catch (e: Exception) {
            Toast.makeText(this, "Sorry...You don't have any call app", Toast.LENGTH_SHORT).show()
        }
    }

}
