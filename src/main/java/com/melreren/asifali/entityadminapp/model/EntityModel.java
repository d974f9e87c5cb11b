package com.melreren.asifali.entityadminapp.model;

/**
 * A listed business (entity). Also the body of an entity edit, so its fields are the payload keys.
 */
public class EntityModel {
    private String id;
    private String category_id;
    private String sub_category_id;
    private String name;
    private String mobile;
    private String watsapp;
    private String address;
    private String description;
    private String image;
    private String slug;
    private String location_link;
    private String location;
    private String working_time;
    private String website;
    private int popular;
    private int mini_web_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWatsapp() {
        return watsapp;
    }

    public void setWatsapp(String watsapp) {
        this.watsapp = watsapp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getSlug() {
        return slug;
    }

    public String getLocation_link() {
        return location_link;
    }

    public String getLocation() {
        return location;
    }

    public String getWorking_time() {
        return working_time;
    }

    public String getWebsite() {
        return website;
    }

    public int getPopular() {
        return popular;
    }

    public int getMini_web_status() {
        return mini_web_status;
    }
}
