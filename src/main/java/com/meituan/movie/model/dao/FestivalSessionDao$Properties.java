package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity FestivalSession.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FestivalSessionDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No entry is marked true because the table has no primary key. The numbers follow the column
     * order of createTable.
     */
    public final static f FestSessionId = new f(0, long.class, "festSessionId", false, "FEST_SESSION_ID");
    public final static f Key = new f(1, String.class, "key", false, "KEY");
    public final static f SessionNum = new f(2, int.class, "sessionNum", false, "SESSION_NUM");
    public final static f HeldDate = new f(3, String.class, "heldDate", false, "HELD_DATE");
    public final static f HeldAddress = new f(4, String.class, "heldAddress", false, "HELD_ADDRESS");
}
