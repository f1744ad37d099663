/*
 * Loads one actor's ActorAcvBox and caches it in ActorAcvBoxDao under the actor id. The network
 * path is a plain GET on getFullUrl; store stamps the record with the current time before writing
 * it, and isLocalValid reads that stamp back to decide whether the cached row is still fresh. The
 * dao is fetched once in the constructor from the inherited daoSession.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorAcvBox;
import com.meituan.movie.model.dao.ActorAcvBoxDao;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class AchieveWithBoxRequest extends DrareVelRequestBase<ActorAcvBox> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long actorId;
    private ActorAcvBoxDao dao;

    public AchieveWithBoxRequest(long actorId) {
        this.actorId = actorId;
        dao = ((DaoSession)daoSession).getActorAcvBoxDao();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    @Override
    protected ActorAcvBox local() throws IOException {
        return dao.load(actorId);
    }

    @Override
    protected void store(ActorAcvBox data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ data}, this, changeQuickRedirect, false);
            return;
        }
        // The stamp must be set before insertOrReplace so the written row carries the time
        // isLocalValid compares against.
        data.setLast_modified(Clock.currentTimeMillis());
        dao.insertOrReplace(data);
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
        ActorAcvBox local = dao.load(actorId);
        // 1800000 ms is 30 minutes: a row written at time t is valid at t plus 29 minutes and
        // stale from t plus 30, since the test is >=. A missing row is never valid.
        return (local == null || Clock.currentTimeMillis() - local.getLast_modified() >= 1800000) ? false : true;
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For actor 7 the path ends in /celebrity/7/honors.json; the parse and buildUpon round
        // trip adds no parameters.
        return Uri.parse(apiProvider.get("drarevel_mmdb") + String.format("/celebrity/%d/honors.json", new Object[]{Long.valueOf(actorId)})).buildUpon().toString();
    }
}
