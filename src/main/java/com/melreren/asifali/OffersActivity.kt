/*
 * Shows the offers of the region in GlobalConstants.app_id_rigion as a two-column grid, with one
 * tab per entity for filtering. onCreate calls iniViews to set up the grid and the tab listener,
 * then getData fetches the offers asynchronously, sets the adapter and builds the tabs.
 * offersArrayList holds the full result and tempoffersArrayList the shown subset, which the
 * adapter reads. arrayList holds the tab labels, so its indexes match tab positions.
 */
package com.melreren.asifali

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.melreren.asifali.Adapters.OffersAdapter
import com.melreren.asifali.entityadminapp.model.OfferModel
import com.melreren.asifali.entityadminapp.model.base.BaseResponse
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.entityadminapp.preference.PreferenceService
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_offers.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OffersActivity : AppCompatActivity() {
    /**
     * Full offer list from the server; it is never filtered, so each tab change can rebuild the
     * shown list from it.
     */
    private var offersArrayList=ArrayList<OfferModel>();
    /**
     * Tab labels in tab order: index 0 is "All", then one entity name per later tab.
     */
    private var arrayList=ArrayList<String>()
    /**
     * Backing list handed to OffersAdapter; it is changed in place, never replaced, so
     * notifyDataSetChanged shows the new contents.
     */
    private var tempoffersArrayList=ArrayList<OfferModel>()
    private lateinit var apiService: ApiInterface
    private var models:List<OfferModel>?=null
    var customview: View? = null
    internal lateinit var name: TextView
    internal lateinit var imag: CircleImageView
    private lateinit var sh:PreferenceService
    internal lateinit var title:String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers)
        // Reads the "name" extra as a String and uses it as the action bar title.
        title = intent.getSerializableExtra("name") as String
        sh= PreferenceService(this)
        apiService = ApiNetwork.getClient().create(ApiInterface::class.java)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(title)
        // Must run before getData, because adding the first tab selects it and fires the listener
        // set up here.
        iniViews()
        getData()
    }

    private fun getData() {
        val progressDialog = ProgressDialog(this@OffersActivity)
        progressDialog.setMessage("Getting Details")
        progressDialog.show()
        val model = SubRegionsRequestModel()
        model.region_id = GlobalConstants.app_id_rigion
        val call: Call<BaseResponse> = apiService.getregionOffer(model)
        call.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // Retrofit gives a null body for non-2xx replies, so that case gets the server
                // error toast.
                if (response.body() != null) {
                    progressDialog.dismiss()
                    // Only the first element of data is read; an empty data list leaves no offers.
                    offersArrayList=response.body()!!.data.getOrNull(0)?.regions_offers_list ?: offersArrayList
                    tempoffersArrayList.addAll(offersArrayList)
                    // The adapter is set before any tab is added, since selecting the first tab
                    // calls offersRv.adapter!!.
                    offersRv.adapter=OffersAdapter(this@OffersActivity,tempoffersArrayList)
                        customview = LayoutInflater.from(applicationContext).inflate(R.layout.customtab, tabLayout, false)
                        name = customview!!.findViewById(R.id.name)
                    imag = customview!!.findViewById(R.id.cusTabItem)
                    name.text="All"
                    imag.setImageResource(R.drawable.ic_more)
                    // Adding the first tab selects it, so onTabSelected runs with position 0 and
                    // refills tempoffersArrayList from offersArrayList.
                    tabLayout.addTab(tabLayout.newTab().setCustomView(customview))
                    arrayList.add("All")
                    // One tab per distinct entity, after the "All" tab
                    for (i in 0 until offersArrayList.size)
                    {
                        // Offers are not grouped first, so the contains check on arrayList stops
                        // duplicate tabs. For example, entities A, B, A, C give the tabs All, A,
                        // B, C.
                        if (!arrayList.contains(offersArrayList.get(i).entity_name))
                        {
                            customview = LayoutInflater.from(applicationContext).inflate(R.layout.customtab,tabLayout,false)
                            name = customview!!.findViewById(R.id.name)
                            imag = customview!!.findViewById(R.id.cusTabItem)
                            arrayList.add(offersArrayList.get(i).entity_name)
                            name.text=offersArrayList.get(i).entity_name
                            // The logo path from the offer is appended to BASE_IMAGE_URL, and
                            // Picasso loads it into the tab icon.
                            Picasso.get().load(GlobalConstants.BASE_IMAGE_URL+offersArrayList.get(i).entity_logo)
                                .into(imag)
                            tabLayout.addTab(tabLayout.newTab().setCustomView(customview))
                        }
                    }
                    // A count of 2 means "All" plus a single entity, which fits as fixed tabs. Any
                    // other count scrolls, including 1 when there are no offers.
                    if (tabLayout.tabCount==2)
                    {
                        tabLayout.tabMode=TabLayout.MODE_FIXED
                    }
                    else
                    {
                        tabLayout.tabMode=TabLayout.MODE_SCROLLABLE
                    }
                } else {
                    progressDialog.dismiss()
                    Toast.makeText(this@OffersActivity, GlobalConstants.INTERNAL_SERVER_ERROR, Toast.LENGTH_SHORT).show()
                }
            }

            // Runs on transport failures such as no connection, not on HTTP error codes.
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                progressDialog.dismiss()
                Toast.makeText(this@OffersActivity, GlobalConstants.NO_INTERNET, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty()) {
            val permissionCheck = grantResults[0]

        }
    }

    /**
     * The action bar up arrow acts as a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    private fun iniViews()
    {
        // Two columns, scrolling vertically, with items in staggered heights.
        offersRv.layoutManager=StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Tab 0 shows every offer; the others filter by entity name
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 is "All". Any other position n is matched against arrayList[n], which
                // holds the entity name added together with that tab.
                Log.e("position", tab!!.position.toString() + "")
                tempoffersArrayList.clear()
                if (tab.position == 0)
                {
                    tempoffersArrayList.addAll(offersArrayList)
                    offersRv.adapter!!.notifyDataSetChanged()
                }
                else {
                    tempoffersArrayList.clear()
                    for (ofs in offersArrayList)
                        // Entity names are compared exactly. With offers from A, B and A, the A
                        // tab shows two offers.
                        if (ofs.entity_name==arrayList.get(tab.position))
                        {
                            tempoffersArrayList.add(ofs)
                        }
                    offersRv.adapter!!.notifyDataSetChanged()
                }

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }
}
