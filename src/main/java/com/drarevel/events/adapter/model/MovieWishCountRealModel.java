package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable pair of a movie id and its wish count, both public and zero by default.
 */
public class MovieWishCountRealModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int movieWishCount;
    public long movieId;
}
