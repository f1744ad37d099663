/*
 * Loads the list of community types from /types.json and mirrors it in the CommunityClassify
 * table, with the last store time kept in an UpdateTime row named after this class. isLocalValid
 * loads that row into updateTime, and store updates the same object if it is present or creates
 * one otherwise. Images are stored as JSON strings and rebuilt into CommunityImage objects in
 * local.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.CommunityClassify;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.UpdateTime;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CommunityClassifyRequest extends DrareVelRequestBase<List<CommunityClassify>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long VALIDITY = 30 * 60 * 1000;
    private UpdateTime updateTime;
    @Override
    protected List<CommunityClassify> local() throws IOException {
        // A supporting patch redirect, when installed, supplies the result and the table read is
        // skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<CommunityClassify>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<CommunityClassify> list = ((DaoSession) this.daoSession).getCommunityClassifyDao().loadAll();
        for (CommunityClassify communityClassify : list) {
            // Rows whose image string is null or empty are left without an image object instead of
            // being passed to Gson.
            if (!TextUtils.isEmpty(communityClassify.getImageStr())) {
                communityClassify.setImage(this.gson.fromJson(communityClassify.getImageStr(), CommunityImage.class));
            }
        }
        return list;
    }

    @Override
    protected void store(List<CommunityClassify> communityClassifyList) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{communityClassifyList}, this, changeQuickRedirect, false)) {
            // A null list leaves the table and the update time untouched. An empty list still
            // clears the table and stamps a fresh update time, so it counts as fresh cached data.
            if (communityClassifyList != null) {
                for (CommunityClassify classify : communityClassifyList) {
                    // Only non-null images are serialized, so rows without a picture keep whatever
                    // image string they already hold.
                    if (classify.getImage() != null) {
                        classify.setImageStr(this.gson.toJson(classify.getImage()));
                    }
                }
                ((DaoSession) this.daoSession).getCommunityClassifyDao().deleteAll();
                ((DaoSession) this.daoSession).getCommunityClassifyDao().insertInTx(communityClassifyList);
                // Reuses the row loaded by isLocalValid when there is one, keyed by the class's
                // simple name.
                if (this.updateTime == null) {
                    this.updateTime = new UpdateTime(getClass().getSimpleName());
                }
                this.updateTime.setUpdateTime(Clock.currentTimeMillis());
                ((DaoSession) this.daoSession).getUpdateTimeDao().insertOrReplace(this.updateTime);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{communityClassifyList}, this, changeQuickRedirect, false);
    }


    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(this.apiProvider.get("drarevel_sns") + "/types.json");
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        this.updateTime = ((DaoSession) this.daoSession).getUpdateTimeDao().load(getClass().getSimpleName());
        // A missing row counts as time 0 and always fails the check. Example: a stamp 31 minutes
        // old gives 1860000, which is not below 1800000, so the data is reloaded.
        return Clock.currentTimeMillis() - (this.updateTime == null ? 0 : this.updateTime.getUpdateTime()) < 30 * 60 * 1000;
    }
}
