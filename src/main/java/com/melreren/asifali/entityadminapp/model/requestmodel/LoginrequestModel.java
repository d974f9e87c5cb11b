package com.melreren.asifali.entityadminapp.model.requestmodel;

public class LoginrequestModel {
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
