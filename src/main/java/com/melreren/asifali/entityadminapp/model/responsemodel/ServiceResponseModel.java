/*
 * Extends BaseResponse with a list of services stored under the name events; the getter returns
 * that same list reference, or null if it was never set.
 */
package com.melreren.asifali.entityadminapp.model.responsemodel;

import com.melreren.asifali.entityadminapp.model.ServiceModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;

import java.util.List;

public class ServiceResponseModel extends BaseResponse {
    private List<ServiceModel> events;

    public List<ServiceModel> getEvents() {
        return events;
    }

    public void setEvents(List<ServiceModel> events) {
        this.events = events;
    }
}
