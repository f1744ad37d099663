/*
 * Fetches one page of awards for a festival session and caches each page in the local database for
 * 30 minutes. getFullUrl builds the page URL from the session id and the paging fields start and
 * limit. getKey derives the cache key from that URL, and local, store and isLocalValid all look up
 * the FestivalAwardList row under that key. store deletes the awards and celebrities linked to the
 * old list row before writing a fresh list row and the new awards, so a page does not mix rows
 * from two responses.
 */
package com.meituan.movie.model.datarequest.award;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FestivalAward;
import com.meituan.movie.model.dao.FestivalAwardList;
import com.meituan.movie.model.dao.FestivalCelebrity;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class AwardListRequest extends PageRequestBase<List<FestivalAward>> {
    /**
     * 30 minutes in milliseconds; isLocalValid compares against the same value written as a
     * literal.
     */
    private static final long VALID_TIME = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String key = null;
    private long festivalSessionId;

    public AwardListRequest(long festivalSessionId) {
        this.festivalSessionId = festivalSessionId;
    }

    protected List<FestivalAward> local() throws IOException {
        // Returns the awards linked to the list row stored under this page's key.
        return this.daoSession.load(FestivalAwardList.class, getKey()).getAwards();
    }

    protected void store(List<FestivalAward> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        FestivalAwardList oldAwardList = this.daoSession.load(FestivalAwardList.class, getKey());
        if (oldAwardList != null) {
            // Each old award's celebrities are deleted along with it, since celebrity rows carry
            // their award's id.
            for (FestivalAward oldAward : oldAwardList.getAwards()) {
                ((DaoSession) this.daoSession).getFestivalCelebrityDao().deleteInTx(oldAward.getCelebrityList());
                ((DaoSession) this.daoSession).getFestivalAwardDao().delete(oldAward);
            }
        }
        FestivalAwardList festivalAwardList = new FestivalAwardList(getKey());
        // Save time that isLocalValid reads back to judge the cache's age.
        festivalAwardList.setLastModify(System.currentTimeMillis());
        ((DaoSession) this.daoSession).getFestivalAwardListDao().insertOrReplace(festivalAwardList);

        for (FestivalAward festivalAward : list) {
            // Links each award to this page's key so it belongs to the list row just written.
            festivalAward.setKey(getKey());
            ((DaoSession) this.daoSession).getFestivalAwardDao().insertOrReplace(festivalAward);
            for (FestivalCelebrity festivalCelebrity : festivalAward.getCelebrityList()) {
                // Stores the owning award's id on each celebrity before saving it.
                festivalCelebrity.setId(festivalAward.getId());
                ((DaoSession) this.daoSession).getFestivalCelebrityDao().insertOrReplace(festivalCelebrity);
            }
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
        FestivalAwardList festivalAwardList = this.daoSession.load(FestivalAwardList.class, getKey());
        // Example: a page stored 20 minutes ago (1,200,000 ms) is valid. At 30 minutes or more, or
        // with no row, it is reported invalid.
        return festivalAwardList != null && Clock.currentTimeMillis() - festivalAwardList.getLastModify() < 1800000;
    }

    private String getKey() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The URL-based key is computed on the first call and cached, and the current start is
        // appended on every call. With start 0 and then 20, the keys are base+"0" and base+"20".
        if (this.key == null) {
            this.key = ApiUtils.makeKey(getFullUrl());
        }
        return this.key + this.start;
    }

    protected String listDataElementName() {
        return "awards";
    }

    protected String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(String.format(this.apiProvider.get("drarevel_mmdb") + "/movie/festival/session/%s/award.json", new Object[]{String.valueOf(this.festivalSessionId)})).buildUpon();
        // Example: session 12, start 40, limit 20 gives
        // .../movie/festival/session/12/award.json?offset=40&limit=20.
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return buildUpon.toString();
    }
}
