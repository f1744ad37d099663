/*
 * Serializable holder for an activity's image URL, jump URL and polling flag, with no behavior of
 * its own.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieActivityStatusBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String imageUrl;
    public String jumpUrl;
    public boolean polling;

}
