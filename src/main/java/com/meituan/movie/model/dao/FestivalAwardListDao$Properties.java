/*
 * Describes the two columns of FESTIVAL_AWARD_LIST to greenDAO. KEY is the text primary key at
 * ordinal 0, and LAST_MODIFY is at ordinal 1.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

public class FestivalAwardListDao$Properties {
    public static final Property Key;
    public static final Property LastModify;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Property keyProperty = new Property(0, String.class, "key", true, "KEY");
        Key = keyProperty;
        Property lastModifyProperty = new Property(1, Long.TYPE, "lastModify", false, "LAST_MODIFY");
        LastModify = lastModifyProperty;
    }
}
