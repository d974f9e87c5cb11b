/*
 * Holds up to five independent id strings for a delete request: banner, entity, offer, service and
 * product. Each starts null and is set on its own.
 */
package com.melreren.asifali.entityadminapp.model.requestmodel;

import java.io.Serializable;

public class DeleteRrequestModel implements Serializable {

    /**
     * No rule here ties these fields together, so any mix of ids, including none, can be set, and
     * Java serialization writes all five as they stand.
     */
    private String banner_id;
    private String entity_id;
    private String offer_id;
    private String service_id;
    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getEntity_id() {
        return entity_id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }
}
