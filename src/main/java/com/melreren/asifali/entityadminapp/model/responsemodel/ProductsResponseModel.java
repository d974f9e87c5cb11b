/*
 * Extends BaseResponse with a list of products stored under the name events; the getter returns
 * that same list reference, or null if it was never set.
 */
package com.melreren.asifali.entityadminapp.model.responsemodel;

import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;

import java.util.List;

public class ProductsResponseModel extends BaseResponse {
    private List<ProductsModel> events;

    public List<ProductsModel> getEvents() {
        return events;
    }

    public void setEvents(List<ProductsModel> events) {
        this.events = events;
    }
}
