/*
 * Wraps the JSON array under the key directories as a nullable list of Directory entries, which
 * stays null when the key is absent.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ShopModel {
    @SerializedName("directories")
    @Expose
    var directories: ArrayList<Directory>? = null
}
