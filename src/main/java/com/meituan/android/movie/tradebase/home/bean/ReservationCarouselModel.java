/*
 * Carousel entry of a text and a link. The discount and grab-ticket carousel items extend it with
 * their own ids.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ReservationCarouselModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public String link;
}
