package com.melreren.asifali.entityadminapp.model.requestmodel;

/**
 * Names the entity whose record or lists are asked for.
 */
public class EntityrequestModel {
    private String entity_id;

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }
}
