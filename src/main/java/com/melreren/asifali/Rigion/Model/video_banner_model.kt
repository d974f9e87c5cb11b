/*
 * Holds one nullable banner image string, read by Gson from the key banner_img.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class video_banner_model {
    @SerializedName("banner_img")
    @Expose
    public var banner_img:String?=null
    
}
