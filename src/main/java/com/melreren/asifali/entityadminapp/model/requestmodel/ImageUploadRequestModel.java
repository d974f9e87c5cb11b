package com.melreren.asifali.entityadminapp.model.requestmodel;

/**
 * Empty class; an upload with this type carries no fields of its own.
 */
public class ImageUploadRequestModel {
}
