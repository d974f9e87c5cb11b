package com.melreren.asifali.entityadminapp.model;

/**
 * An offer of an entity; the region list joins in the entity's name and logo.
 */
public class OfferModel {
    private String id;
    private String entity_id;
    private String name;
    private String description;
    private String image;
    private String entity_name;
    private String entity_logo;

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

    public String getEntity_name() {
        return entity_name;
    }

    public String getEntity_logo() {
        return entity_logo;
    }

    /**
     * The entity's logo under the name OfferListAdapter reads; the payload carries it as entity_logo.
     */
    public String getEntity_image() {
        return entity_logo;
    }
}
