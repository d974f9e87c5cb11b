/*
 * Carries three independent id strings, for region, sub-region and sub-category, for an entity
 * list request. Each stays null until its setter runs.
 */
package com.melreren.asifali.entityadminapp.model.requestmodel;

import java.io.Serializable;

public class EntityLisRrequestModel implements Serializable {

    /**
     * Ids are kept as strings, so no numeric check happens here, and an empty or malformed id is
     * stored unchanged.
     */
    private String region_id;
    private String sub_region_id;
    private String sub_category_id;

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getSub_region_id() {
        return sub_region_id;
    }

    public void setSub_region_id(String sub_region_id) {
        this.sub_region_id = sub_region_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }
}
