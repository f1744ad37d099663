/*
 * Lists the four greenDAO columns of RECOMMEND_TOPIC in ordinal order, with Key the only primary
 * key. With no TOTAL column, LastModified and HasMore sit at ordinals 2 and 3.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class RecommendTopicDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property Key = new Property(0, String.class, "key", true, "KEY");
    public static final Property Data = new Property(1, byte[].class, "data", false, "DATA");
    public static final Property LastModified = new Property(2, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
    public static final Property HasMore = new Property(3, Boolean.TYPE, "hasMore", false, "HAS_MORE");
}
