/*
 * Fetches the feature data for one festival and caches it for 30 minutes. The cache key comes from
 * the festival's URL. store saves the FestivalInfo under that key and then replaces the festival's
 * session rows with the ones in the response. local and isLocalValid read the FestivalInfo row
 * back by the same key.
 */
package com.meituan.movie.model.datarequest.award;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FestivalInfo;
import com.meituan.movie.model.dao.FestivalSession;
import com.meituan.movie.model.dao.FestivalSessionDao$Properties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.query.WhereCondition;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class FestivalFeatureRequest extends DrareVelRequestBase<FestivalInfo> {
    /**
     * 30 minutes in milliseconds, matching the literal in isLocalValid.
     */
    private static final long VALID_TIME = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private long festivalId;
    private String key = null;

    public FestivalFeatureRequest(long festivalId) {
        this.festivalId = festivalId;
    }

    protected FestivalInfo local() throws IOException {
        return this.daoSession.load(FestivalInfo.class, getKey());
    }

    protected void store(FestivalInfo festivalInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{festivalInfo}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{festivalInfo}, this, changeQuickRedirect, false);
            return;
        }
        // The key and save time are set before writing, so local and isLocalValid can find the row
        // and measure its age.
        festivalInfo.setKey(getKey());
        festivalInfo.setLastModified(System.currentTimeMillis());
        ((DaoSession) this.daoSession).getFestivalInfoDao().insertOrReplace(festivalInfo);
        // The session table has no primary key, so this festival's rows are deleted by their KEY.
        ((DaoSession) this.daoSession).getFestivalSessionDao().queryBuilder().where(FestivalSessionDao$Properties.Key.eq(getKey()), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        for (FestivalSession festivalSession : festivalInfo.getFestSessions()) {
            // Each session carries the festival's key, which the delete above matches on the next
            // time store runs.
            festivalSession.setKey(getKey());
            ((DaoSession) this.daoSession).getFestivalSessionDao().insertOrReplace(festivalSession);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        FestivalInfo festivalInfo = this.daoSession.load(FestivalInfo.class, getKey());
        // Example: info saved 10 minutes ago (600,000 ms) is valid. At 30 minutes or more, or with
        // no row, it is not.
        return festivalInfo != null && Clock.currentTimeMillis() - festivalInfo.getLastModified() < 1800000;
    }

    public String getKey() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        if (this.key == null) {
            // Computed from the URL on first use. festivalId is fixed per request, so the cached
            // key stays correct.
            this.key = ApiUtils.makeKey(getFullUrl());
        }
        return this.key;
    }

    protected String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: festival 9 gives .../movie/festival/9/feature.json with no query parameters.
        return Uri.parse(String.format(this.apiProvider.get("drarevel_mmdb") + "/movie/festival/%s/feature.json", new Object[]{Long.valueOf(this.festivalId)})).buildUpon().toString();
    }
}
