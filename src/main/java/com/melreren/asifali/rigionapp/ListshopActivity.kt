/*
 * Shows the entities of one sub-category, popular ones first, lets the user filter them by text,
 * and gives each row actions. onCreate reads the intent extras, settles the stored location,
 * starts the request in list_shop and installs a text watcher. The response callback builds the
 * popular-first list, sets the adapter and then runs search() to apply the search text passed in
 * the intent. listshop keeps the full sorted list and templistshoppopularsort keeps what is shown;
 * CustomAdapter reads only the latter, so every filter path refills it and installs a new adapter.
 * Row buttons open the dialer, WhatsApp, a map link, a website or the entity page.
 */
package com.melreren.asifali.rigionapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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

class ListshopActivity : AppCompatActivity() {
    /**
     * Full result list after the popularity sort; both filters read from it and never change it,
     * so clearing a search can restore everything.
     */
    internal var listshop: ArrayList<EntityModel> = arrayListOf()
    /**
     * The rows currently displayed: the sort writes into it, and each filter clears and refills it
     * in place; CustomAdapter indexes it by position.
     */
    internal var templistshoppopularsort= arrayListOf<EntityModel>()
    /**
     * Copy of the response used only as the source of the two sorting passes; in this class it is
     * only added to and read.
     */
    internal var templistshop: ArrayList<EntityModel> = arrayListOf()
    internal lateinit var searchBar:EditText
    internal lateinit var listView: ListView
    internal var cityname : String? = ""
    internal var ok :Button?=null

    internal lateinit var progressBar:ProgressBar
    var request: EntityLisRrequestModel = EntityLisRrequestModel()
    internal var conid:String?=null
    internal var no: String?=null

    /**
     * These view fields and the button fields below are reassigned on every getView call, so they
     * point at the views of whichever row was inflated last; the row listeners read data through
     * the captured position instead.
     */
    internal lateinit var name: TextView
    internal lateinit var numb: TextView
    internal lateinit var id: String
    internal lateinit var locationLink:String
    internal lateinit var location: TextView
    internal lateinit var title: String;
    internal var dist: TextView?=null
    internal var shop: TextView?=null
    internal var time: TextView?=null
    internal lateinit var imageButton:android.widget.Button

    internal lateinit var nodata:LinearLayout
    internal var img:String?=null
    internal lateinit var more: Button
    internal lateinit var popular: ImageView
    internal lateinit var web: Button
    internal lateinit var whtsup: Button
    internal lateinit var searchclick:ImageView
    internal var searchname:String?=null
    internal lateinit var lc: Button
    internal var urlid:String?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_shop_)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setElevation(0F)
        nodata = findViewById(R.id.ll_no_data)
        searchBar= findViewById(R.id.searchBar)
        listView=findViewById(R.id.list_shop)
        progressBar= findViewById(R.id.progressbar)
        // The launching intent must carry searchname, name and id as strings: a missing extra
        // comes back null and the cast to String throws.
        searchname = intent.getSerializableExtra("searchname") as String
        title=intent.getSerializableExtra("name")as String
        searchclick=findViewById(R.id.searchclick)
        searchclick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                searchList(searchBar.text.toString())
            }
        })

        id=intent.getSerializableExtra("id")as String
        cityname = SharedPreferenceUserApp(applicationContext).getLocation()
        // An empty stored location or the literal "NULL" is replaced by "All" and written back, so
        // later reads get a usable value.
        if (cityname == "" || cityname!!.isEmpty() || cityname.equals("NULL"))
        {
            cityname="All"
            SharedPreferenceUserApp(this).setLocation(cityname!!)
        }
        setTitle(title)
        // Shown before the request starts; every outcome of the callback in list_shop hides it
        // again.
        progressBar.visibility= View.VISIBLE
        list_shop()
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every edit, including the setText done by search(). Name, address and
            // description match case-insensitively, mobile is compared as typed, and watsapp is
            // checked only when those miss and it is non-null. Example: typing "cab" keeps an
            // entry named "City Cab Stand".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    templistshoppopularsort.clear()
                    templistshoppopularsort.addAll(listshop)
                    nodata.visibility=View.GONE
                    listView.visibility= View.VISIBLE
                } else {
                    templistshoppopularsort.clear()
                    for (model in listshop) {

                        if (model.name.toLowerCase().contains(s.toString().toLowerCase()) || model.mobile.contains(s.toString()) || model.address.toLowerCase().contains(s.toString().toLowerCase())|| model.description.toLowerCase().contains(s.toString().toLowerCase())) {
                            templistshoppopularsort.add(model)
                            nodata.visibility=View.GONE
                            listView.visibility= View.VISIBLE
                } else
                if (model.watsapp!=null){
                    if (model.watsapp.contains(s.toString())){
                        templistshoppopularsort.add(model)
                        nodata.visibility=View.GONE
                        listView.visibility= View.VISIBLE
                    }

                }   }
                    // When nothing matches, the list is swapped for the no-data view; any match
                    // has already made the list visible again.
                    if (templistshoppopularsort.size==0){
                        nodata.visibility= View.VISIBLE
                        listView.visibility= View.GONE

                    }

                }
                // A new adapter is installed after each edit so the ListView re-reads the refilled
                // list.
                val adapter = CustomAdapter()
                listView.adapter = adapter

            }

        })
    }

private fun search(){

    // setText fires the text watcher, so the list is filtered once there; an empty searchname
    // gives back the full list through the watcher's empty branch.
    searchBar.setText(searchname)
    if (searchname!=""){
        // Filters a second time through searchList, which also lowercases mobile but does not look
        // at watsapp, so its result can differ from the watcher's.
        searchList(searchname+"")
    }
}

    /**
     * Called by the search icon and by search(). An empty string restores the full sorted list;
     * otherwise it keeps entries whose name, mobile, address or description contain the text in
     * any case, and shows the no-data view when none do.
     */
    private fun searchList(s: String) {
        if (s.isEmpty()) {
            templistshoppopularsort.clear()
            templistshoppopularsort.addAll(listshop)
            nodata.visibility=View.GONE
            listView.visibility= View.VISIBLE
        } else {
            templistshoppopularsort.clear()
            for (model in listshop) {

                if (model.name.toLowerCase().contains(s.toLowerCase()) || model.mobile.toLowerCase().contains(s.toLowerCase()) || model.address.toLowerCase().contains(s.toLowerCase())|| model.description.toLowerCase().contains(s.toLowerCase())) {
                    templistshoppopularsort.add(model)
                    nodata.visibility=View.GONE
                    listView.visibility= View.VISIBLE
                } }

            if (templistshoppopularsort.size==0){
                nodata.visibility= View.VISIBLE
                listView.visibility= View.GONE

            }

        }
        val adapter = CustomAdapter()
        listView.adapter = adapter

    }

    /**
     * Builds the request and loads the list. The region comes from a constant, the category from
     * the intent's id, and the sub-region from the stored preference unless its name is "ALL" or
     * its id is 0, in which case an empty string is sent.
     */
    private fun list_shop(){
        request.setRegion_id(GlobalConstants.app_id_rigion)
        val prefernce = PreferenceService.getInstance(applicationContext)
        if (!prefernce!!.getSubRegions().getName().equals("ALL")){
       if (prefernce!!.getSubRegions().getId()!=0)  {
           request.setSub_region_id(prefernce!!.getSubRegions().getId().toString())
       }else{
         request.setSub_region_id("")
           } }else{
       request.setSub_region_id("")
        }
         request.setSub_category_id(id)
        var apiInterface = ApiNetwork.getClient().create(ApiInterface::class.java)
        // enqueue runs the call off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        apiInterface.getEntitylist(request).enqueue(object : Callback<BaseResponse2> {
            override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {
                progressBar.visibility= View.GONE
                nodata.visibility= View.VISIBLE
                listView.visibility= View.GONE
            }

            override fun onResponse(call: Call<BaseResponse2>, response: Response<BaseResponse2>) {

                // A missing body, a null data field or an empty data list all take the no-data
                // branch below.
                if (!response.body()?.data.isNullOrEmpty()) {

                    // Only the entity_list of the first data element is shown; other elements are
                    // ignored.
                    listshop = response.body()!!.data!![0].entity_list
                    if (listshop.size==0){
                        nodata.visibility= View.VISIBLE
                        progressBar.visibility= View.GONE
                        listView.visibility= View.GONE
                    }
                    else{
                        // Two passes keep the server order inside each group: popular flags A=0,
                        // B=1, C=0, D=1 give B, D, A, C. An entry whose popular value is neither 0
                        // nor 1 is added by neither pass, so it is left out.
                        templistshop.addAll(listshop)
                        // popular entries first, then the rest
                        for (i in 0 until templistshop.size) {
                            if (templistshop[i].popular == 1) {
                                templistshoppopularsort.add(templistshop[i])
                            }
                        }
                        for (i in 0 until templistshop.size) {
                            if (templistshop[i].popular == 0) {
                                templistshoppopularsort.add(templistshop[i])
                            }
                        }
                        // listshop is overwritten with the sorted rows so that filtering later
                        // keeps popular entries first.
                        listshop.clear()
                        listshop.addAll(templistshoppopularsort)
                        listView.visibility= View.VISIBLE
                        val adapter = CustomAdapter()
                        listView.adapter = adapter
                        // Applies the intent's search text only now, after the list exists; called
                        // earlier it would filter an empty list.
                        search()
                        progressBar.visibility= View.GONE
                        nodata.visibility= View.GONE

                    }
                } else {
                    progressBar.visibility= View.GONE
                    nodata.visibility= View.VISIBLE
                    listView.visibility= View.GONE

                }
            }
        })

    }
    /**
     * The action-bar up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
     onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Reads rows from templistshoppopularsort by position; getItem returns null and getItemId
     * returns 0, so the count is all the ListView gets from it besides the views.
     */
    inner class CustomAdapter :BaseAdapter() {
        /**
         * Inflates a fresh row on every call without reusing convertView, and each listener
         * captures position to look up its entity when clicked.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
            val view: View = inflater.inflate(R.layout.list_shopitem,parent, false)
            name=view.findViewById(R.id.name)
            numb=view.findViewById(R.id.number)
            location=view.findViewById(R.id.location)
            val carding=view.findViewById<CardView>(R.id.cardlist)
            val imageview=view.findViewById<ImageView>(R.id.image)
            imageButton =view.findViewById(R.id.imagebutt)
            more = view.findViewById(R.id.more)
            popular= view.findViewById(R.id.popular)
            web = view.findViewById(R.id.web)
            whtsup = view.findViewById(R.id.imagewht)
            lc= view.findViewById(R.id.loc)
            // The image is loaded only for a non-null path, which is appended to
            // GlobalConstants.BASE_IMAGE_URL; Picasso loads it in the background into the row's
            // ImageView.
            img= templistshoppopularsort[position].image
            if (img!=null){
                val imageUrl= GlobalConstants.BASE_IMAGE_URL+img
                Picasso.get().load(imageUrl).into(imageview)
            }
            urlid=templistshoppopularsort[position].slug.toString()
            // Entity page address built from the slug; the "more" button and the card open it.
            val url="https://directory.example/entity/$urlid"



            whtsup.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
try {
    val wht=templistshoppopularsort[position].watsapp
    val i = Intent(Intent.ACTION_VIEW)
    // The watsapp field is placed in the phone parameter as stored. Any exception while starting
    // the activity, such as no app handling the link, ends in a toast.
    val url = "http://api.whatsapp.com/send?phone=$wht&text=This is a test"
    i.data = Uri.parse(url)
    startActivity(i)

}catch (e:Exception){
    Toast.makeText(applicationContext,"Unable to open Whatsapp.",Toast.LENGTH_SHORT).show()
}

                }
            })

            // The map button is hidden when location_link is empty or null; otherwise the stored
            // link is opened as-is with ACTION_VIEW.
            if (templistshoppopularsort[position].location_link!=""){
            if (templistshoppopularsort[position].location_link!=null){
                lc.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                     locationLink=templistshoppopularsort[position].location_link
                        val url = templistshoppopularsort[position].location_link
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = Uri.parse(url)
                        startActivity(i)
                    }
                })


            }
            else{
                lc.visibility= View.GONE

            }}
            else{
                lc.visibility= View.GONE

            }
            imageButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialContactPhone(templistshoppopularsort[position].mobile)
                }
            })

            name.text = templistshoppopularsort[position].name
            numb.text = templistshoppopularsort[position].mobile
            location.text = templistshoppopularsort[position].working_time
            // Only entries with mini_web_status 1 get the "more" button and a clickable card; for
            // others neither gets a listener and "more" is hidden.
            if (templistshoppopularsort[position].mini_web_status==1){
                more.visibility= View.VISIBLE
                more.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        if (templistshoppopularsort[position].mini_web_status==1){
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        );
                        startActivity(intent);}

                    }

                })
                carding.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        );
                        startActivity(intent);
                    }

                })

            }
            else{
                more.visibility= View.GONE
            }


     if (templistshoppopularsort[position]!=null){
             // The website button is wired only when the text holds "www" in either case; every
             // other item has it made invisible, which keeps its space in the layout.
             if (templistshoppopularsort[position].website!=""&&templistshoppopularsort[position].website.contains("WWW", true)){
             web.setOnClickListener(object : View.OnClickListener {
                 override fun onClick(p0: View?) {
                     if (templistshoppopularsort[position].website.contains("http")){
                         val webpage: Uri = Uri.parse(templistshoppopularsort[position].website.toString())
                         val intent = Intent(Intent.ACTION_VIEW, webpage);
                         startActivity(intent)
                     }else{
                         val webpage: Uri = Uri.parse("https://"+templistshoppopularsort[position].website.toString())
                         val intent = Intent(Intent.ACTION_VIEW, webpage);
                         startActivity(intent)
                     }

                 }
             })

             }else{
                 web.visibility= View.INVISIBLE
             }

     }else{
         web.visibility= View.INVISIBLE
     }





            // Only entries with popular 1 turn the badge on; the row layout decides what it shows
            // otherwise.
            if (templistshoppopularsort[position].popular==1){
                popular.visibility= View.VISIBLE
            }


            return view
        }


        override fun getItem(position: Int): Any? {
            return null

        }

        override fun getItemId(position: Int): Long {
            return 0

        }

        override fun getCount(): Int {
            // Driven by the filtered list, so the ListView shows only the current matches.
            return  templistshoppopularsort.size

        }


    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. A device
     * with no dialer gets a toast.
     */
    fun dialContactPhone(phoneNumber: String?) {
        try {
        startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)
            )
        )
        } catch (e: Exception) {
            Toast.makeText(this, "Sorry...You don't have any call app", Toast.LENGTH_SHORT).show()
        }
    }
    private fun openUrl(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }
}
