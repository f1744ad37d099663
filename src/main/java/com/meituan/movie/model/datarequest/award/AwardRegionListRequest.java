/*
 * Fetches the list of festival regions and caches it as one JSON blob for three minutes. store
 * serializes the list with Gson into the bytes of a single FestivalRegionList row. local turns
 * those bytes back into a list using getType, and isLocalValid checks the row's age. All three use
 * the key ApiUtils.makeKey derives from the fixed list URL.
 */
package com.meituan.movie.model.datarequest.award;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FestivalRegionList;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class AwardRegionListRequest extends DrareVelRequestBase<List<FestivalRegion>> {
    /**
     * Three minutes in milliseconds; isLocalValid uses the same value written as a literal.
     */
    private static final long VALID_TIME = 180000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String key = null;

    protected List<FestivalRegion> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        FestivalRegionList festivalRegionList = this.daoSession.load(FestivalRegionList.class, getKey());
        // Decodes the stored bytes with the platform default charset, the same one getBytes uses
        // in store.
        return (List) this.gson.fromJson(new String(festivalRegionList.getData()), getType());
    }

    protected void store(List<FestivalRegion> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        FestivalRegionList festivalRegionList = new FestivalRegionList();
        festivalRegionList.setKey(getKey());
        festivalRegionList.setLastModified(Clock.currentTimeMillis());
        festivalRegionList.setData(this.gson.toJson((Object) list).getBytes());
        ((DaoSession) this.daoSession).getFestivalRegionListDao().deleteAll();
        ((DaoSession) this.daoSession).getFestivalRegionListDao().insert(festivalRegionList);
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
        FestivalRegionList festivalRegionList = this.daoSession.load(FestivalRegionList.class, getKey());
        // Example: a list stored 2 minutes ago (120,000 ms) is valid. At 3 minutes or more, or
        // with no row, it is not.
        return festivalRegionList != null && System.currentTimeMillis() - festivalRegionList.getLastModified() < 180000;
    }

    public String getKey() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        if (this.key == null) {
            // The URL never varies, so the key is computed once and reused.
            this.key = ApiUtils.makeKey(getFullUrl());
        }
        return this.key;
    }

    protected String getFullUrl() {
        return this.apiProvider.get("drarevel_mmdb") + "/movie/region/festival/list.json";
    }
}
