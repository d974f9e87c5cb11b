package com.melreren.asifali.rigionapp.Model;

import java.io.Serializable;

/**
 * The district of a tourist place.
 */
public class District implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
