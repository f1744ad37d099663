/*
 * Column descriptors for FESTIVAL_SESSION, used in query conditions and as column names. Ordinals
 * 0 to 4 match the cursor offsets in FestivalSessionDao. No property is flagged as primary key,
 * which matches that DAO's Void key type; Key is the column its to-many query filters on.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity FestivalSession.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FestivalSessionDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static Property FestSessionId = new Property(0, long.class, "festSessionId", false, "FEST_SESSION_ID");
    public final static Property Key = new Property(1, String.class, "key", false, "KEY");
    public final static Property SessionNum = new Property(2, int.class, "sessionNum", false, "SESSION_NUM");
    public final static Property HeldDate = new Property(3, String.class, "heldDate", false, "HELD_DATE");
    public final static Property HeldAddress = new Property(4, String.class, "heldAddress", false, "HELD_ADDRESS");
}
