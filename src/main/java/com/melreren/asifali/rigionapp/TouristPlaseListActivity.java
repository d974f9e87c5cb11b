package com.melreren.asifali.rigionapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.rigionapp.Adapters.TouristPlaseListAdapter;
import com.melreren.asifali.rigionapp.Model.TouristPlaseModel;
import com.melreren.asifali.rigionapp.Model.requestModel.TouristRequestModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tourist places of the sub-category given by the "id" extra; a tap opens the place.
 */
public class TouristPlaseListActivity extends AppCompatActivity implements RecycleViewItemCallBack {

    private RecyclerView recyclerView;
    private LinearLayout nodata;
    private ProgressBar progressBar;
    String name, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourisam__list_);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        this.id = getIntent().getExtras().getString("id");
        getSupportActionBar().setTitle(name);
        progressBar = findViewById(R.id.progressbar);
        nodata = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getData();
    }

    private void getData() {
        TouristRequestModel model = new TouristRequestModel();
        model.setSub_category_id(id);
        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        apiService.gettourism(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && !response.body().getData().isEmpty()
                        && !response.body().getData().get(0).getTourism().isEmpty()) {
                    ArrayList<TouristPlaseModel> places = response.body().getData().get(0).getTourism();
                    recyclerView.setAdapter(new TouristPlaseListAdapter(TouristPlaseListActivity.this, places, "ALL", TouristPlaseListActivity.this));
                    progressBar.setVisibility(View.GONE);
                } else setNodata();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setNodata();
            }
        });
    }

    private void setNodata() {
        nodata.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(Object o, Object tag) {
        if (tag.equals("Home")) {
            TouristPlaseModel place = (TouristPlaseModel) o;
            Intent intent = new Intent(getApplicationContext(), TouristPlaseActivity.class);
            intent.putExtra("name", place.getName());
            // The key TouristPlaseActivity reads the place from.
            intent.putExtra("are you sure you want to cancel ?", place);
            startActivity(intent);
        }
    }
}
