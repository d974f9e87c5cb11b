/*
 * Holds one non-null image_url string and carries no serialization annotations.
 */
package com.melreren.asifali.Rigion.Model

class AddSinglModel(var image_url:String) {
}
