/*
 * Fetches the region's bus routes from the server and lists them in a vertical RecyclerView, with
 * a no-data panel as the fallback. onCreate reads the "name" and "id" intent extras, sets up the
 * toolbar and views, and then calls getData, which sends an asynchronous request keyed by the
 * fixed region id. The Retrofit callback ends in setAdappter or setNodata. Both of those hide the
 * progress bar, so it disappears whether the request brings routes, brings nothing or fails.
 */
package com.melreren.asifali.rigionapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.model.UserModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.melreren.asifali.rigionapp.Adapters.BusRootRecyclerAdapter;
import com.melreren.asifali.rigionapp.Model.BusRoot;
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusListActivity extends AppCompatActivity {

    private ApiInterface apiService;
    private UserModel user;
    BusRootRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    LinearLayout nodata;
    private PreferenceService sh;
    private String token;
    ProgressBar progressBar;
    String name,id;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus__list_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The starting intent must carry extras, since getExtras() is dereferenced directly; the
        // "name" extra becomes the toolbar title.
        name = getIntent().getExtras().getString("name");
        id = getIntent().getExtras().getString("id");
        getSupportActionBar().setTitle(name);
        sh =new PreferenceService(this);
        user=sh.getUser();
        token=sh.getString("pref_key_token");
        progressBar=findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.recyclerView);
        nodata=findViewById(R.id.ll_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Called last, after recyclerView, nodata and progressBar are assigned, because the
        // callbacks write to all three.
        getData();

    }

    private void getData() {
        SubRegionsRequestModel model=new SubRegionsRequestModel();
        // The request carries only the region id from GlobalConstants.
        model.setRegion_id(GlobalConstants.app_id_rigion);
        apiService = ApiNetwork.getClient().create(ApiInterface.class);
        apiService.getbustime(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit on Android delivers this callback on the main thread, so views can be
                // changed here. Only a successful response with at least one data entry shows
                // routes; an empty data list goes to the no-data panel.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {

                    // Only the routes of the first data entry are listed; any further entries are
                    // ignored.
                    final ArrayList< BusRoot> bus_rootes = response.body().getData().get(0).getBus_rutes();
                    setAdappter(bus_rootes);
                } else {
                    setNodata();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setNodata();
            }

        });

    }

    private void setAdappter(ArrayList<BusRoot> bus_rootes) {
        // A new adapter is built per load and bound to the list passed in.
        adapter = new BusRootRecyclerAdapter(this, bus_rootes);
        recyclerView.setAdapter(adapter);
        nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

    }

    private void setNodata() {
        // Also reached from onFailure, so network errors and empty results look the same to the
        // user.
        nodata.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow behaves like the Back key; returning true tells the framework the
        // navigation was handled.
        onBackPressed();
        return true;
    }
}
