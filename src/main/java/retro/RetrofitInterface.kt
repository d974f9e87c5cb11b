package retro

import com.melreren.asifali.Rigion.Model.AboutModel
import com.melreren.asifali.Rigion.Model.AddBanerModel
import com.melreren.asifali.Rigion.Model.AddImageModel
import com.melreren.asifali.Rigion.Model.AddSinglModel
import com.melreren.asifali.Rigion.Model.AllCategoriesModel
import com.melreren.asifali.Rigion.Model.Listshopmodel
import com.melreren.asifali.Rigion.Model.NotificationModel
import com.melreren.asifali.Rigion.Model.OffersModel
import com.melreren.asifali.Rigion.Model.ShopModel
import com.melreren.asifali.Rigion.Model.TvHomeModel
import com.melreren.asifali.Rigion.Model.video_banner_model

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RetrofitInterface {




    @FormUrlEncoded
    @POST("sub_regions")
    fun subregions(@Field("id") id:String): Call<ArrayList<String>>


    @FormUrlEncoded
    @POST("sliding_image")
    fun banner(@Field("id") id: String): Call<ArrayList<AddBanerModel>>

    @FormUrlEncoded
    @POST("offers_sub")
    fun offerslist(@Field("id") id: String): Call<ArrayList<OffersModel>>


    /**
     * This method has no fields, so it has no form encoding, and Retrofit posts an empty body.
     */
    @POST("add_image")
    fun singleaddimage(): Call<ArrayList<AddImageModel>>

    @FormUrlEncoded
    @POST("directorie_list_sub")
    fun shop(@Field("id") id: String,@Field("apkid") apkid: String,@Field("location") location: String): Call<ArrayList<Listshopmodel>>

    @FormUrlEncoded
    @POST("search_sub")
    fun suggest_list(@Field("apkid") apkid: String,@Field("keyword") keyword: String): Call<ArrayList<Listshopmodel>>

    @FormUrlEncoded
    @POST("puppap_image")
    fun popupImage(@Field("id") id: String): Call<ArrayList<AddSinglModel>>

    @POST("all_category2")
    fun allcategory(): Call<ArrayList<AllCategoriesModel>>


    @FormUrlEncoded
    @POST("media_list")
    fun medialist(@Field("id") id: String): Call<ArrayList<TvHomeModel>>

    /**
     * This is declared as List rather than ArrayList, and Gson fills either type.
     */
    @FormUrlEncoded
    @POST("video_sub_banner")
    fun vid_banner(@Field("id") id: String): Call<List<video_banner_model>>

    @FormUrlEncoded
    @POST("apk_all")
    fun apkall(@Field("id") id: String): Call<ArrayList<AboutModel>>

    /**
     * This returns one ShopModel rather than a list, so the reply must be a JSON object.
     */
    @FormUrlEncoded
    @POST("directories")
    fun list_shop(@Field("id") id: String): Call<ShopModel>

    @FormUrlEncoded
    @POST("notification")
    fun notification(@Field("id") id: String): Call<List<NotificationModel>>


}
