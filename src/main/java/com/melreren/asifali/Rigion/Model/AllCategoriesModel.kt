/*
 * Maps a category record from JSON keys prefixed c_ onto shorter Kotlin names, so code reads id,
 * name, image and popular while Gson reads c_id, c_name, c_imageurl and c_popular.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class AllCategoriesModel(@SerializedName("c_id") @Expose
                                var id: String? = null,
                                @SerializedName("c_name") @Expose
                                var name: String?= null,
                                @SerializedName("c_imageurl") @Expose
                                var image: String?= null,
                                @SerializedName("c_popular") @Expose
                                var popular: String?= null)
