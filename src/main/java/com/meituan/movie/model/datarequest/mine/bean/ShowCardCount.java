/*
 * Wraps a CountData payload, holding a count and a url, with a success flag.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 观影卡Model类
 */
public class ShowCardCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountData data;
    public boolean success;
}
