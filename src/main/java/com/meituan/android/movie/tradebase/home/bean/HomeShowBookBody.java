/*
 * Serializable holder for a single integer performanceId, with no behavior of its own.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeShowBookBody implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int performanceId;
}
