/*
 * Loads the online products of one sub-category in the app's region into a two-column grid and
 * filters them live as the user types. onCreate reads the "name" and "id" extras, wires the search
 * box and calls getData. The response's product list is kept whole in arrayListfull and copied
 * into serch, the list actually displayed. Each keystroke rebuilds serch from arrayListfull and
 * hands it to initRecyclerView, which shows the grid or the no-data panel. Item clicks come back
 * through onItemClick, which dispatches by tag to an image zoom dialog, a share chooser or a
 * WhatsApp message, or dismisses the zoom dialog.
 */
package com.melreren.asifali.rigionapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.UserModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.network.ApiInterface;
import com.melreren.asifali.entityadminapp.network.ApiNetwork;
import com.melreren.asifali.entityadminapp.preference.PreferenceService;
import com.melreren.asifali.rigionapp.Adapters.OonlinCartProductsListAdapter;
import com.melreren.asifali.rigionapp.Model.requestModel.OnlinCartRequestModel;
import com.melreren.asifali.rigionapp.di.ImageZoomDialog;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlinProductListActivity extends AppCompatActivity implements RecycleViewItemCallBack {

  private ApiInterface apiService;
  private UserModel user;
  OonlinCartProductsListAdapter adapter;
  private RecyclerView recyclerView;
  LinearLayout nodata;
  private PreferenceService sh;
  private String token;
  ProgressBar progressBar;
  String name, id;
  EditText searchBar;
  /**
   * The list the grid shows. It is cleared and refilled in place on load and on each search, and
   * the adapter receives this same instance.
   */
  private ArrayList<ProductsModel> serch = new ArrayList<>();
  /**
   * The unfiltered products from the last response. It is null until a load brings products and
   * stays null when the response has none.
   */
  private ArrayList<ProductsModel> arrayListfull;

    /**
     * Rebuilt by each getData call from the "id" extra and the region id.
     */
    OnlinCartRequestModel request;

  @SuppressLint("WrongConstant")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onlin_product_list);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    name = getIntent().getExtras().getString("name");
    id = getIntent().getExtras().getString("id");
    getSupportActionBar().setTitle(name);
    sh = PreferenceService.getInstance(this);
    user = sh.getUser();
    token = sh.getString("pref_key_token");
    progressBar = findViewById(R.id.progressbar);
    recyclerView = findViewById(R.id.recyclerView);
    searchBar = findViewById(com.melreren.TaliparambaLive.R.id.searchBar);
    // The watcher is attached before getData runs, so typing can happen before any products
    // arrive.
    searchBar.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {



      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // the product list is not loaded yet
        if (arrayListfull == null) {
          return;
        }
        serch.clear();
        serch.addAll(arrayListfull);
        // An empty query shows every product.
        if (s.toString().length() == 0) {
          serch.clear();
          serch.addAll(arrayListfull);
        } else {

          serch.clear();
          // Linear scan over all products, checking each of the three fields in turn.
          for (int i = 0; i < arrayListfull.size(); i++) {

            final String names = arrayListfull.get(i).getName();
            final String desc =arrayListfull.get(i).getDescription();
            final String price =arrayListfull.get(i).getOffer_price();

            // Case-insensitive substring match on name, description or offer price. For example,
            // the query "12" matches a product priced "120". A null field matches nothing.
            if ((names != null && names.toLowerCase().contains(s.toString().toLowerCase()))||(desc != null && desc.toLowerCase().contains(s.toString().toLowerCase()))||(price != null && price.toLowerCase().contains(s.toString().toLowerCase()))) {
              serch.add(arrayListfull.get(i));
            }
          }
        }

        // A new adapter is built on every keystroke; a query matching nothing shows the no-data
        // panel through initRecyclerView.
        initRecyclerView(serch);


      }

      @Override
      public void afterTextChanged(Editable s) {


      }
    });
    nodata = findViewById(R.id.ll_no_data);
    // Two product cells per row.
    GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // Called after nodata and the layout manager are set, since its callback uses them.
    getData();

  }

  private void getData() {
      request = new OnlinCartRequestModel();
      // The sub-category comes from the "id" extra, and the region comes from GlobalConstants.
      request.setSub_category_id(id);
      request.setRegion_id(GlobalConstants.app_id_rigion);
    apiService = ApiNetwork.getClient().create(ApiInterface.class);
    apiService.getOnlinProductLIst(request).enqueue(new Callback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A null body is an error; an empty data list counts as no online products.
        if (response.body() != null) {

            // An empty data list maps to null and joins the null-products case below; otherwise
            // only the first entry's online products are used.
            arrayListfull = response.body().getData().isEmpty() ? null : response.body().getData().get(0).getOnline_products();
          if (arrayListfull == null) {
            setNodata();
          } else {
            // serch is refilled from the full list so the grid starts unfiltered.
            serch.clear();
            serch.addAll(arrayListfull);
            initRecyclerView(serch);
          }
        } else {
          // Retrofit leaves body() null on non-2xx responses, so those land here with a
          // server-error toast.
          Toast.makeText(getApplicationContext(), GlobalConstants.INTERNAL_SERVER_ERROR, Toast.LENGTH_SHORT).show();
          setNodata();
        }
      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Any failure passed to onFailure shows the NO_INTERNET text and the no-data panel.
        Toast.makeText(getApplicationContext(), GlobalConstants.NO_INTERNET, Toast.LENGTH_LONG).show();
        setNodata();

      }
    });
  }

  private void initRecyclerView(final ArrayList<ProductsModel> arrayListfull) {
    // An empty list goes to the no-data panel instead of an empty grid.
    if (!arrayListfull.isEmpty()) {
      // The adapter gets the application context and this activity as its click callback, so item
      // clicks arrive in onItemClick.
      adapter = new OonlinCartProductsListAdapter(getApplicationContext(), arrayListfull, this);
      recyclerView.setAdapter(adapter);
      adapter.notifyDataSetChanged();
      nodata.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    } else {
      setNodata();
    }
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


  /**
   * Set only by showImageZoom. A "Closs" tag arriving before any zoom dialog was opened would
   * dereference null.
   */
  ImageZoomDialog zoomDialog;

    ProductsModel productsModel;
    @Override
    public void onItemClick(Object o, Object tag) {
       // The tag string selects the action, and unknown tags are ignored. For "pp", "sha" and
       // "int", o must be a ProductsModel because it is cast directly.
       if(tag.equals("pp")){
           productsModel=(ProductsModel)o;
           showImageZoom(productsModel);

        }else  if(tag.equals("sha")){
           productsModel=(ProductsModel)o;
           shareProduct(productsModel);

        }else  if(tag.equals("int")){
           productsModel=(ProductsModel)o;
           openWhatsApp(productsModel);

        }else  if(tag.equals("Closs")){
           zoomDialog.dismiss();
       }

    }

    public void showImageZoom(ProductsModel productsModel) {
    // The dialog is kept in zoomDialog so that a later "Closs" click can dismiss it; "terms" is
    // its fragment tag.
    zoomDialog=ImageZoomDialog.newInstance(productsModel.getImage(),this);
    zoomDialog.show(getFragmentManager(), "terms");

   }

    public void shareProduct(ProductsModel productsModel) {
        // checkPermission asks for the permission when it is denied and then returns true. The share
        // only proceeds once the permission is granted.
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 103)) {
            // checkPermission has asked for it
        } else {
            Intent share_intent = new Intent();
            share_intent.setType("image/*");
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.putExtra(Intent.EXTRA_STREAM, productsModel.getUri());
            share_intent.setType("text/plain");
            // The shared text puts the name, description, "Rs " plus offer price, phone and
            // WhatsApp number on separate lines; Java string concatenation writes a null field as
            // "null".
            share_intent.putExtra(Intent.EXTRA_TEXT, productsModel.getName() + "\n" + productsModel.getDescription() + "\n" + "Rs " + productsModel.getOffer_price()+ "\n" + productsModel.getPhone()+ "\n" + productsModel.getWatsapp());
            // createChooser always shows the app picker rather than going straight to a default
            // app.
            startActivity(Intent.createChooser(share_intent, "Share Product via..."));



        }


    }

    public boolean checkPermission(String permission, int requestCode) {
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            // requestPermissions does not wait for the user's answer, so the action that called
            // this does not run on this tap.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return true;
        } else {
            return false;
        }
    }

    //to open whatsapp
    private void openWhatsApp(ProductsModel productsModel) {
        // Same gate as shareProduct: the message is sent only when the storage permission is
        // already granted.
        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 103)) {
            // checkPermission has asked for it
        } else {
            String phoneNumberWithCountryCode =productsModel.getWatsapp();
            // Strips every non-digit to build the jid; for example, "+12 345-678" becomes
            // "12345678".
            String phoneNumberWithoutSpecialCharacter = phoneNumberWithCountryCode.replaceAll("[\\D]", "");
            Intent intent = new Intent();
            intent.putExtra("jid", phoneNumberWithoutSpecialCharacter + "@s.whatsapp.net");
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND);
            // Limiting the intent to this package makes startActivity throw
            // ActivityNotFoundException when the app is absent, and the catch below turns that
            // into a toast.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_STREAM, productsModel.getUri());
            intent.setType("text/plain");
            // The message begins with a fixed request line, followed by the name, the description
            // and "Rs " plus the offer price, each on its own line.
            intent.putExtra(Intent.EXTRA_TEXT,"I'm interested on your product ..Send  me more details" + "\n" + productsModel.getName() + "\n" + productsModel.getDescription() + "\n" + "Rs " + productsModel.getOffer_price());

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }


        }
    }

  protected boolean havePermission(String permission) {
    int res = 0;
    // Before API 23, permissions are granted at install time, so no runtime check is made.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    res = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
    return res == PackageManager.PERMISSION_GRANTED;
  }

  private boolean whatsappInstalledOrNot(String uri) {
    PackageManager pm =  Objects.requireNonNull(getApplicationContext()).getPackageManager();
    boolean app_installed = false;
    try {
      // getPackageInfo throws NameNotFoundException for a package that is not installed, so
      // reaching the next line means the package was found.
      pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
      app_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    return app_installed;
  }



}
