/*
 * Shows a one-column list of server search results for the text in a search bar, and opens a
 * listing screen for a tapped result according to its type. onCreate seeds the field name from the
 * "name" extra. The search button and every text edit both call getData, which builds a
 * SearchModel from the stored sub-region, the region constant and name, then enqueues the request.
 * The reply either fills the list through setAdapter or shows the empty panel through setNodata.
 * The field name is read again in onItemClick and passed on to some target screens.
 */
package com.melreren.asifali.rigionapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.melreren.asifali.rigionapp.Adapters.SerchListItamAdapter;
import com.melreren.asifali.rigionapp.Model.SearchListModel;
import com.melreren.asifali.rigionapp.Model.requestModel.SearchModel;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is given this activity as its RecycleViewItemCallBack, so taps on result rows arrive
 * in onItemClick.
 */
public class SerchListActivity extends AppCompatActivity implements RecycleViewItemCallBack {


    private RecyclerView recyclerView;
    private LinearLayout nodata;
    private PreferenceService preferenceService;
    EditText serchbar;
    /**
     * Replaced by the result list of each accepted reply.
     */
    ArrayList<SearchListModel> roots = new ArrayList<>();
    ArrayList<SearchListModel> serchList = new ArrayList<>();
    SerchListItamAdapter adapter;
    /**
     * name always holds the current search text: it is set from the extra, then from each edit.
     */
    String category_type_id, name, id;

    ImageView searchclick;

    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serch_list);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // requireNonNull throws a NullPointerException if the screen is started without extras.
        this.name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        this.category_type_id = Objects.requireNonNull(getIntent().getExtras()).getString("category_type_id");
        this.id = getIntent().getExtras().getString("id");
        getSupportActionBar().setTitle("Search");
        serchbar = findViewById(R.id.searchBar);
        searchclick = findViewById(R.id.searchclick);
        searchclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        // The text is set before the watcher is added, so this initial text fires no request; the
        // first search comes from the getData call at the end of onCreate.
        serchbar.setText(this.name);
        progressBar = findViewById(R.id.progressbar);
        nodata = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // getData reads the sub-region from preferenceService, so this must be set before the
        // first getData at the end of onCreate.
        preferenceService = PreferenceService.getInstance(this);
        // Every edit sends a new request with no debounce or cancel. Replies can arrive out of
        // order, so a reply for an older text than the current one is dropped.
        serchbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text still sends a request with an empty search, but unlike the other
                // branch it does not show the progress bar first.
                if (editable.toString().isEmpty()) {
                    name = "";
                    getData();
                } else {
                    name = editable.toString();
                    progressBar.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
        // First search, using the text from the "name" extra.
        getData();
    }


    private void getData() {
        SearchModel searchModel = new SearchModel();
        // sub_region_id is only set when a real sub-region is stored, meaning its name is not
        // "All" and its id is not 0; otherwise the request carries only the region id and the
        // search text.
        if (!preferenceService.getSubRegions().getName().equals("All") && preferenceService.getSubRegions().getId() != 0) {
            searchModel.setSub_region_id(preferenceService.getSubRegions().getId() + "");

        }
        searchModel.setRegion_id(GlobalConstants.app_id_rigion);
        searchModel.setSearch(this.name);
        // Snapshot of the text this request was made for. Example: typing "a" then "ab" sends two
        // requests; if the reply for "a" arrives after name became "ab", query "a" differs from
        // name "ab" and the reply is ignored. TextUtils.equals also treats two nulls as equal.
        final String query = this.name;
        ApiInterface apiService = ApiNetwork.getClient().create(ApiInterface.class);
        Call<BaseResponse> call = apiService.getsearchlist(searchModel);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (!android.text.TextUtils.equals(query, name)) {
                    return;
                }
                // An error status or an empty data array shows the empty state.
                if (response.isSuccessful() && !response.body().getData().isEmpty()) {
                    // Only the first element of the data array is read.
                    roots = response.body().getData().get(0).getSearch_data();
                    if (roots.isEmpty() || roots.size() == 0) {
                        setNodata();
                    } else {
                        setAdapter(roots);
                    }
                } else {
                    setNodata();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure shows the same empty panel as an empty result.
                setNodata();
            }
        });
    }

    private void setAdapter(ArrayList<SearchListModel> root) {
        // A new adapter per reply replaces the whole list rather than updating it.
        adapter = new SerchListItamAdapter(this, root, this);
        recyclerView.setAdapter(adapter);
        nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void setNodata() {
        nodata.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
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
        // Only taps tagged "Home" are handled; other tags are ignored.
        if (tag.equals("Home")) {
            SearchListModel model = (SearchListModel) o;
            String found = model.getType();
            // Type "1" opens the shop list with the current search text. Type "2" opens the same
            // screen with an empty search text. Type "4" opens the tourist place list. Types "6",
            // "7" and "8" pass the search text to their screens. Any other type does nothing. Each
            // branch calls finish, so back does not return here.
            if (found.equals("1")) {
                Intent intent = new Intent(getApplicationContext(), ListshopActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getName());
                intent.putExtra("searchname", name);
                startActivity(intent);
                finish();
            } else if (found.equals("2")) {
                Intent intent = new Intent(getApplicationContext(), ListshopActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("searchname", "");
                intent.putExtra("name", model.getName());
                startActivity(intent);
                finish();
            } else if (found.equals("4")) {
                Intent intent = new Intent(getApplicationContext(), TouristPlaseListActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("searchname", "");
                intent.putExtra("name", model.getName());
                startActivity(intent);
                finish();
            } else if (found.equals("6")) {
                Intent intent = new Intent(getApplicationContext(), TipeTaypeListActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getName());
                intent.putExtra("searchname", name);
                startActivity(intent);
                finish();
            } else if (found.equals("7")) {
                Intent intent = new Intent(getApplicationContext(), OnlinProductListActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getName());
                intent.putExtra("searchname", name);
                startActivity(intent);
                finish();
            } else if (found.equals("8")) {
                Intent intent = new Intent(getApplicationContext(), MediaTaypeListActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("name", model.getName());
                intent.putExtra("searchname", name);
                startActivity(intent);
                finish();
            }
        }
    }
}
