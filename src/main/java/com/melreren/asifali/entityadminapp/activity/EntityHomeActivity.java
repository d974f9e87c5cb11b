/*
 * Shows and edits the logged-in owner's entity. onCreate wires six buttons to onClick and calls
 * getEntity. getEntity loads the entity by the saved user's entity id and fills the fields, the
 * image and a horizontal gallery. Only then does it call getSubCategories, because that call needs
 * the entity's category id. The loaded entity is kept in a field that saveEntity and
 * getSubCategories read, so both depend on getEntity having succeeded. onClick saves, logs out, or
 * opens EntityListActivity for one of four kinds.
 */
package com.melreren.asifali.entityadminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.Rigion.Model.SubCR;
import com.melreren.asifali.Rigion.Model.SubCategrories;
import com.melreren.asifali.entityadminapp.adapters.CategorySpinnerAdapter;
import com.melreren.asifali.entityadminapp.adapters.GalleryListAdapter;
import com.melreren.asifali.entityadminapp.model.EntityModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.model.base.Data;
import com.melreren.asifali.entityadminapp.model.requestmodel.EditEntityrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.EntityrequestModel;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The owner's entity: its details, which can be edited and saved, its gallery, the ways to its
 * products, offers, banners and services, and logout.
 */
public class EntityHomeActivity extends AppCompatActivity implements View.OnClickListener {

    private ApiInterface apiService;
    private PreferenceService preferenceService;
    /**
     * Null until getEntity succeeds; onClick skips saving while it is null.
     */
    private EntityModel entity;
    EditText name, mobile, watsapp, address;
    Spinner subCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_home);
        getSupportActionBar().setTitle("My entity");
        preferenceService = PreferenceService.getInstance(this);
        apiService = ApiNetwork.getClient().create(ApiInterface.class);
        name = findViewById(R.id.et_name);
        mobile = findViewById(R.id.et_mobile);
        watsapp = findViewById(R.id.et_watsapp);
        address = findViewById(R.id.et_address);
        subCategory = findViewById(R.id.sp_sub_category);
        // This activity is the click listener for all six buttons, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.btn_save, R.id.btn_products, R.id.btn_offers, R.id.btn_banners, R.id.btn_services, R.id.btn_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        getEntity();
    }

    private void getEntity() {
        EntityrequestModel model = new EntityrequestModel();
        model.setEntity_id(preferenceService.getUser().getEntity_id());
        apiService.getEntity(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On a network failure, an unsuccessful reply or a null body, the fields stay
                // empty and entity stays null. A toast appears only for the network failure.
                if (response.body() != null && response.body().isSuccess()) {
                    Data data = response.body().getData().get(0);
                    entity = data.getEntity();
                    name.setText(entity.getName());
                    mobile.setText(entity.getMobile());
                    watsapp.setText(entity.getWatsapp());
                    address.setText(entity.getAddress());
                    // The entity image is loaded from BASE_IMAGE_URL.
                    Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + entity.getImage()).into((ImageView) findViewById(R.id.iv_image));
                    RecyclerView gallery = findViewById(R.id.recyclerView);
                    gallery.setLayoutManager(new LinearLayoutManager(EntityHomeActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    gallery.setAdapter(new GalleryListAdapter(EntityHomeActivity.this, data.getGallery(), null));
                    // This is chained here rather than in onCreate because entity, and so its
                    // category id, is known only after this reply.
                    getSubCategories();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The sub-categories of the entity's category, for the spinner; the entity's own is selected.
     */
    private void getSubCategories() {
        SubCR subCR = new SubCR();
        subCR.setCategory_id(entity.getCategory_id());
        apiService.getSubCategorieslist(subCR).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body or an empty data list leaves the spinner without an adapter.
                // saveEntity then sends no sub-category.
                if (response.body() != null && !response.body().getData().isEmpty()) {
                    ArrayList<SubCategrories> list = response.body().getData().get(0).getSub_categories();
                    subCategory.setAdapter(new CategorySpinnerAdapter(EntityHomeActivity.this, android.R.layout.simple_spinner_item, list));
                    // Ids are compared as strings and the matching entry is selected. With no
                    // match, the spinner keeps its first item; with duplicates, the last match
                    // wins. For example, ids "3", "5", "9" and sub_category_id "5" select position
                    // 1.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(entity.getSub_category_id())) {
                            subCategory.setSelection(i);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    private void saveEntity() {
        EditEntityrequestModel model = new EditEntityrequestModel();
        model.setId(entity.getId());
        model.setName(name.getText().toString());
        model.setMobile(mobile.getText().toString());
        model.setWatsapp(watsapp.getText().toString());
        model.setAddress(address.getText().toString());
        // The spinner has no selected item until getSubCategories fills it, and until then the
        // request's sub-category id stays unset.
        if (subCategory.getSelectedItem() != null) {
            model.setSub_category_id(((SubCategrories) subCategory.getSelectedItem()).getId());
        }
        apiService.editEntity(model).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null) {
                    // Success shows "Saved", otherwise the server's message; a null body shows
                    // nothing.
                    Toast.makeText(getApplicationContext(), response.body().isSuccess() ? "Saved" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_save) {
            if (entity != null) {
                saveEntity();
            }
        } else if (id == R.id.btn_logout) {
            // The saved user is cleared before LoginActivity opens, and finish takes this screen
            // off the back stack.
            preferenceService.clearUser();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            // Any id other than save and logout is treated as one of the list buttons, and an
            // unmatched id falls through to "services". For example, btn_banners gives "banners".
            String kind = id == R.id.btn_products ? "products" : id == R.id.btn_offers ? "offers" : id == R.id.btn_banners ? "banners" : "services";
            startActivity(new Intent(this, EntityListActivity.class).putExtra("kind", kind));
        }
    }
}
