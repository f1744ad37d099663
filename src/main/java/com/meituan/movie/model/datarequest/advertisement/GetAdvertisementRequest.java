/*
 * Fetches the home-page advertisement for one user and keeps per-user display state in the local
 * Advertisement table. The constructor loads the user's previously stored advertisement once.
 * getHttpUriRequest uses it to choose the adId query value, store merges its display fields into
 * each newly fetched advertisement before saving, and updateShow records a show time on it.
 * Nothing is served from the local table: local returns null and isLocalValid returns false. Each
 * overridable method first hands the call to PatchProxy when a patch redirect is installed and
 * supports it.
 */
package com.meituan.movie.model.datarequest.advertisement;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.Advertisement;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetAdvertisementRequest extends DrareVelRequestBase<Advertisement> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Snapshot loaded in the constructor. store writes new rows but never reassigns this field, so
     * getHttpUriRequest, getLastAdvert and updateShow keep seeing the record that existed when
     * this request was built.
     */
    private Advertisement lastAdvert;
    private long userId;

    public GetAdvertisementRequest(long userId) {
        this.userId = userId;
        // Looks up the stored advertisement using the user id as the key; null when the user has
        // none yet.
        this.lastAdvert = ((DaoSession) this.daoSession).getAdvertisementDao().load(userId);
    }

    protected Advertisement local() throws IOException {
        return null;
    }

    protected Advertisement convertDataElement(JsonElement jsonElement) {
        Advertisement advertisement = null;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // A response without an "advertisement" member yields null, which store then ignores.
            if (asJsonObject.has("advertisement")) {
                advertisement = super.convertDataElement(asJsonObject.get("advertisement"));
            }
            return advertisement;
        } else {
            return (Advertisement) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
    }

    protected void store(Advertisement advertisement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{advertisement}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{advertisement}, this, changeQuickRedirect, false);
        } else if (advertisement != null && advertisement.getId() != 0) {
            advertisement.setUserId(this.userId);
            advertisement.setShowMills(0);
            // Same id as last time: it keeps its recorded show time and lastId. A different id
            // starts with show time 0 but inherits the previous lastId. With no previous record,
            // lastId becomes 0.
            if (this.lastAdvert != null) {
                if (this.lastAdvert.getId() == advertisement.getId()) {
                    advertisement.setShowMills(this.lastAdvert.getShowMills());
                    advertisement.setLastId(this.lastAdvert.getLastId());
                } else {
                    advertisement.setLastId(this.lastAdvert.getLastId());
                }
            } else {
                advertisement.setLastId(0);
            }
            ((DaoSession) this.daoSession).getAdvertisementDao().insertOrReplace(advertisement);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        long adId = 0;
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + "/homepage/ad.json").buildUpon();
            ApiUtils.addDrarevelParams(buildUpon);
            // Example: previous ad id 7 with showMills 1500 sends adId=7. Previous ad id 7 with
            // showMills 0 and lastId 4 sends adId=4. No stored ad sends adId=0.
            if (this.lastAdvert != null) {
                if (this.lastAdvert.getShowMills() != 0) {
                    adId = this.lastAdvert.getId();
                } else {
                    adId = this.lastAdvert.getLastId();
                }
            }
            buildUpon.appendQueryParameter("adId", String.valueOf(adId));
            return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
        } else {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    /**
     * Has an effect only when a previous advertisement was loaded, and it updates that existing
     * row rather than inserting one.
     */
    public void updateShow(long showMills) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(showMills)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(showMills)}, this, changeQuickRedirect, false);
        } else if (this.lastAdvert != null) {
            this.lastAdvert.setShowMills(showMills);
            ((DaoSession) this.daoSession).getAdvertisementDao().update(this.lastAdvert);
        }
    }

    public Advertisement getLastAdvert() {
        return this.lastAdvert;
    }
}
