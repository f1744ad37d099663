/*
 * Holds a titled, tagged list of MovieLibaryRecommend items. Setters let code build it, and tag
 * has no getter, so it is read through the field.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import java.util.List;

public class RecommendLatestListBean {
    public List<MovieLibaryRecommend> data;
    public String title;
    public String tag;

    public List<MovieLibaryRecommend> getData() {
        return data;
    }

    public void setData(List<MovieLibaryRecommend> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
