package com.meituan.movie.model.datarequest.cinema.bean;

/**
 * One feature label of a cinema, shown as a tag on its page.
 */
public class FeatureTag {
    public String tag;
    public String desc;
    public String url;

    public String getTag() {
        return tag;
    }
}
