/*
 * Serializable display data for a show state button: its colour, text content, an optional content
 * image and the onlyPreShow flag.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ShowStateButton implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String color;
    public String content;
    public String contentImg;
    public boolean onlyPreShow;
}
