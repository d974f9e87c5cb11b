package com.melreren.asifali.entityadminapp.model;

/**
 * Reply to an image upload: the name the file was stored under.
 */
public class ImageModel {
    private String name;

    public String getName() {
        return name;
    }
}
