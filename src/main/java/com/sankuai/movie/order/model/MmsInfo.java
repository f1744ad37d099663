package com.sankuai.movie.order.model;

/**
 * The MMS part of a group order (its "mms" JSON): how many of its codes are still unused.
 */
public class MmsInfo {
    public int unused;

    public int getUnused() {
        return unused;
    }
}
