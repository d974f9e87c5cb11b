package com.melreren.asifali.entityadminapp.model;

/**
 * One picture of an entity's gallery, under BASE_IMAGE_URL2.
 */
public class GalleryModel {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
