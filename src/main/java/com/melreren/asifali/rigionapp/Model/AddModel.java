package com.melreren.asifali.rigionapp.Model;

/**
 * An advertisement; image is a path under BASE_IMAGE_URL.
 */
public class AddModel {
    private String image;

    public String getImage() {
        return image;
    }
}
