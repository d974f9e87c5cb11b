/*
 * Holds a request's subcategory id, paging offset and state id, all as strings.
 */
package com.melreren.asifali.rigionapp.Model.requestModel;

import com.melreren.asifali.GlobalConstants;

public class TouristRequestModel {
    private String sub_category_id;
    private String offset;
    private String state_id;

    /**
     * The offset starts as "0", and state_id is copied from GlobalConstants.App_state_id when the
     * object is built, so later changes to that value reach an existing request only through
     * setState_id.
     */
    public TouristRequestModel() {
        offset="0";
        state_id =GlobalConstants.App_state_id;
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

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }
}
