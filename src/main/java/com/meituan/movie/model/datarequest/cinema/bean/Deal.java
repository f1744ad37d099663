/*
 * A deal reference with an int dt, a slug and a title, read through plain getters.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

public class Deal {
    public int dt;
    public String slug;
    public String title;

    public int getDt() {
        return dt;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }
}
