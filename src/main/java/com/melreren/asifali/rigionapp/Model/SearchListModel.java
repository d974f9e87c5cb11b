package com.melreren.asifali.rigionapp.Model;

/**
 * A search hit: a sub-category, with its category's type as type.
 */
public class SearchListModel {
    private String id;
    private String name;
    private String image;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }
}
