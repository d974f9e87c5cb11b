/*
 * Lets the entity owner fill in a record and send it to the server. onCreate reads the kind and
 * the optional product, hides the fields that kind does not use and, when editing, fills the
 * fields and shows the current image. Picking an image starts the system picker, and
 * onActivityResult passes the chosen Uri to upload. upload reads the bytes, posts them as a
 * multipart part and stores the returned file name in image. save builds the model for the kind
 * from the fields and image, then finishes the screen once the server reports success. Every
 * method checks the kind string, so it must be set in onCreate before anything else runs.
 */
package com.melreren.asifali.entityadminapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.model.BannarModel;
import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.ServiceModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a product, offer, banner or service (the "kind" extra), or edits the product given as the
 * "product" extra. The image is chosen on the device and uploaded before the record is saved.
 */
public class EntityFormActivity extends AppCompatActivity {

    /**
     * Request code that matches the picker's result in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private ApiInterface apiService;
    private ProductsModel product;
    /**
     * File name of the record's image, relative to an image root. It is null until an image is
     * uploaded or an existing product is loaded, and save sends it as it is.
     */
    private String image;
    /**
     * entityId comes from the saved user, so a user must be logged in before this screen opens.
     */
    String kind, entityId;
    EditText name, description, price, offerPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entity_form);
        kind = getIntent().getStringExtra("kind");
        // EntityListActivity sends this extra only for an edit. Without it, product is null and
        // the screen adds a new record.
        product = (ProductsModel) getIntent().getSerializableExtra("product");
        getSupportActionBar().setTitle(product == null ? "Add" : "Edit");
        entityId = PreferenceService.getInstance(this).getUser().getEntity_id();
        apiService = ApiNetwork.getClient().create(ApiInterface.class);
        name = findViewById(R.id.et_name);
        description = findViewById(R.id.et_description);
        price = findViewById(R.id.et_price);
        offerPrice = findViewById(R.id.et_offer_price);
        // Price and offer price are shown only for products, and description for every kind except
        // banners. For example, kind "offers" shows name and description only.
        if (!kind.equals("products")) {
            price.setVisibility(View.GONE);
            offerPrice.setVisibility(View.GONE);
        }
        if (kind.equals("banners")) {
            description.setVisibility(View.GONE);
        }
        // Editing copies in the product's fields and keeps its image name, so saving without a new
        // pick keeps the old image.
        if (product != null) {
            name.setText(product.getName());
            description.setText(product.getDescription());
            price.setText(product.getPrice());
            offerPrice.setText(product.getOffer_price());
            image = product.getImage();
            showImage();
        }
        findViewById(R.id.btn_pick_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, is ignored and nothing is uploaded.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    private void upload(Uri uri) {
        byte[] bytes;
        // The whole image is read into memory in 8192-byte chunks, and try-with-resources closes
        // the stream even when reading fails. For example, a 20000-byte file is read as 8192, 8192
        // and 3616 bytes.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), "Could not read the image", Toast.LENGTH_SHORT).show();
            return;
        }
        String type = getContentResolver().getType(uri);
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "image/*" : type), bytes);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "image.jpg", body);
        // Banners go to their own upload endpoint; every other kind goes to loadImage with the
        // kind as its first argument.
        Call<BaseResponse> call = kind.equals("banners") ? apiService.loadImage2(kind, file) : apiService.loadImage(kind, file);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // The server's stored name replaces image, so a later save sends the uploaded
                    // file.
                    image = response.body().getData().get(0).getImage().getName();
                    showImage();
                } else {
                    Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The stored image; banners are under the second image root.
     */
    private void showImage() {
        // Example: kind "banners" with image "a.png" loads BASE_IMAGE_URL2 + "a.png".
        String root = kind.equals("banners") ? GlobalConstants.BASE_IMAGE_URL2 : GlobalConstants.BASE_IMAGE_URL;
        Picasso.get().load(root + image).into((ImageView) findViewById(R.id.iv_image));
    }

    private void save() {
        Call<BaseResponse> call;
        if (kind.equals("products")) {
            // When editing, the same product object is updated, so fields it already had, such as
            // its id, go back with editProducts.
            ProductsModel model = product == null ? new ProductsModel() : product;
            model.setEntity_id(entityId);
            model.setName(name.getText().toString());
            model.setDescription(description.getText().toString());
            model.setPrice(price.getText().toString());
            model.setOffer_price(offerPrice.getText().toString());
            model.setImage(image);
            call = product == null ? apiService.addProducts(model) : apiService.editProducts(model);
        } else if (kind.equals("offers")) {
            OfferModel model = new OfferModel();
            model.setEntity_id(entityId);
            model.setName(name.getText().toString());
            model.setDescription(description.getText().toString());
            model.setImage(image);
            call = apiService.getaddOffer(model);
        } else if (kind.equals("banners")) {
            BannarModel model = new BannarModel();
            model.setEntity_id(entityId);
            model.setName(name.getText().toString());
            model.setImage(image);
            call = apiService.getaddBannar(model);
        } else {
            ServiceModel model = new ServiceModel();
            model.setEntity_id(entityId);
            model.setName(name.getText().toString());
            model.setDescription(description.getText().toString());
            model.setImage(image);
            call = apiService.getaddService(model);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Success closes the form. EntityListActivity reloads in onResume, so the
                    // change shows in its list.
                    finish();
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
}
