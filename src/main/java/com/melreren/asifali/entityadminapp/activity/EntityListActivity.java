/*
 * Lists one kind of the owner's records, lets each be deleted and lets products be edited.
 * onCreate reads the kind and entity id and wires the add button. onResume calls getData, so the
 * list reloads each time the screen returns, including after EntityFormActivity closes. getData
 * picks the endpoint and adapter by kind and keeps the returned list in items. The adapters call
 * onItemClick with an item and a tag: the edit tag opens the form, and any other tag asks for
 * confirmation. After a Yes, delete sends the kind's request and removeRow drops the row at the
 * item's position in items.
 */
package com.melreren.asifali.entityadminapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.adapters.BannerListAdapter;
import com.melreren.asifali.entityadminapp.adapters.OfferListAdapter;
import com.melreren.asifali.entityadminapp.adapters.ProductsListAdapter;
import com.melreren.asifali.entityadminapp.adapters.ServiceListAdapter;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.BannarModel;
import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.ServiceModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.model.base.Data;
import com.melreren.asifali.entityadminapp.model.requestmodel.DeleteRrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.EntityrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.ServiceDeleteRrequestModel;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The owner's products, offers, banners or services (the "kind" extra), with add, delete and,
 * for products, edit.
 */
public class EntityListActivity extends AppCompatActivity implements RecycleViewItemCallBack {

    private ApiInterface apiService;
    private RecyclerView recyclerView;
    private LinearLayout nodata;
    private RecyclerView.Adapter adapter;
    /**
     * Holds the list returned for the current kind; delete finds an item's position in it.
     */
    private List<?> items;
    String kind, entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_list);
        kind = getIntent().getStringExtra("kind");
        // Capitalises the first letter for the title, so "offers" becomes "Offers".
        getSupportActionBar().setTitle(kind.substring(0, 1).toUpperCase() + kind.substring(1));
        entityId = PreferenceService.getInstance(this).getUser().getEntity_id();
        apiService = ApiNetwork.getClient().create(ApiInterface.class);
        nodata = findViewById(R.id.ll_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add passes only the kind, so the form opens in add mode.
                startActivity(new Intent(getApplicationContext(), EntityFormActivity.class).putExtra("kind", kind));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after an add or edit in
        // EntityFormActivity.
        getData();
    }

    private void getData() {
        EntityrequestModel model = new EntityrequestModel();
        model.setEntity_id(entityId);
        // Kinds map to calls as in the form: anything other than products, offers or banners loads
        // services.
        Call<BaseResponse> call = kind.equals("products") ? apiService.getProduct(model)
                : kind.equals("offers") ? apiService.getOffer(model)
                : kind.equals("banners") ? apiService.getBannar(model) : apiService.getService(model);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body or empty data leaves the previous adapter and no-data panel
                // unchanged.
                if (response.body() != null && !response.body().getData().isEmpty()) {
                    Data data = response.body().getData().get(0);
                    if (kind.equals("products")) {
                        items = data.getProducts();
                        adapter = new ProductsListAdapter(EntityListActivity.this, data.getProducts(), EntityListActivity.this);
                    } else if (kind.equals("offers")) {
                        items = data.getOffers();
                        adapter = new OfferListAdapter(EntityListActivity.this, data.getOffers(), EntityListActivity.this);
                    } else if (kind.equals("banners")) {
                        items = data.getBanners();
                        adapter = new BannerListAdapter(EntityListActivity.this, data.getBanners(), EntityListActivity.this);
                    } else {
                        items = data.getServices();
                        adapter = new ServiceListAdapter(EntityListActivity.this, data.getServices(), EntityListActivity.this);
                    }
                    recyclerView.setAdapter(adapter);
                    // The panel shows when the returned list is empty, for example zero offers,
                    // while the empty adapter is still set.
                    nodata.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(final Object o, Object tag) {
        // An edit is recognised only by this exact tag text. Any other tag becomes the
        // confirmation message for a delete.
        if (tag.equals("Are you sure you want to edit ?")) {
            // The cast to ProductsModel means the edit tag must come with a product.
            startActivity(new Intent(this, EntityFormActivity.class).putExtra("kind", kind).putExtra("product", (ProductsModel) o));
        } else {
            // Deletion waits for Yes; No just closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(tag.toString())
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            delete(o);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    private void delete(Object item) {
        // The position is taken before the request, when the delete starts. indexOf matches by
        // equals and gives -1 when the item is not in items.
        final int position = items.indexOf(item);
        // One request model serves products, offers and banners, each setting only its own id
        // field; services use a separate model.
        DeleteRrequestModel model = new DeleteRrequestModel();
        model.setEntity_id(entityId);
        Call<BaseResponse> call;
        if (item instanceof ProductsModel) {
            model.setProduct_id(((ProductsModel) item).getId());
            call = apiService.getdeleteProduct(model);
        } else if (item instanceof OfferModel) {
            model.setOffer_id(((OfferModel) item).getId());
            call = apiService.getdeleteOffer(model);
        } else if (item instanceof BannarModel) {
            model.setBanner_id(((BannarModel) item).getId());
            call = apiService.getdeleteBannar(model);
        } else {
            ServiceDeleteRrequestModel serviceModel = new ServiceDeleteRrequestModel();
            serviceModel.setEntity_id(entityId);
            serviceModel.setService_id(((ServiceModel) item).getId());
            call = apiService.getdeleteService(serviceModel);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The row is removed locally instead of reloading the list from the server.
                    removeRow(position);
                } else if (response.body() != null) {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeRow(int position) {
        // removeData is not on the common adapter type, so each adapter class is checked and cast
        // in turn.
        if (adapter instanceof ProductsListAdapter) {
            ((ProductsListAdapter) adapter).removeData(position);
        } else if (adapter instanceof OfferListAdapter) {
            ((OfferListAdapter) adapter).removeData(position);
        } else if (adapter instanceof BannerListAdapter) {
            ((BannerListAdapter) adapter).removeData(position);
        } else {
            ((ServiceListAdapter) adapter).removeData(position);
        }
        adapter.notifyDataSetChanged();
        // The no-data panel is set again from items after the removal.
        nodata.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
