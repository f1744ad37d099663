/*
 * Holds one title and desc pair, read only through its two getters.
 */
package com.meituan.movie.model.datarequest.movie.moviedetail.bean;

public class MovieTechnicals {
    public String desc;
    public String title;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
