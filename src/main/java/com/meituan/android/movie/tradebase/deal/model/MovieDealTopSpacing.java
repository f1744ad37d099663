/*
 * Marker type without instance fields, so an instance carries no information beyond its class.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieDealTopSpacing {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealTopSpacing() {
    }
}
