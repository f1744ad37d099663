/*
 * Pairs an int count with a url string.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CountData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public String url;
}
