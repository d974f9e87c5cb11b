package com.melreren.asifali.rigionapp.Model;

import java.io.Serializable;

/**
 * A tip; passed between screens as a Serializable extra.
 */
public class TipsTaypeModel implements Serializable {
    private String title;
    private String image;
    private String content;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getVideo_link() {
        return video_link;
    }

    public String getLink() {
        return link;
    }
}
