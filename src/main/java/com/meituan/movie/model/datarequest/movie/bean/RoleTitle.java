/*
 * Pairs a title string with an int count; both have getters only.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class RoleTitle {
    public int count;
    public String title;

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
