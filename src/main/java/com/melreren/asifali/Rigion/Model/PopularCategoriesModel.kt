/*
 * Immutable holder of a non-null id, title and image URL, shaped like AllCategoryArrayModel.
 */
package com.melreren.asifali.Rigion.Model

class PopularCategoriesModel(val id: String, val title: String, val imageurl: String) {
}
