package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

public class MyReplyDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordinals and column names must stay in step with the CREATE TABLE column order in
     * MyReplyDao.
     */
    public static final f Key = new f(0, String.class, "key", true, "KEY");
    public static final f Data = new f(1, byte[].class, "data", false, "DATA");
    public static final f Total = new f(2, Integer.TYPE, "total", false, "TOTAL");
    public static final f LastModified = new f(3, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    public static final f HasMore = new f(4, Boolean.TYPE, "hasMore", false, "HAS_MORE");
}
