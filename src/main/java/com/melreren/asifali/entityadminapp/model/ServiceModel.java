package com.melreren.asifali.entityadminapp.model;

/**
 * A service an entity offers.
 */
public class ServiceModel {
    private String id;
    private String entity_id;
    private String name;
    private String description;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
