/*
 * Fetches the major-comments preview for one id with an HTTP GET and caches the parsed result in a
 * local DAO table. The table is keyed by ApiUtils.makeKey of the full request URL. getFullUrl
 * builds that URL from the base returned by apiProvider for "drarevel_mmdb", the formatted path
 * and, when the account has a token, a token query parameter, so each cached row is tied to both
 * the id and the token in effect. store writes the preview as JSON bytes with a timestamp, local
 * reads those bytes back with Gson, and isLocalValid accepts the row only while it is less than 30
 * minutes old. Each non-trivial method first checks changeQuickRedirect and, when PatchProxy
 * supports the call, returns PatchProxy's result instead of running its own body.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieMajorComments;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieMajorCommentRequest extends DrareVelRequestBase<MajorCommentsPreview> {
    /**
     * The %d placeholder takes the id as a long, and getFullUrl fills it with String.format.
     */
    private static final String URL = "/comments/major/v2/info/%d.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, this value decides both the request path and, through the URL,
     * the cache key.
     */
    private long id;

    public MovieMajorCommentRequest(long id) {
        this.id = id;
    }

    protected MajorCommentsPreview local() throws IOException {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // The key is derived from the complete URL including any token, so a different token
            // makes this lookup miss and the method return null.
            MovieMajorComments load = ((DaoSession) this.daoSession).getMovieMajorCommentsDao().load(ApiUtils.makeKey(getFullUrl()));
            // The stored bytes are decoded with the platform default charset, which mirrors the
            // plain getBytes call in store.
            return load != null ? (MajorCommentsPreview) this.gson.fromJson(new String(load.getData()), new TypeToken<MajorCommentsPreview>() {
            }.getType()) : null;
        } else {
            return (MajorCommentsPreview) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
    }

    protected void store(MajorCommentsPreview majorCommentsPreview) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{majorCommentsPreview}, this, changeQuickRedirect, false)) {
            MovieMajorComments movieMajorComments = new MovieMajorComments();
            movieMajorComments.setKey(ApiUtils.makeKey(getFullUrl()));
            movieMajorComments.setData(this.gson.toJson(majorCommentsPreview).getBytes());
            // This timestamp is what isLocalValid subtracts from the current time to age the row.
            movieMajorComments.setLastModified(Clock.currentTimeMillis());
            ((DaoSession) this.daoSession).getMovieMajorCommentsDao().insertOrReplace(movieMajorComments);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{majorCommentsPreview}, this, changeQuickRedirect, false);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For id 42 the path is "/comments/major/v2/info/42.json" after the drarevel_mmdb base.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(URL, new Object[]{Long.valueOf(this.id)})).buildUpon();
        // A null or empty token leaves the parameter out, so anonymous and signed-in requests
        // produce different URLs and therefore different cache keys.
        if (!TextUtils.isEmpty(this.accountProvider.getToken())) {
            buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        }
        return buildUpon.toString();
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            MovieMajorComments load = ((DaoSession) this.daoSession).getMovieMajorCommentsDao().load(ApiUtils.makeKey(getFullUrl()));
            // 1800000 ms is 30 minutes: a row stored at t=0 is still valid at t=1799999 and is
            // stale from t=1800000 on.
            if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000) {
                return false;
            }
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
    }
}
