/*
 * Marks types that a BaseCategory can hold as items; it declares no methods.
 */
package com.melreren.asifali.entityadminapp.model.base;

public interface BaseItem {
}
