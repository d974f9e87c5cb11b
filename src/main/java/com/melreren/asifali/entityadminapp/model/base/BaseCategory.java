/*
 * Defines a container that exposes its items as a list of one BaseItem subtype.
 */
package com.melreren.asifali.entityadminapp.model.base;

import java.util.List;

public interface BaseCategory<T extends BaseItem> {
    List<T> getItems();
}
