/*
 * Lists the three persisted topic-list fields: a String key, a byte-array payload and a primitive
 * long time. Their ordinals match SubjectTopicListDao's column order.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class SubjectTopicListDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property Key = new Property(0, String.class, "key", true, "KEY");
    public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
    public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
}
