package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable pair of a movie id and a wish flag, which default to 0 and false.
 */
public class MovieWishForUserCenterModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public boolean isWish;
}
