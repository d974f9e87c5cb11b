package com.melreren.asifali.entityadminapp.model.requestmodel;

public class ApprequestModel {
    private String application_id;

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }
}
