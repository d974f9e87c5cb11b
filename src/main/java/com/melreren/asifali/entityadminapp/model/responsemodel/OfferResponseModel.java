/*
 * Extends BaseResponse with a list of offers stored under the name events, returned by reference,
 * or null if it was never set.
 */
package com.melreren.asifali.entityadminapp.model.responsemodel;

import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;

import java.util.List;

public class OfferResponseModel extends BaseResponse {
    private List<OfferModel> events;

    public List<OfferModel> getEvents() {
        return events;
    }

    public void setEvents(List<OfferModel> events) {
        this.events = events;
    }
}
