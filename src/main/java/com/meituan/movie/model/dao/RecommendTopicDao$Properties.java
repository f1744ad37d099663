package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

public class RecommendTopicDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordinals 0 to 3 and the column names must match the CREATE TABLE order in RecommendTopicDao.
     */
    public static final f Key = new f(0, String.class, "key", true, "KEY");
    public static final f Data = new f(1, byte[].class, "data", false, "DATA");
    public static final f LastModified = new f(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    public static final f HasMore = new f(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
}
