/*
 * Serializable holder for a single integer category value, with no logic.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNodeUi implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int cate;

}
