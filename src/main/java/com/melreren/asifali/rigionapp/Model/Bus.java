package com.melreren.asifali.rigionapp.Model;

public class Bus {
    private String from_time;
    private String to_time;
    private String name;
    private String remarks;

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }
}
