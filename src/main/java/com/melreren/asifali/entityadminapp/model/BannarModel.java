package com.melreren.asifali.entityadminapp.model;

/**
 * A banner of an entity, its image under BASE_IMAGE_URL2.
 */
public class BannarModel {
    private String id;
    private String entity_id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
