package com.melreren.asifali.rigionapp.Model;

public class NotificetionModel {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
