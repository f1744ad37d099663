/*
 * Abstract base for paged requests that cache each page as JSON bytes in a CommonPageBytesInfo row
 * keyed by ApiUtils.makeKey(getFullUrl()). Subclasses supply getFullUrl and may override
 * getValidityTimeMills, which defaults to 30 minutes. store first deletes every row of that table
 * older than this request's window, then writes the page with hasMore, total, start and limit.
 * isLocalValid uses the same window, and local restores hasMore and total before decoding with
 * getType.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.CommonPageBytesInfo;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class CommonPageBytesInfoRequest<T> extends PageRequestBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected T local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        CommonPageBytesInfo item = ((DaoSession) daoSession).getCommonPageBytesInfoDao().load(
                ApiUtils.makeKey(getFullUrl()));
        // With no row, result stays null and hasMore and total keep their current values.
        Object result = null;
        if (item != null) {
            this.hasMore = item.getHasMore();
            this.total = item.getTotal();
            result = gson.fromJson(new String(item.getData()), getType());
        }
        return (T) result;
    }

    @Override
    protected void store(T data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        // A window of 0 means no rows are pruned and no page is written.
        if (getValidityTimeMills() == 0) {
            return;
        }
        // All rows are loaded regardless of which subclass wrote them, and each is judged against
        // this request's window.
        List<CommonPageBytesInfo> commonPageBytesInfos = daoSession.loadAll(CommonPageBytesInfo.class);
        long currentTime = Clock.currentTimeMillis();
        for (CommonPageBytesInfo commonPageBytesInfo : commonPageBytesInfos) {
            // With the default 1,800,000 ms, a row modified at t is deleted by a store at
            // t+1,800,001 but kept at exactly t+1,800,000.
            if (currentTime - commonPageBytesInfo.getLastModified() > getValidityTimeMills()) {
                daoSession.delete(commonPageBytesInfo);
            }
        }
        CommonPageBytesInfo item = new CommonPageBytesInfo();
        item.setKey(ApiUtils.makeKey(getFullUrl()));
        item.setData(gson.toJson(data).getBytes());
        item.setLastModified(Clock.currentTimeMillis());
        item.setHasMore(hasMore);
        item.setTotal(total);
        item.setLimit(limit);
        item.setStart(start);
        ((DaoSession) daoSession).getCommonPageBytesInfoDao().insertOrReplace(item);
    }

    /**
     * Also forms the cache key, so it must include every parameter that distinguishes one page
     * from another.
     */
    public abstract String getFullUrl();

    public long getValidityTimeMills() {
        return 1800000L;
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
        CommonPageBytesInfo item = ((DaoSession) daoSession).getCommonPageBytesInfoDao().load(
                ApiUtils.makeKey(getFullUrl()));
        // Strict less-than: a row exactly one window old counts as stale here, though store would
        // not yet delete it.
        return item != null && (Clock.currentTimeMillis() - item.getLastModified() < getValidityTimeMills());
    }
}
