/*
 * Column descriptors for the FESTIVAL_INFO table, used in query conditions and as column names.
 * Ordinals 0 to 6 give each column's position and match the cursor offsets in FestivalInfoDao.
 * Only Key is flagged as primary key, so the table is keyed by text, while Id and LastModified are
 * plain long columns.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity FestivalInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FestivalInfoDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static Property Key = new Property(0, String.class, "key", true, "KEY");
    public final static Property Id = new Property(1, long.class, "id", false, "ID");
    public final static Property Cnm = new Property(2, String.class, "cnm", false, "CNM");
    public final static Property Enm = new Property(3, String.class, "enm", false, "ENM");
    public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
    public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
    public final static Property LastModified = new Property(6, long.class, "lastModified", false, "LAST_MODIFIED");
}
