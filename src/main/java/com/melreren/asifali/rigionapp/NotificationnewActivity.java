/*
 * Loads the notifications for the app's fixed region and lists them vertically, or shows a no-data
 * panel. onCreate sets a fixed title, binds the list views and calls getData. Its Retrofit
 * callback ends in setAdappter or setNodata, and both hide the progress bar, so the spinner
 * disappears on every outcome. Spinner selection callbacks are handled too, reacting only to the
 * state field.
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
import com.melreren.asifali.rigionapp.Adapters.NotificetionRecyclerAdapter;
import com.melreren.asifali.rigionapp.Model.NotificetionModel;
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationnewActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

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
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is fixed and no intent extras are read, so this screen can be started with a
        // plain intent.
        getSupportActionBar().setTitle("Notification");
        new PreferenceService(this);
        progressBar=findViewById(R.id.progressbar);
        recyclerView = findViewById(R.id.recyclerView);
        nodata=findViewById(R.id.ll_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
          // Called after the views are bound, because the callbacks use them.
          getData();

    }


    private void getData() {
        SubRegionsRequestModel model=new SubRegionsRequestModel();
        model.setRegion_id(GlobalConstants.app_id_rigion);
        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        // Sends the same region-only request body as the bus lists, but to the notification
        // endpoint.
        apiService.getNotificetion(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Needs a 2xx status and at least one data entry; an empty list falls through to
                // the no-data panel.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {

                    // Only the first data entry's notifications are shown.
                    final ArrayList<NotificetionModel> notifications = response.body().getData().get(0).getNotifications();
                    setAdappter(notifications);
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

    private void setAdappter(ArrayList<NotificetionModel> notifications) {
        // Each load creates a fresh adapter over the given list.
        NotificetionRecyclerAdapter adapter = new NotificetionRecyclerAdapter(this, notifications);
        recyclerView.setAdapter(adapter);
        nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

    }

    private void setNodata() {
        // Reached on an empty result and on a failed call alike.
        nodata.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves as Back; true marks it handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only events from the state field produce a long toast with the selected item's text.
        if (parent.equals(state)) {
            String city = parent.getItemAtPosition(position).toString();

            Toast.makeText(parent.getContext(), "Selected State: " + city, Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
