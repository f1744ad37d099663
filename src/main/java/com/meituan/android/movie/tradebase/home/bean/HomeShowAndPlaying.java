/*
 * Payload of HomeShow, holding two HomeShowListInfo lists, wonderfulShow and weekPlay.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeShowAndPlaying implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeShowListInfo wonderfulShow;
    public HomeShowListInfo weekPlay;
}
