/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.melreren.asifali.entityadminapp.model;

public class tyresy {
}
