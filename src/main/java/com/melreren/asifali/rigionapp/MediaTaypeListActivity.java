package com.melreren.asifali.rigionapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.rigionapp.Adapters.MediaTaypListItamAdapter;
import com.melreren.asifali.rigionapp.Model.MedeaTaypeModel;
import com.melreren.asifali.rigionapp.Model.requestModel.MediaRequestModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two-column grid of the media items of the sub-category given by the "id" extra; a tap plays the
 * item's YouTube video.
 */
public class MediaTaypeListActivity extends AppCompatActivity implements RecycleViewItemCallBack {

    private RecyclerView recyclerView;
    private LinearLayout nodata;
    private ProgressBar progressBar;
    String name, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_taype_tabs);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        this.id = getIntent().getExtras().getString("id");
        getSupportActionBar().setTitle(name);
        progressBar = findViewById(R.id.progressbar);
        nodata = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        getData();
    }

    private void getData() {
        MediaRequestModel model = new MediaRequestModel();
        model.setSub_category_id(id);
        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        apiService.getmediaTaype(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful() && !response.body().getData().isEmpty()
                        && !response.body().getData().get(0).getMedia().isEmpty()) {
                    ArrayList<MedeaTaypeModel> media = response.body().getData().get(0).getMedia();
                    recyclerView.setAdapter(new MediaTaypListItamAdapter(MediaTaypeListActivity.this, media, "ALL", MediaTaypeListActivity.this));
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
            MedeaTaypeModel model = (MedeaTaypeModel) o;
            String videoId;
            if (model.getVideo_link().contains("https://www.youtube.com/watch?v=")) {
                videoId = model.getVideo_link().split("=")[1];
            } else if (model.getVideo_link().contains("https://youtu.be/")) {
                videoId = model.getVideo_link().split("be/")[1];
            } else {
                Toast.makeText(getApplicationContext(), "Invalid Url", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
            intent.putExtra("path", videoId);
            intent.putExtra("websit", model.getVideo_link());
            intent.putExtra("disc", model.getDescription());
            startActivity(intent);
        }
    }
}
