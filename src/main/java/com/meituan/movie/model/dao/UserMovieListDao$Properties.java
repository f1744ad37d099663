/*
 * Lists the four persisted user-movie-list fields: the three in SubjectTopicListDao$Properties
 * plus a primitive boolean HasMore. Their ordinals match UserMovieListDao's column order.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class UserMovieListDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property Key = new Property(0, String.class, "key", true, "KEY");
    public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
    public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
}
