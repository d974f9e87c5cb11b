/*
 * Declares the app's HTTP calls for Retrofit. Each method posts one request object to a path
 * relative to the Retrofit base URL and returns an unexecuted Call that the caller must execute or
 * enqueue. Most calls expect a BaseResponse; a few expect a BaseResponse2. Two paths are declared
 * twice so that one endpoint can be read in two ways. The last two methods upload a file as a
 * multipart form instead of a converted body.
 */
package com.melreren.asifali.entityadminapp.network;

import com.melreren.asifali.Rigion.Model.SubCR;
import com.melreren.asifali.entityadminapp.model.BannarModel;
import com.melreren.asifali.entityadminapp.model.EntityModel;
import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.ServiceModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;
import com.melreren.asifali.entityadminapp.model.requestmodel.ApprequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.CategoriesRequest;
import com.melreren.asifali.entityadminapp.model.requestmodel.DeleteRrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.EntityLisRrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.EntityrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.LoginrequestModel;
import com.melreren.asifali.entityadminapp.model.requestmodel.ServiceDeleteRrequestModel;
import com.melreren.asifali.rigionapp.Model.BaseResponse2;
import com.melreren.asifali.rigionapp.Model.requestModel.AddRequest;
import com.melreren.asifali.rigionapp.Model.requestModel.MediaRequestModel;
import com.melreren.asifali.rigionapp.Model.requestModel.OnlinCartRequestModel;
import com.melreren.asifali.rigionapp.Model.requestModel.SearchModel;
import com.melreren.asifali.rigionapp.Model.requestModel.SubRegionsRequestModel;
import com.melreren.asifali.rigionapp.Model.requestModel.TouristRequestModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    @POST("login")
    Call<BaseResponse> getLogin(@Body LoginrequestModel model);

    @POST("media-type")
    Call<BaseResponse> getmediaTaype(@Body MediaRequestModel model);

    @POST("tips")
    Call<BaseResponse> getTipsTaype(@Body MediaRequestModel model);

    @POST("online_cart")
    Call<BaseResponse> getOnlinProductLIst(@Body OnlinCartRequestModel model);

    @POST("tourism-type")
    Call<BaseResponse> gettourism(@Body TouristRequestModel model);

    /**
     * Unlike most calls here, categories returns a BaseResponse2. Callers must read the result
     * through that type.
     */
    @POST("categories")
    Call<BaseResponse2> getCategorieslistByTyp(@Body CategoriesRequest model);

    /**
     * sub-categories is declared twice with the same body and response type, so this method and
     * getSubCategorieslistOnlin send identical requests.
     */
    @POST("sub-categories")
    Call<BaseResponse> getSubCategorieslist(@Body SubCR model);

    @POST("sub-categories")
    Call<BaseResponse> getSubCategorieslistOnlin(@Body SubCR model);

    @POST("bus-list")
    Call<BaseResponse> getbustime(@Body SubRegionsRequestModel model);

    @POST("search")
    Call<BaseResponse> getsearchlist(@Body SearchModel model);

    @POST("advertisement")
    Call<BaseResponse> getappBannar(@Body AddRequest model);

    @POST("sub-regions")
    Call<BaseResponse2> getSubregionslist(@Body SubRegionsRequestModel model);

    @POST("region_offer_list")
    Call<BaseResponse> getregionOffer(@Body SubRegionsRequestModel model);

    /**
     * notification_list is also declared twice. This method reads the reply as a BaseResponse and
     * getNotificetion2 reads it as a BaseResponse2, so a caller picks the method whose response
     * type matches what it needs.
     */
    @POST("notification_list")
    Call<BaseResponse> getNotificetion(@Body SubRegionsRequestModel model);

    @POST("notification_list")
    Call<BaseResponse2> getNotificetion2(@Body SubRegionsRequestModel model);

    @POST("entities-list")
    Call<BaseResponse2> getEntitylist(@Body EntityLisRrequestModel model);

    @POST("entity")
    Call<BaseResponse> getEntity(@Body EntityrequestModel model);

    /**
     * The add and edit calls both send a ProductsModel. Only the path tells the server whether the
     * product is new or an update.
     */
    @POST("add_entity_product")
    Call<BaseResponse> addProducts(@Body ProductsModel model);

    @POST("edit_entity_product")
    Call<BaseResponse> editProducts(@Body ProductsModel model);

    @POST("edit_entity")
    Call<BaseResponse> editEntity(@Body EntityModel model);

    @POST("product_list")
    Call<BaseResponse> getProduct(@Body EntityrequestModel model);

    /**
     * The product, offer and banner delete calls all send a DeleteRrequestModel. Services use
     * their own ServiceDeleteRrequestModel instead.
     */
    @POST("delete_entity_product")
    Call<BaseResponse> getdeleteProduct(@Body DeleteRrequestModel model);

    @POST("add_offers")
    Call<BaseResponse> getaddOffer(@Body OfferModel model);

    @POST("offers_list")
    Call<BaseResponse> getOffer(@Body EntityrequestModel model);

    @POST("delete_offer")
    Call<BaseResponse> getdeleteOffer(@Body DeleteRrequestModel model);

    @POST("application")
    Call<BaseResponse2> application(@Body ApprequestModel model);

    @POST("banner_list")
    Call<BaseResponse> getBannar(@Body EntityrequestModel model);

    @POST("add_entity_banner")
    Call<BaseResponse> getaddBannar(@Body BannarModel model);

    @POST("delete_entity_banner")
    Call<BaseResponse> getdeleteBannar(@Body DeleteRrequestModel model);

    @POST("service_list")
    Call<BaseResponse> getService(@Body EntityrequestModel model);

    @POST("add_service")
    Call<BaseResponse> getaddService(@Body ServiceModel model);

    @POST("delete_entity_service")
    Call<BaseResponse> getdeleteService(@Body ServiceDeleteRrequestModel model);

    /**
     * Sends a multipart form with two parts. One is the "image" field holding the description
     * string, and the other is the file part. Under Retrofit rules the file part's annotation has
     * no name, so the MultipartBody.Part must carry its own form name and content.
     */
    @Multipart
    @POST("upload_image")
    Call<BaseResponse> loadImage(@Part("image") String description,
                                 @Part MultipartBody.Part file);

    /**
     * Builds the same two-part form as loadImage but posts it to the banner upload path.
     */
    @Multipart
    @POST("upload_banner")
    Call<BaseResponse> loadImage2(@Part("image") String description,
                                  @Part MultipartBody.Part file);
}
