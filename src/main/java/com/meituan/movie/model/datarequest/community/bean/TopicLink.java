package com.meituan.movie.model.datarequest.community.bean;

public class TopicLink {
    public String coverImage;
    public String target;
    public String title;

    public String getCoverImage() {
        return coverImage;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }
}
