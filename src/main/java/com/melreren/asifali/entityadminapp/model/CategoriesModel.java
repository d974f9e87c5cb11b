package com.melreren.asifali.entityadminapp.model;

/**
 * A category of the region; category_type_id decides which screen a tap opens, and popular 0 puts
 * it in the home grid rather than the popular row.
 */
public class CategoriesModel {
    private String id;
    private String name;
    private String icon;
    private Integer category_type_id;
    private int popular;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getCategory_type_id() {
        return category_type_id;
    }

    public int getPopular() {
        return popular;
    }
}
