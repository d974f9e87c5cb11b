/*
 * Extends BaseResponse with a list of gallery items stored under the name events; the getter
 * returns that same list reference, or null if it was never set.
 */
package com.melreren.asifali.entityadminapp.model.responsemodel;

import com.melreren.asifali.entityadminapp.model.GalleryModel;
import com.melreren.asifali.entityadminapp.model.base.BaseResponse;

import java.util.List;

public class GalleryResponseModel extends BaseResponse {
    private List<GalleryModel> events;

    public List<GalleryModel> getEvents() {
        return events;
    }

    public void setEvents(List<GalleryModel> events) {
        this.events = events;
    }
}
