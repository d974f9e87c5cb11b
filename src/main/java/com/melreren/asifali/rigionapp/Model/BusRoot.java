package com.melreren.asifali.rigionapp.Model;

import java.util.ArrayList;

/**
 * A bus route with the buses that run it.
 */
public class BusRoot {
    private String from_location;
    private String to_location;
    private ArrayList<Bus> bustime;

    public String getFrom_location() {
        return from_location;
    }

    public String getTo_location() {
        return to_location;
    }

    public ArrayList<Bus> getBustime() {
        return bustime;
    }
}
