/*
 * Holds the about-screen data that Gson parses from JSON, with each property bound to its
 * snake_case key.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also emits a no-argument constructor and any key
 * absent from the JSON stays null.
 */
class AboutModel(@SerializedName("owner_photo") @Expose var owner_photo: String? = null,
                 @SerializedName("owner_name") @Expose var owner_name: String? = null,
                 @SerializedName("contact_info") @Expose var contact_info: String? = null,
                 @SerializedName("email") @Expose var email: String? = null,
                 @SerializedName("app_heading") @Expose var app_heading: String? = null,
                 @SerializedName("app_description") @Expose var app_description: String? = null,
                 @SerializedName("visiting_card") @Expose var visiting_card: String? = null,
                 @SerializedName("url") @Expose var url: String? = null)
