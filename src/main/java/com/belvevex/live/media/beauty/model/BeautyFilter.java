package com.belvevex.live.media.beauty.model;

/** A colour filter of the anchor's camera: its name and the filter's key. */
public class BeautyFilter {
    public int nameRes;
    public String filter;

    public BeautyFilter(int nameRes, String filter) {
        this.nameRes = nameRes;
        this.filter = filter;
    }
}
