/*
 * Holds one offer record parsed by Gson: an offer id, apk_id, product image and description,
 * expiry, and the shop's name and logo.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so their non-null
 * types are not checked against the incoming JSON.
 */
public class OffersModel(@SerializedName("id") @Expose
                         val id: String,
                         @SerializedName("apk_id") @Expose
                         val apk_id: String,
                         @SerializedName("product_img") @Expose
                         val product_img: String,
                         @SerializedName("shop_name") @Expose
                         val shop_name: String,
                         @SerializedName("expiry") @Expose
                         val expiry: String,
                         @SerializedName("product_desc") @Expose
                         val product_desc: String,
                         @SerializedName("shop_logo") @Expose
                         val shop_logo: String)
