package com.melreren.asifali.entityadminapp.callback;

/**
 * How a list row or dialog reports a tap: the item and a tag that names the action.
 */
public interface RecycleViewItemCallBack {
    void onItemClick(Object o, Object tag);
}
