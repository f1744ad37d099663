package com.sankuai.movie.movie.moviedetail;

/**
 * The approve count of a post changed.
 */
public class ApproveCountChangeEvent {
    public final long id;
    public final int count;

    public ApproveCountChangeEvent(long id, int count) {
        this.id = id;
        this.count = count;
    }
}
