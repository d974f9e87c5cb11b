/*
 * Lets the user pick a sub-region for the app's configured region and stores the pick in
 * preferences. onCreate wires the spinner and button and calls call(), which fetches the
 * sub-regions asynchronously, puts an "ALL" entry in front, attaches them to the spinner and then
 * runs setSpinar to preselect the stored choice. The spinner listener copies the current pick into
 * selectedSubRegions. The button saves that field and closes the screen, so the saved value is
 * whatever the listener last recorded.
 */
package com.melreren.asifali.rigionapp

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.melreren.asifali.GlobalConstants
import com.melreren.asifali.R
import com.melreren.asifali.entityadminapp.model.SubRegions
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import com.melreren.asifali.entityadminapp.preference.PreferenceService
import com.melreren.asifali.rigionapp.Adapters.SpinnerAdapter
import com.melreren.asifali.rigionapp.Model.BaseResponse2
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LocationActivity : AppCompatActivity() {
    internal lateinit var  spinnerAdapter: SpinnerAdapter
    var subRegionsRequestModel: SubRegionsRequestModel = SubRegionsRequestModel()
    val subregions: ArrayList<String> = ArrayList()
    var subregionslist: ArrayList<SubRegions> = ArrayList()
    var selectedSubRegions: SubRegions = SubRegions()
    var selectedSubRegionsPH: SubRegions = SubRegions()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        subregions.add("All")
        call()
        val spinner = findViewById<Spinner>(R.id.subRegions)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Spinner positions map straight to subregionslist indices because the adapter is
                // built from that same list, with "ALL" at position 0.
                selectedSubRegions = subregionslist[position]

                Toast.makeText(this@LocationActivity.applicationContext,selectedSubRegions.name, Toast.LENGTH_SHORT).show()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        val button = findViewById<Button>(R.id.button)
        button.setOnClickListener {
            val spinner= findViewById<Spinner>(R.id.subRegions)
            // getSelectedItem() is null before the adapter is set (no reply yet, or a failed or
            // empty one), so the tap does nothing then and the stored pick stays.
            val selected = spinner.getSelectedItem() ?: return@setOnClickListener
            Log.e("location",selected.toString());
            val preferenceService = PreferenceService.getInstance(applicationContext)
             // Saves selectedSubRegions rather than the spinner's selected item, so the stored
             // value depends on the listener having run for the current selection.
             preferenceService.saveSubRegions("pref_key_sub", selectedSubRegions)
            this@LocationActivity.finish()
        }


    }

    /**
     * The toolbar up arrow behaves exactly like the back key.
     */
    override fun onSupportNavigateUp(): Boolean {

        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Shows a progress dialog that both callbacks dismiss; a failed request leaves the spinner
     * without an adapter.
     */
    private fun call() {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Getting Details")
        progressDialog.show()
        subRegionsRequestModel.setRegion_id(GlobalConstants.app_id_rigion)
        val apiInterface = ApiNetwork.getClient().create<ApiInterface>(ApiInterface::class.java)
        val call = apiInterface.getSubregionslist(subRegionsRequestModel)
        call.enqueue(object : Callback<BaseResponse2> {

            override fun onResponse(call: Call<BaseResponse2>, response: Response<BaseResponse2>) {
                progressDialog.dismiss()
                if (response.isSuccessful) {

                    if (!response.body()!!.data!!.isEmpty())
                    {
                        // Only the first data entry's sub-regions are used, and this list replaces
                        // the empty one the field started with.
                        subregionslist = response.body()!!.data!![0].sub_regions
                        var regions=SubRegions()
                        regions.setName("ALL")
                        // The added "ALL" entry sits at index 0, so the spinner opens on it unless
                        // setSpinar finds a stored match.
                        subregionslist.add(0,regions)
                        spinnerAdapter = SpinnerAdapter(applicationContext,1, subregionslist)
                        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        val spinner = findViewById<Spinner>(R.id.subRegions)
                        spinner.adapter = spinnerAdapter
                        // Preselection has to come after the adapter is set, because setSelection
                        // needs the items to be in place.
                        setSpinar(subregionslist)
                    }
                }
            }

            override fun onFailure(call: Call<BaseResponse2>, t: Throwable) {
                progressDialog.dismiss()
            }
        })


    }

    // Preselects the sub-region that is stored in the preferences
    private fun setSpinar(subregionslist: ArrayList<SubRegions>) {
        // j tracks the index of i. Every entry whose name equals the stored name is selected in
        // turn, so the last match wins, and with no match the spinner stays on "ALL" at 0. For
        // example, stored name "B" in [ALL, A, B] selects position 2.
        var j=0
        for (i in subregionslist)
        {
            val name=i.name
            if (name.equals(PreferenceService.getInstance(applicationContext).subRegions.name))
            {
                val spinner = findViewById<Spinner>(R.id.subRegions)
                spinner.setSelection(j)
            }
            j++

        }
    }
}
