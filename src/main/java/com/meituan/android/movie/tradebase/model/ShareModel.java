/*
 * A plain mutable holder. Each getter returns what its setter last stored, or null if it was never
 * set.
 */
package com.meituan.android.movie.tradebase.model;

/**
 * What a movie's share dialog sends: title, text, image, link and the mini program's page path.
 */
public class ShareModel {
    /**
     * No field is checked, trimmed or defaulted here, so code that reads a share model has to
     * handle null and empty values itself.
     */
    private String title;
    private String content;
    private String img;
    private String link;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
