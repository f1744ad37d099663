/*
 * Plain data holder with three public, mutable tag strings and no methods of its own.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class CinemaPromotion {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cardPromotionTag;
    public String merchantActivityTag;
    public String platformActivityTag;
}
