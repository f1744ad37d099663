package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity FestivalInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FestivalInfoDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key is the only entry marked true, matching the TEXT PRIMARY KEY column. The numbers follow
     * the column order of createTable.
     */
    public final static f Key = new f(0, String.class, "key", true, "KEY");
    public final static f Id = new f(1, long.class, "id", false, "ID");
    public final static f Cnm = new f(2, String.class, "cnm", false, "CNM");
    public final static f Enm = new f(3, String.class, "enm", false, "ENM");
    public final static f Intro = new f(4, String.class, "intro", false, "INTRO");
    public final static f Icon = new f(5, String.class, "icon", false, "ICON");
    public final static f LastModified = new f(6, long.class, "lastModified", false, "LAST_MODIFIED");
}
