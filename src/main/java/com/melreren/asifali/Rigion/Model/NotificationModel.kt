/*
 * Holds one notification parsed by Gson: its attribute id, name and notice text, plus two foreign
 * keys.
 */
package com.melreren.asifali.Rigion.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationModel {
    @SerializedName("pk_int_attribute_id")
    @Expose
    var pkIntAttributeId: String? = null
    @SerializedName("txt_attribute_name")
    @Expose
    var txtAttributeName: String? = null
    @SerializedName("txt_attribute_notice")
    @Expose
    var txtAttributeNotice: String? = null
    /**
     * Typed Any? so Gson accepts whatever JSON type arrives here, and callers must check the
     * runtime type before use.
     */
    @SerializedName("fk_int_gallery_id")
    @Expose
    var fkIntGalleryId: Any? = null
    @SerializedName("fk_int_attribute_id")
    @Expose
    var fkIntAttributeId: String? = null
}
