/*
 * Pairs an entity id with a service id for a service delete request. Both are plain strings, null
 * until set, and included when the object is serialized.
 */
package com.melreren.asifali.entityadminapp.model.requestmodel;

import java.io.Serializable;

public class ServiceDeleteRrequestModel implements Serializable {

    private String entity_id;
    private String service_id;

    public String getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
