package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

public class UserMovieListDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final f Key = new f(0, String.class, "key", true, "KEY");
    public static final f Data = new f(1, byte[].class, "data", false, "DATA");
    public static final f LastModified = new f(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    /**
     * HasMore is declared Boolean.TYPE but is stored in an INTEGER column as 1 or 0.
     */
    public static final f HasMore = new f(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
}
