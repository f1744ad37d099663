/*
 * Fetches and caches the behind-the-scenes TagView list for one movie from the fixed behindStory
 * feature path. Results live in a BackstageInfo row keyed by movieId, written by store with a
 * timestamp, judged fresh by isLocalValid for three hours and decoded by local with the parent's
 * getType. local dereferences the loaded row directly, so it relies on a row for movieId already
 * existing.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.BackstageInfo;
import com.meituan.movie.model.dao.BackstageInfoDao;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class BackStageRequest extends DrareVelRequestBase<List<TagView>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * %d takes movieId, so 42 yields /movie/42/feature/behindStory.json.
     */
    private static final String URL = "/movie/%d/feature/behindStory.json";
    /**
     * 10800000 ms is three hours, compared against the row's last-modified time in isLocalValid.
     */
    private static final long VALIDITY = 10800000;
    private BackstageInfoDao dao;
    private long movieId;

    @Override
    protected List<TagView> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<TagView>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        BackstageInfo info = dao.load(movieId);
        return gson.fromJson(new String(info.getData()), getType());
    }

    @Override
    protected void store(List<TagView> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        BackstageInfo item = new BackstageInfo();
        // One row per movie: storing again for the same movieId replaces the earlier list.
        item.setId(movieId);
        item.setData(gson.toJson(data).getBytes());
        item.setLastModified(Clock.currentTimeMillis());
        dao.insertOrReplace(item);
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        BackstageInfo item = ((DaoSession) daoSession).getBackstageInfoDao().load(movieId);
        // A row stored at t is fresh until t+10,799,999 ms; a missing row gives false.
        return item != null && (Clock.currentTimeMillis() - item.getLastModified()) < VALIDITY;
    }

    public BackStageRequest(long movieId) {
        this.movieId = movieId;
        // daoSession must already be available here, since the dao is taken once and reused by
        // local and store.
        this.dao = ((DaoSession) daoSession).getBackstageInfoDao();
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri uri = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, movieId));
        Uri.Builder builder = uri.buildUpon();
        // Nothing is appended to the builder, so this returns the parsed URL as is.
        return builder.toString();
    }
}
