package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable pair of movieId and isWish, a separate type from the user-center variant with the
 * same fields.
 */
public class MovieWishModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public boolean isWish;
}
