package com.meituan.movie.model.datarequest.movie.libary;

public class MovieLibaryRecommend {

    public String bgImg;
    public String content;
    public String date;
    public String horImg;
    public long objectId;
    public String objectName;
    public long pubDate;
    public String title;
    public String url;

    public String getBgImg() {
        return bgImg;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getHorImg() {
        return horImg;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public long getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
