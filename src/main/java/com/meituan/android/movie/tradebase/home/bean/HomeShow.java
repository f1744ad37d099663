/*
 * Response wrapper that pairs a success flag with the show payload.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeShow implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public HomeShowAndPlaying data;
}
