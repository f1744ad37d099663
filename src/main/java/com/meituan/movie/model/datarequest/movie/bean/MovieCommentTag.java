/*
 * Holds a single long id, which is read through getId.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class MovieCommentTag {
    public long id;

    public long getId() {
        return id;
    }
}
