/*
 * Serializable notice with a tip, a title, body content and a jump URL, all as strings.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNotifyInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String tip;
    public String title;
    public String content;
    public String jumpUrl;
}
