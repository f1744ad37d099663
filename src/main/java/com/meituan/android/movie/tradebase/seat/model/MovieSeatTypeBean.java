/*
 * Serializable data for one seat-map legend entry: its icon, display name and integer type.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSeatTypeBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
     public String legendIcon;
     public String legendName;
     public int legendType;
}
