package com.melreren.asifali.rigionapp.Model;

import java.io.Serializable;

/**
 * A tip; passed between screens as a Serializable extra.
 */
public class TipsTaypeModel implements Serializable {
    private String title;
    private String image;
    private String content;
    private String category_id;
    private String video_link;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getLink() {
        return link;
    }
}
