/*
 * Carries one category type string for a request, which stays null until setCategory_type is
 * called.
 */
package com.melreren.asifali.entityadminapp.model.requestmodel;

public class CategoriesRequest {
    private String category_type;

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }
}
