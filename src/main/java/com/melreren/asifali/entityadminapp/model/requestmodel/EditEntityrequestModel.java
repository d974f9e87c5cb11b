/*
 * Adds no members, so it carries exactly the state it inherits, under a request type.
 */
package com.melreren.asifali.entityadminapp.model.requestmodel;

import com.melreren.asifali.entityadminapp.model.EntityModel;

public class EditEntityrequestModel extends EntityModel {
}
