/*
 * Fetches the celebrityTitles list for one movie as ActorDutyNum entries and caches it in the
 * ActorDutyNumList table. Every cache step derives its key from getFullUrl, which depends only on
 * movieId, so store, local and isLocalValid all address the same row for a given movie.
 * getHttpUriRequest issues a plain GET to that same URL, and each patched method defers to
 * PatchProxy first when a redirect is installed and supports it.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorDutyNumList;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.movie.bean.ActorDutyNum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieActorDutyNumListRequest extends DrareVelRequestBase<List<ActorDutyNum>> {

    /**
     * %d needs an integral argument; the long movieId 7 formats as /movie/7/celebrityTitles.json.
     */
    private static final String URL = "/movie/%d/celebrityTitles.json";

    public static ChangeQuickRedirect changeQuickRedirect;

    private long movieId;

    public MovieActorDutyNumListRequest(long movieId) {
        super();
        this.movieId = movieId;
    }

    @Override
    protected List<ActorDutyNum> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<ActorDutyNum>) PatchProxy.
                    accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            DaoSession daoSession1 = (DaoSession) daoSession;
            ActorDutyNumList actorList =
                    daoSession1.getActorDutyNumListDao().load(ApiUtils.makeKey(getFullUrl()));
            // No stored row means no cached list; local returns null rather than an empty list.
            if (actorList == null) {
                return null;
            }
            TypeToken<List<ActorDutyNum>> typeToken = new TypeToken<List<ActorDutyNum>>() {};
            // The stored bytes are decoded with the default charset, matching the getBytes call in
            // store.
            return gson.fromJson(new String(actorList.getData()), typeToken.getType());
        }
    }

    @Override
    protected void store(List<ActorDutyNum> actorDutyNumList) {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{ actorDutyNumList }, this, changeQuickRedirect, false)) {
            PatchProxy.
                    accessDispatchVoid(new Object[]{ actorDutyNumList }, this, changeQuickRedirect, false);
        } else {
            ActorDutyNumList actorList = new ActorDutyNumList();
            actorList.setUriKey(ApiUtils.makeKey(getFullUrl()));
            // The list is serialized back to JSON so local can restore it with the same gson
            // instance.
            actorList.setData(gson.toJson(actorDutyNumList).getBytes());
            // Stamped with Clock time so isLocalValid can age the row.
            actorList.setLastModified(Clock.currentTimeMillis());
            DaoSession daoSession1 = (DaoSession) daoSession;
            // insertOrReplace keeps a single row per key, replacing the older list for the same
            // movie.
            daoSession1.getActorDutyNumListDao().insertOrReplace(actorList);
        }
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
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.
                    accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            DaoSession daoSession1 = (DaoSession) daoSession;
            ActorDutyNumList actorList =
                    daoSession1.getActorDutyNumListDao().load(ApiUtils.makeKey(getFullUrl()));
            // Valid only when a row exists and is younger than 30 * 60 * 1000 = 1800000 ms; the
            // row is loaded again here rather than shared with local.
            return actorList != null
                    && Clock.currentTimeMillis() - actorList.getLastModified() < 30 * 60 * 1000;
        }
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.
                    accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            Uri.Builder builder =
                    Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, movieId)).buildUpon();
            // No query parameters are added, so the URL and the key carry only the host and
            // movieId.
            return builder.toString();
        }
    }
}
