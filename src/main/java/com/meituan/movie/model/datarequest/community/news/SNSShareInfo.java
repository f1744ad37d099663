/*
 * Holds the text and image URL for a share, each with a plain getter and a setter that stores
 * values unchecked.
 */
package com.meituan.movie.model.datarequest.community.news;

public class SNSShareInfo {
    public String text;
    public String imageUrl;

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
