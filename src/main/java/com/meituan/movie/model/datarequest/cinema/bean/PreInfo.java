/*
 * Holds a tag, a title and a preInfoUrl; the URL has no getter and is read from the public field.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

public class PreInfo {
    public String tag;
    public String title;
    public String preInfoUrl;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
