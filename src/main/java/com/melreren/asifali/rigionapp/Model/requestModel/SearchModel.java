/*
 * Holds a search text plus region and sub-region ids, all strings that stay null until set. There
 * is no constructor, so callers fill in only the fields they need.
 */
package com.melreren.asifali.rigionapp.Model.requestModel;

public class SearchModel {
    private String search;
    private String region_id;
    private String sub_region_id;

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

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
}
