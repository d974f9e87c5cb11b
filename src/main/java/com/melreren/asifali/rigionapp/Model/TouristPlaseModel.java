package com.melreren.asifali.rigionapp.Model;

import java.io.Serializable;

/**
 * A tourist place; passed between screens as a Serializable extra.
 */
public class TouristPlaseModel implements Serializable {
    private String name;
    private String image;
    private String about;
    private String place;
    private String video;
    private String map;
    private District district;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getPlace() {
        return place;
    }

    public String getVideo() {
        return video;
    }

    public String getMap() {
        return map;
    }

    public District getDistrict() {
        return district;
    }
}
