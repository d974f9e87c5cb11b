package com.melreren.asifali.entityadminapp.model.base;

import java.util.ArrayList;

/**
 * The reply envelope of the JSON API, the same shape as BaseResponse2: a success flag, a message
 * and the data list.
 */
public class BaseResponse {
    private boolean success;
    private String message;
    private ArrayList<Data> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Data> getData() {
        return data;
    }
}
