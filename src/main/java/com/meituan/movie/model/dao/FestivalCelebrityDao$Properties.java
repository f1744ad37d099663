/*
 * Column descriptors for the FESTIVAL_CELEBRITY table, used to build query conditions and to name
 * columns. Each Property's first argument is its column position, matching the cursor offsets read
 * in FestivalCelebrityDao. The fourth argument flags the primary key, which here is CelebrityId
 * rather than Id.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Properties of entity FestivalCelebrity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class FestivalCelebrityDao$Properties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static Property Id = new Property(0, long.class, "id", false, "ID");
    public final static Property CelebrityId = new Property(1, long.class, "celebrityId", true, "CELEBRITY_ID");
    public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
    public final static Property CelebrityCnm = new Property(3, String.class, "celebrityCnm", false, "CELEBRITY_CNM");
    public final static Property CelebrityEnm = new Property(4, String.class, "celebrityEnm", false, "CELEBRITY_ENM");
}
