/*
 * Holds a request's subcategory id and paging offset, both as strings.
 */
package com.melreren.asifali.rigionapp.Model.requestModel;

public class MediaRequestModel {
    private String sub_category_id;
    private String offset;

    /**
     * The offset starts as "0", while sub_category_id stays null until it is set.
     */
    public MediaRequestModel() {
        offset="0";
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }
}
