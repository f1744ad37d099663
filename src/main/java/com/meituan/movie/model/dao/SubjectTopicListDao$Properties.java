package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

public class SubjectTopicListDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ordinals 0 to 2 match the column order in createTable and readEntity. Only Key passes true.
     */
    public static final f Key = new f(0, String.class, "key", true, "KEY");
    public static final f Data = new f(1, byte[].class, "data", false, "DATA");
    public static final f LastModified = new f(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
}
