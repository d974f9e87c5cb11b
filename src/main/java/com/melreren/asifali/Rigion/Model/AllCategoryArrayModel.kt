/*
 * Immutable holder of a non-null id, title and image URL.
 */
package com.melreren.asifali.Rigion.Model

class AllCategoryArrayModel(val id: String, val title: String, val imageurl: String) {
}
