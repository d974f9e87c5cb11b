/*
 * Holds one non-null image string named adv_image, with no Gson annotations.
 */
package com.melreren.asifali.Rigion.Model

class AddBanerModel(var adv_image:String) {
}
