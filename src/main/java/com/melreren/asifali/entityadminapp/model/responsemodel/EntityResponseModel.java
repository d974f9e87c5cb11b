/*
 * Holds an entity and its banner list in private fields, with no accessors declared here.
 */
package com.melreren.asifali.entityadminapp.model.responsemodel;

import com.melreren.asifali.entityadminapp.model.BannarModel;
import com.melreren.asifali.entityadminapp.model.EntityModel;

import java.util.ArrayList;

public class EntityResponseModel {
    private EntityModel entity;
    private ArrayList<BannarModel> banners;
}
