/*
 * Describes the five greenDAO columns of MY_REPLY: ordinal, Java type, entity field, primary-key
 * flag and SQL name. Key is the only primary key, and the ordinals match the column offsets
 * MyReplyDao reads and binds.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class MyReplyDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property Key = new Property(0, String.class, "key", true, "KEY");
    public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
    public static final Property Total = new Property(2, Integer.TYPE, "total", false, "TOTAL");
    public static final Property LastModified = new Property(3, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    public static final Property HasMore = new Property(4, Boolean.TYPE, "hasMore", false, "HAS_MORE");
}
