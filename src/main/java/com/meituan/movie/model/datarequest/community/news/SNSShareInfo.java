package com.meituan.movie.model.datarequest.community.news;

public class SNSShareInfo {
    public String text;
    public String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
