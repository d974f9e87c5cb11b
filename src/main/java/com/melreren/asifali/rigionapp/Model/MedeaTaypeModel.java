package com.melreren.asifali.rigionapp.Model;

/**
 * A media item: an image under BASE_IMAGE_URL2 and the video it plays.
 */
public class MedeaTaypeModel {
    private String title;
    private String image;
    private String language;
    private String video_link;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLanguage() {
        return language;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getDescription() {
        return description;
    }
}
