/*
 * Fetches one paged board by numeric id from the drarevel_mmdb host. The constructor fixes the id
 * and path template, and getFullUrl fills the template and appends the offset and limit from the
 * paging base. The GET request and the cache check both build on that same URL. isLocalValid looks
 * up a FixboardContent record keyed on the URL and accepts it only while it is recent, while local
 * returns null and store is empty.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FixboardContent;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieLibaryBoardRequest extends CommunityPageRequestBase<FixBoard> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long mId;
    public String requestUrl;

    /**
     * The int id widens to long and later fills the %d placeholder; a negative id goes into the
     * path unchanged.
     */
    public MovieLibaryBoardRequest(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0c3f6cc87d6ed5f12fda8585d5333b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0c3f6cc87d6ed5f12fda8585d5333b2");
            return;
        }
        this.requestUrl = "/movieboard/v1/%d.json";
        this.mId = (long) i;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d0eed6a529e6957385b3a4a71b43f38d", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d0eed6a529e6957385b3a4a71b43f38d");
        }
        // The account token is turned into header pairs by ApiUtils and attached to the GET, so
        // the board request is sent with the current token.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public FixBoard local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99002a465403f58843dd56acd104027f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99002a465403f58843dd56acd104027f")).booleanValue();
        }
        // The lookup key is made only from the full URL, which includes offset and limit, so
        // changing start or limit looks up a different record.
        FixboardContent load = ((DaoSession) this.daoSession).getFixboardContentDao().load(ApiUtils.makeKey(getFullUrl()));
        // cached content stays valid for 30 minutes
        if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000) {
            // For example, a record modified 1,799,999 ms ago is still valid, while one at exactly
            // 1,800,000 ms is stale; a missing record is also treated as stale.
            return false;
        }
        return true;
    }

    @Override
    public void store(FixBoard fixBoard) {
    }

    public String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2f4dddcc15de7ec9d314340694571b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2f4dddcc15de7ec9d314340694571b3");
        }
        // The host comes from the drarevel_mmdb entry. For example, mId 7, start 20 and limit 10
        // give /movieboard/v1/7.json?offset=20&limit=10.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(this.requestUrl, new Object[]{Long.valueOf(this.mId)})).buildUpon();
        // start and limit are read when this method runs, so they must be set before the request
        // or the cache key is built.
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start));
        buildUpon.appendQueryParameter("limit", String.valueOf(this.limit));
        return buildUpon.toString();
    }
}
