/*
 * Adds nothing to BaseResponse except marking the type as Serializable.
 */
package com.melreren.asifali.entityadminapp.model.responsemodel;

import com.melreren.asifali.entityadminapp.model.base.BaseResponse;

import java.io.Serializable;

public class LoginresponseModel extends BaseResponse implements Serializable {
}
