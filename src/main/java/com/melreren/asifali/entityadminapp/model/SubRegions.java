package com.melreren.asifali.entityadminapp.model;

/**
 * A sub-region of the region. Id 0 is the "ALL" entry that the app adds itself.
 */
public class SubRegions {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
