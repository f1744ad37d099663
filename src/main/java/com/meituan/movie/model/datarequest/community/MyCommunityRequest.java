/*
 * Keeps the current user's communities in a local database table and decides whether that copy is
 * fresh. local() reads every stored row and rebuilds its creator, image and admin list from JSON
 * text columns. store() replaces the whole table and stamps an UpdateTime row keyed by this
 * class's simple name. isLocalValid() reads that stamp back into the updateTime field, and a later
 * store() updates that same object instead of creating a new one.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.UpdateTime;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyCommunityRequest extends UserCommunityRequest {

    private static final long VALIDITY = 1000 * 1800;// 半个小时
    public static ChangeQuickRedirect changeQuickRedirect;
    private UpdateTime updateTime;

    public MyCommunityRequest(long currentId) {
        super(currentId);
    }

    @Override
    protected List<Community> local() throws IOException {
        // Each overridden method opens with this guard: when changeQuickRedirect is set and
        // PatchProxy.isSupport accepts the call, PatchProxy.accessDispatch supplies the result and
        // the body below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<Community>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Each row holds its creator, image and admins as JSON strings, which are parsed here
            // so callers get full objects.
            List<Community> data = ((DaoSession) daoSession).getMyCommunityDao().loadAll();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                Community community = data.get(i);
                community.setCreator(gson.fromJson(community.getCreatorStr(), User.class));
                community.setImage(gson.fromJson(community.getImageStr(), CommunityImage.class));
                // Gson builds an ArrayList for a List type, which is what lets this cast hold.
                community.setAdminUsers((ArrayList<User>) gson.fromJson(community.getAdminUsersStr(), new TypeToken<List<User>>() {
                }.getType()));
            }
            return data;
        }
    }

    @Override
    protected void store(List<Community> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
        } else {
            ((DaoSession) daoSession).getMyCommunityDao().deleteAll();
            ((DaoSession) daoSession).getMyCommunityDao().insertInTx(data);
            // A new stamp is created only when isLocalValid() found none, keyed by the simple name
            // "MyCommunityRequest".
            if (updateTime == null) {
                updateTime = new UpdateTime(getClass().getSimpleName());
            }
            updateTime.setUpdateTime(Clock.currentTimeMillis());
            ((DaoSession) daoSession).getUpdateTimeDao().insertOrReplace(updateTime);
        }
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        } else {
            updateTime = ((DaoSession) daoSession).getUpdateTimeDao().load(getClass().getSimpleName());
            long lastUpdateTime = updateTime == null ? 0 : updateTime.getUpdateTime();
            // The copy is valid only when the stamp is under 1,800,000 ms old. With now at
            // 10,000,000 and a stamp of 8,500,000, the check 8,200,000 < 8,500,000 is true. With
            // no stamp, lastUpdateTime is 0 and the check fails.
            return Clock.currentTimeMillis() - VALIDITY < lastUpdateTime;
        }
    }

}
