package com.melreren.asifali.entityadminapp.model;

/**
 * The app owner's record: About shows it, Home takes its banner and share link. Image fields are
 * paths under BASE_IMAGE_URL.
 */
public class ApplicationModel {
    private String title;
    private String description;
    private String username;
    private String phone;
    private String email;
    private String profile_image;
    private String visit_card;
    private String banner_image;
    private String application_link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getVisit_card() {
        return visit_card;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public String getApplication_link() {
        return application_link;
    }
}
