/*
 * Loads the tips of one sub-category, whose id comes from the "id" extra, and shows them in a
 * two-column grid. Each tap is routed by onItemClick. Tips with content of ten or more characters
 * open TipActivity with the whole model. Shorter ones play a YouTube video in Youtube_Activity, or
 * fall back to openLink, which tries the video link first and then the general link.
 */
package com.melreren.asifali.rigionapp;

import android.content.Intent;
import android.net.Uri;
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
import com.melreren.asifali.rigionapp.Adapters.TipesTaypeListRecyclerAdapter;
import com.melreren.asifali.rigionapp.Model.TipsTaypeModel;
import com.melreren.asifali.rigionapp.Model.requestModel.MediaRequestModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipeTaypeListActivity extends AppCompatActivity implements RecycleViewItemCallBack {


    private RecyclerView recyclerView;
    private LinearLayout nodata;


    String category_type_id, name, id;


    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_taype_tabs);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // requireNonNull throws if the screen is started without extras; the name becomes the
        // toolbar title.
        this.name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        this.category_type_id = Objects.requireNonNull(getIntent().getExtras()).getString("category_type_id");
        this.id = getIntent().getExtras().getString("id");
        getSupportActionBar().setTitle(name);
        progressBar = findViewById(R.id.progressbar);
        nodata = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 2 lays the tips out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        getData();
    }

    private void getData() {
        MediaRequestModel request = new MediaRequestModel();
        // The "id" extra is sent as the sub-category id of the request.
        request.setSub_category_id(id);

        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        Call<BaseResponse> call = apiService.getTipsTaype(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                // Only an error status or an empty data array shows the empty panel; otherwise the
                // tips of the first data element are shown.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {
                    ArrayList<TipsTaypeModel> root = response.body().getData().get(0).getTips();
                    setAdapter(root);
                } else setNodata();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure shows the empty panel and hides the progress bar.
                setNodata();
            }
        });
    }

    private void setAdapter(ArrayList<TipsTaypeModel> root) {
        // This activity is passed as the callback, so taps reach onItemClick.
        TipesTaypeListRecyclerAdapter adapter = new TipesTaypeListRecyclerAdapter(this, root, this);
        recyclerView.setAdapter(adapter);
        nodata.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    private void setNodata() {
        nodata.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(Object o, Object tag) {
        if (tag.equals("Home")) {
            TipsTaypeModel model = (TipsTaypeModel) o;
            // Ten characters is the cut-off. Example: content "Short" (5 characters) takes the
            // video or link path, and content of 10 or more characters opens the detail screen.
            if (model.getContent().length() >= 10) {
                Intent intent = new Intent(getApplicationContext(), TipActivity.class);
                intent.putExtra("name", model.getTitle());
                // The model travels as a Serializable under the key that TipActivity reads back.
                intent.putExtra("are you sure you want to cancel ?", model);
                startActivity(intent);
            } else {
                if (model.getVideo_link().contains("https://www.youtube.com/watch?v=")) {
                    String videoId = model.getVideo_link().split("=")[1];
                    Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
                    intent.putExtra("path", videoId);
                    // Unlike TipActivity, this passes the tip's real link and content along with
                    // the video id.
                    intent.putExtra("websit", model.getLink());
                    intent.putExtra("disc", model.getContent());
                    startActivity(intent);
                } else if (model.getVideo_link().contains("https://youtu.be/")) {
                    String videoId = model.getVideo_link().split("be/")[1];
                    Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
                    intent.putExtra("path", videoId);
                    intent.putExtra("websit", model.getLink());
                    intent.putExtra("disc", model.getContent());
                    startActivity(intent);
                } else {
                    openLink(model);
                }
            }
        }
    }


    private void openLink(TipsTaypeModel tip) {
        String site = tip.getVideo_link();
        String link = tip.getLink();
        if (site.startsWith("https://") || site.startsWith("http://")) {
            Uri webpage = Uri.parse(site);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);

        } else if (site.toLowerCase().contains("www")) {
            site = "http://" + site;
            Uri webpage = Uri.parse(site);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } else {
            if (link.startsWith("https://") || link.startsWith("http://")) {
                Uri webpage = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            } else if (link.toLowerCase().contains("www")) {
                link = "http://" + link;
                Uri webpage = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "Invalid Url", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
