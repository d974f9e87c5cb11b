package com.melreren.asifali.rigionapp.Model.requestModel;

/**
 * Asks for the advertisements of a region in one slot (category_id).
 */
public class AddRequest {
    private String category_id;
    private String region_id;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }
}
