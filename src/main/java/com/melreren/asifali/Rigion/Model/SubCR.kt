/*
 * Carries a category id read from JSON plus a rigion_id that starts as
 * GlobalConstants.app_id_rigion.
 */
package com.melreren.asifali.Rigion.Model

import com.melreren.asifali.GlobalConstants
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubCR {
    @SerializedName("category_id")
    @Expose
    var category_id: String? = null
    /**
     * Instances that Gson creates also start with this value, since the class has a no-argument
     * constructor that runs the initializer.
     */
    var rigion_id:String?=GlobalConstants.app_id_rigion
}
