/*
 * Holds a region id and a subcategory id as strings, both null until their setters are called.
 */
package com.melreren.asifali.rigionapp.Model.requestModel;

public class OnlinCartRequestModel {
    private String region_id;
    private String sub_category_id;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }
}
