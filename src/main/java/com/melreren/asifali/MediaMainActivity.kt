/*
 * Shows the sub-categories of one category in a two-column grid. onCreate reads the category id,
 * its type id and a title from the intent extras, puts the id into the SubCR request and asks the
 * server for the sub-category list. The reply either fills the grid through TvHomeAdapter, which
 * also receives the category type id, or shows the no-data panel. A failed call shows that panel
 * too. The progress bar is hidden in both callbacks.
 */
package com.melreren.asifali

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melreren.asifali.Adapters.TvHomeAdapter
import com.melreren.asifali.Rigion.Model.SubCR
import com.melreren.asifali.entityadminapp.model.base.BaseResponse
import com.melreren.asifali.entityadminapp.network.ApiInterface
import com.melreren.asifali.entityadminapp.network.ApiNetwork
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Media page of a category: its sub-categories as cards; a card opens the media items (type 8)
 * or the tips (type 6) of that sub-category.
 */
class MediaMainActivity : AppCompatActivity() {
    internal lateinit var progressBar: ProgressBar
    internal lateinit var nodata: LinearLayout
    internal lateinit var category_type_id: String
    /**
     * Request body for the sub-category call; only its category_id is set here.
     */
    var subCR = SubCR()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tip_taype_tabs)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        progressBar = findViewById(R.id.progressbar)
        nodata = findViewById(R.id.ll_no_data)
        // The extras are cast to String, so "id", "category_type_id" and "name" must each be sent
        // as a String.
        subCR.category_id = intent.getSerializableExtra("id") as String
        category_type_id = intent.getSerializableExtra("category_type_id") as String
        title = intent.getSerializableExtra("name") as String
        ApiNetwork.getClient().create(ApiInterface::class.java).getSubCategorieslist(subCR)
            .enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    progressBar.visibility = View.GONE
                    // Each step is null-safe, so a missing body, an empty data list or missing
                    // sub_categories all end in the no-data panel.
                    val list = response.body()?.data?.firstOrNull()?.sub_categories
                    if (list.isNullOrEmpty()) {
                        nodata.visibility = View.VISIBLE
                    } else {
                        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                        recyclerView.layoutManager = GridLayoutManager(this@MediaMainActivity, 2)
                        recyclerView.adapter = TvHomeAdapter(applicationContext, list, category_type_id)
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    nodata.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Up in the action bar behaves like Back and closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
