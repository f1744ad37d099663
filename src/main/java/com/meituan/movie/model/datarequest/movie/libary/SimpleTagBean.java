/*
 * Holds a list of MovieTagBean items with a tag and a title. It has setters only, so it is filled
 * in code and read through its public fields.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import com.meituan.movie.model.datarequest.movie.bean.MovieTagBean;
import java.util.List;

public class SimpleTagBean {
    public List<MovieTagBean> data;
    public String tag;
    public String title;

    public void setData(List<MovieTagBean> data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
