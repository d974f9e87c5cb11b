/*
 * Pairs an id with an image string, both nullable and read from the JSON keys id and image.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public class AddImageModel(@SerializedName("id") @Expose var id: String? = null,
                           @SerializedName("image") @Expose var image: String? = null)
