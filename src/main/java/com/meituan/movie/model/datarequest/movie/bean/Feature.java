/*
 * Holds content, image, name, title and URL strings, each public and read through a getter, with
 * no setters.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class Feature {
    public String content;
    public String img;
    public String name;
    public String title;
    public String url;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
