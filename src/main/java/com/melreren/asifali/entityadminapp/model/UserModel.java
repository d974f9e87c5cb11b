package com.melreren.asifali.entityadminapp.model;

/**
 * The logged-in entity owner and the token the login gave.
 */
public class UserModel {
    private String entity_id;
    private String token;

    public String getEntity_id() {
        return entity_id;
    }

    public String getToken() {
        return token;
    }
}
