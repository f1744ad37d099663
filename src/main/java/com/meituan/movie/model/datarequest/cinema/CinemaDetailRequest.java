/*
 * Fetches one cinema's details with an HTTP GET and keeps the response in a local table keyed by
 * the request URL. getFullUrl builds that URL from the constructor's ids, the account's user id
 * and, for a non-positive user id, the device id. getHttpUriRequest, store, local and isLocalValid
 * all derive from it, so any change in a query value means a different cache key. store writes the
 * JSON with a timestamp, isLocalValid judges its age, and local reads it back without checking
 * age.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.CinemaDetail;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CinemaDetailRequest extends DrareVelRequestBase<CinemaInfo> {
    /**
     * Cache lifetime of 30 minutes: 1000 × 60 × 30 = 1,800,000 ms.
     */
    private final static long VALIDITY = 1000L * 60 * 30L;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String deviceId;
    private long id;
    private long poiId;

    public CinemaDetailRequest(String deviceId, long id, long poiId) {
        // When PatchProxy reports a redirect on changeQuickRedirect for this constructor, the call
        // is dispatched there and the assignments below are skipped. Every method here opens with
        // the same check and returns the dispatched result instead of running its body.
        if (PatchProxy.isSupportConstructor(new Object[]{deviceId, new Long(id), new Long(poiId)}, this, changeQuickRedirect, false, "b8af02a803aa0dde5e592b8ba4568d4a", new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deviceId, new Long(id), new Long(poiId)}, this, changeQuickRedirect, false, "b8af02a803aa0dde5e592b8ba4568d4a", new Class[]{String.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.deviceId = deviceId;
        this.id = id;
        this.poiId = poiId;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f818d232cb98b825e57ee5acbd53919", new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f818d232cb98b825e57ee5acbd53919", new Class[0], HttpUriRequest.class);
        } else {
            return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
        }
    }

    public void store(CinemaInfo pageResp) {
        if (PatchProxy.isSupport(new Object[]{pageResp}, this, changeQuickRedirect, false, "a1aed2c7a7f580206145f989848f741f", new Class[]{CinemaInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageResp}, this, changeQuickRedirect, false, "a1aed2c7a7f580206145f989848f741f", new Class[]{CinemaInfo.class}, Void.TYPE);
            return;
        }
        // insertOrReplace means a second store for the same URL overwrites the earlier row instead
        // of adding one.
        CinemaDetail cinemaDetail = new CinemaDetail();
        // The key is the full URL, so a change in userid, or deviceId being added or dropped,
        // gives a different key, and earlier rows are no longer found.
        cinemaDetail.setUriKey(ApiUtils.makeKey(getFullUrl()));
        // Serialized with Gson and encoded in the platform default charset, and local decodes with
        // new String, which uses the same default.
        cinemaDetail.setData(this.gson.toJson(pageResp).getBytes());
        cinemaDetail.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) this.daoSession).getCinemaDetailDao().insertOrReplace(cinemaDetail);
    }

    public CinemaInfo local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "099d62dda2ba572b9b5a6de025fb3f33", new Class[0], CinemaInfo.class)) {
            return (CinemaInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "099d62dda2ba572b9b5a6de025fb3f33", new Class[0], CinemaInfo.class);
        }
        CinemaDetail cinemaDetail = ((DaoSession) this.daoSession).getCinemaDetailDao().load(ApiUtils.makeKey(getFullUrl()));
        // Returns null when no row exists for the key. An expired row is still returned, because
        // age is checked only in isLocalValid.
        return cinemaDetail == null ? null : this.gson.fromJson(new String(cinemaDetail.getData()), CinemaInfo.class);
    }

    public boolean isLocalValid() {
        boolean valid = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3189b15717dcdeb16b8954d438a06f6", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3189b15717dcdeb16b8954d438a06f6", new Class[0], Boolean.TYPE)).booleanValue();
        }
        CinemaDetail cinemaDetail = ((DaoSession) this.daoSession).getCinemaDetailDao().load(ApiUtils.makeKey(getFullUrl()));
        // The comparison is strict: a row stored 10 minutes ago gives 600,000 < 1,800,000 and is
        // valid, one exactly 30 minutes old is not, and a missing row is never valid.
        if (cinemaDetail != null && Clock.currentTimeMillis() - cinemaDetail.getLastModified() < VALIDITY) {
            valid = true;
        }
        return valid;
    }

    public Uri getDataUri() {
        return null;
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e662d524dae03c619b74721a7e655a7", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e662d524dae03c619b74721a7e655a7", new Class[0], String.class);
        }
        Uri.Builder uriBuilder = Uri.parse("https://api.movie.example/mmcs/cinema/v0/cinema.json").buildUpon();
        uriBuilder.appendQueryParameter("cinemaId", "" + this.id);
        uriBuilder.appendQueryParameter("poiId", "" + this.poiId);
        uriBuilder.appendQueryParameter("userid", this.accountProvider.getUserId() + "");
        uriBuilder.appendQueryParameter("channelId", "1");
        uriBuilder.appendQueryParameter("business", "1");
        uriBuilder.appendQueryParameter("clientType", "android");
        // Only a non-positive user id adds deviceId: userid 0 sends deviceId as well, while userid
        // 15 leaves it out.
        if (this.accountProvider.getUserId() <= 0) {
            uriBuilder.appendQueryParameter("deviceId", this.deviceId);
        }
        return uriBuilder.toString();
    }
}
