/*
 * Abstract base for requests that cache their parsed result as UTF-8 JSON bytes in CommonBytesInfo
 * rows. Each row is keyed by ApiUtils.makeKey(getUrl()). getValidity gives the cache lifetime in
 * milliseconds, and 0 turns off both writing and reading. store prunes expired rows of every key
 * before it inserts, isLocalValid checks the age of this key's row, and local decodes that row
 * with getType(). The network URL is getUrl plus the account token, while the cache key uses
 * getUrl alone.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.CommonBytesInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 通用字节数组的数据库缓存请求类
 */
public abstract class CommonBytesInfoRequest<T> extends DrareVelRequestBase<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long getValidity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9686ba098f9decbf532b9122a54f1644", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9686ba098f9decbf532b9122a54f1644");
        }
        // 1,800,000 ms, which is 30 minutes.
        return 1800000;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f400b6ae415d152b788de047227cf438", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f400b6ae415d152b788de047227cf438");
        }
        return new HttpGet(getFullUrl());
    }

    @Override
    protected void store(T data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "5b5db68951e8309acb3648e379af977e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "5b5db68951e8309acb3648e379af977e");
            return;
        }
        // With caching off, nothing is written and no expired rows are pruned.
        if (getValidity() == 0) {
            return;
        }
        // Every row in the table is checked against this request's validity, whatever its key; for
        // example, with 1,800,000 a row last modified 2,000,000 ms ago is deleted.
        List<CommonBytesInfo> infoList = daoSession.loadAll(CommonBytesInfo.class); // 当前的所有"缓存文件"
        long curTime = Clock.currentTimeMillis();
        for (CommonBytesInfo info : infoList) { // 删除过期的
            if (curTime - info.getLastModified() > getValidity()) {
                daoSession.delete(info);
            }
        }
        CommonBytesInfo info = new CommonBytesInfo();
        // The key comes from getUrl, not getFullUrl, so the token does not change which row a
        // request maps to.
        info.setKey(ApiUtils.makeKey(getUrl()));
        info.setData(gson.toJson(data).getBytes(Charset.forName("UTF-8"))); // 存放转化后的Json
        info.setLastModified(Clock.currentTimeMillis());
        // insertOrReplace overwrites the earlier row for the same key and refreshes its timestamp.
        daoSession.insertOrReplace(info);
    }

    @Override
    public T local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a1111d9623ac9ab6c984f1162d41467", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a1111d9623ac9ab6c984f1162d41467");
        }
        // local does not check age; that check is isLocalValid's job.
        CommonBytesInfo info = daoSession.load(CommonBytesInfo.class,
                ApiUtils.makeKey(getUrl())); // 获取Json数据
        if (info == null) {
            return null;
        }
        return gson.fromJson(
                new String(info.getData(), Charset.forName("UTF-8")), getType()); // 解析存放的Json
    }

    @Override
    public boolean isLocalValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc566358153d748a0bc14c8298d99359", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc566358153d748a0bc14c8298d99359");
        }

        if (getValidity() == 0) {
            return false;
        }

        CommonBytesInfo info = daoSession.load(
                CommonBytesInfo.class,
                ApiUtils.makeKey(getUrl()));

        // The comparison is strict: a row exactly validity milliseconds old is reported invalid,
        // although store's pruning, which needs age greater than validity, keeps it.
        return info != null
                && Clock.currentTimeMillis() - info.getLastModified() < getValidity();
    }

    public String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8ffdcf8995239501025eadcb847f3d8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8ffdcf8995239501025eadcb847f3d8");
        }
        String url = getUrl();
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // The token is added only to the network URL, never to the cache key.
        builder.appendQueryParameter("token", accountProvider.getToken());
        return builder.toString();
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
