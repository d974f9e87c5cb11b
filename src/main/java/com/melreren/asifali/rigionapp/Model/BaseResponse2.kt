/*
 * Holds a JSON reply with a success flag, a message and a list of Data records, each mapped by
 * Gson from the key in its annotation.
 */
package com.melreren.asifali.rigionapp.Model

import com.melreren.asifali.entityadminapp.model.base.Data
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BaseResponse2 {

    @SerializedName("success")
    @Expose
    var isSuccess: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: ArrayList<Data>? = null
}
