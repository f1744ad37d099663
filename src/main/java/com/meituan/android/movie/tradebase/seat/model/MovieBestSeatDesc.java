/*
 * Plain Serializable holder of two public strings, img and remind.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieBestSeatDesc implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String img;
    public String remind;
}
