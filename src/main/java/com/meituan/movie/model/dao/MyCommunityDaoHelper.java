/*
 * Saves a community so that a row already stored under the same community id is removed first.
 * insertOrReplace asks queryPKByCommunityId for that row's PK by id, deletes that row, then
 * inserts the community through the session's MyCommunityDao. Both methods route through
 * PatchProxy first, like the DAO methods.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyCommunityDaoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the rowid that insert produces. getId() is unboxed into the long parameter of
     * queryPKByCommunityId, so a community with a null id throws NullPointerException. The delete
     * runs before the insert, so the insert cannot collide with the old row's PK even if the
     * entity still carries it.
     */
    public static long insertOrReplace(Community community, DaoSession session) {
        Object[] insertOrReplace = { community, session };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDaoHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(insertOrReplace, null, changeQuickRedirect, true,
                "8f7b6eef73d342d9ddbca07d05dd95cd", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(insertOrReplace, null, changeQuickRedirect, true,
                    "8f7b6eef73d342d9ddbca07d05dd95cd")).longValue();
        }
        Long pk = queryPKByCommunityId(community.getId(), session);
        if (pk != null) {
            session.getMyCommunityDao().deleteByKey(pk);
        }
        return session.getMyCommunityDao().insert(community);
    }

    /**
     * Matches on the ID column, not PK, and returns the matched row's PK, or null when no row has
     * that id.
     */
    public static Long queryPKByCommunityId(long id, DaoSession session) {
        Object[] queryPKByCommunityId = { new Long(id), session };
        ChangeQuickRedirect changeQuickRedirect = MyCommunityDaoHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(queryPKByCommunityId, null, changeQuickRedirect, true,
                "479e1958969bb83166e061f7f1211a17", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(queryPKByCommunityId, null, changeQuickRedirect, true,
                    "479e1958969bb83166e061f7f1211a17");
        }
        Community unique = session.getMyCommunityDao().queryBuilder().where(MyCommunityDao.Properties.Id.eq(Long.valueOf(id))).unique();
        if (unique != null) {
            return unique.getPk();
        }
        return null;
    }
}
