package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A sub-category; imag is its image path under BASE_IMAGE_URL.
 */
class SubCategrories(@SerializedName("id") @Expose var id: String = "",
                     @SerializedName("name") @Expose var name: String? = null,
                     @SerializedName("imag") @Expose var imag: String? = null)
