/*
 * Requests the bus routes for the app's fixed region and shows them in a vertical list, falling
 * back to a no-data panel. onCreate reads the "name" and "id" extras, titles the toolbar with the
 * name, binds the list views and calls getData. The Retrofit callback then calls setAdappter with
 * the first data entry's routes, or setNodata, and both hide the progress bar. The class also
 * receives spinner selection events and reacts only to those whose source is the state field.
 */
package com.melreren.asifali.rigionapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.melreren.asifali.rigionapp.Adapters.BusRootRecyclerAdapter;
import com.melreren.asifali.rigionapp.Model.BusRoot;
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the bus routes of the region, like BusListActivity, in the tourism list layout.
 */
public class BusTripListActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private RecyclerView recyclerView;
    private LinearLayout nodata;
    private ProgressBar progressBar;
    Spinner state;
    Spinner district;
    String name,id;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourisam__list_);
        // requireNonNull makes a theme without an action bar fail here with a
        // NullPointerException; the later getSupportActionBar calls rely on this check having
        // passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // requireNonNull fails fast when the intent carries no extras; the "id" lookup on the next
        // line relies on it.
        name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        id = getIntent().getExtras().getString("id");
        getSupportActionBar().setTitle(name);
        new PreferenceService(this);
        progressBar=findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.recyclerView);
        nodata=findViewById(R.id.ll_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Runs after all three views are found, because the callbacks write to them.
        getData();
    }


    private void getData() {
        SubRegionsRequestModel model=new SubRegionsRequestModel();
        model.setRegion_id(GlobalConstants.app_id_rigion);
        // The ApiInterface is created for each call and kept only as a local, so nothing is shared
        // between loads.
        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        apiService.getbustime(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Requires a 2xx status and a non-empty data list; anything else, including an
                // empty list, shows the no-data panel.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {

                    // Only the first entry's routes are passed on.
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
        // The adapter is a local; the RecyclerView holds the only reference to it.
        BusRootRecyclerAdapter adapter = new BusRootRecyclerAdapter(this, bus_rootes);
        recyclerView.setAdapter(adapter);
        nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

    }

    private void setNodata() {
        // Shared by empty results and network failures, so the user sees one panel for both.
        nodata.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar is handled as Back; true marks the event as consumed.
        onBackPressed();
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Compares the event source with the state field, so selections from any other AdapterView
        // are ignored. The chosen item's toString text goes into a long toast; for example, an
        // item "North" shows "Selected State: North".
        if (parent.equals(state)) {
            String city = parent.getItemAtPosition(position).toString();

            Toast.makeText(parent.getContext(), "Selected State: " + city, Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
