package com.meituan.movie.model.dao;

import b.a.a.f;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity FestivalCelebrity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FestivalCelebrityDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The leading numbers follow the column order in createTable and the cursor offsets used when
     * reading. Only CelebrityId, the PRIMARY KEY column, is marked true.
     */
    public final static f Id = new f(0, long.class, "id", false, "ID");
    public final static f CelebrityId = new f(1, long.class, "celebrityId", true, "CELEBRITY_ID");
    public final static f Avatar = new f(2, String.class, "avatar", false, "AVATAR");
    public final static f CelebrityCnm = new f(3, String.class, "celebrityCnm", false, "CELEBRITY_CNM");
    public final static f CelebrityEnm = new f(4, String.class, "celebrityEnm", false, "CELEBRITY_ENM");
}
