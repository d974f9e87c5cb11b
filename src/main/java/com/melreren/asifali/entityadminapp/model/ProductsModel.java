package com.melreren.asifali.entityadminapp.model;

import android.net.Uri;
import java.io.Serializable;

/**
 * An online-cart product; prices are integer text. uri is the local share file of the shown image,
 * set by the list and never sent.
 */
public class ProductsModel implements Serializable {
    private String id;
    private String entity_id;
    private String name;
    private String description;
    private String image;
    private String price;
    private String offer_price;
    private String phone;
    private String watsapp;
    private transient Uri uri;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getPhone() {
        return phone;
    }

    public String getWatsapp() {
        return watsapp;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
