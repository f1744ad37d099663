/*
 * Fetches a movie's deal list by id with an authenticated GET and keeps the parsed result in a
 * local table keyed by the request URL. getFullUrl is the one source of that URL, so
 * getHttpUriRequest, store, local and isLocalValid all address the same record. store writes the
 * bean as UTF-8 JSON with a timestamp. local reads it back through gson and getType(), and
 * isLocalValid accepts the record only while it is younger than VALIDITY. Most methods first ask
 * PatchProxy whether a patch handles them; if so they return the dispatched result and skip their
 * own body.
 */
package com.meituan.movie.model.datarequest.cartoon;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.CartoonInfo;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieCartoonRequest extends DrareVelRequestBase<CartoonListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache lifetime in milliseconds: 1800000 ms is 30 minutes.
     */
    protected static final long VALIDITY = 1800000;
    /**
     * Movie id placed in the URL path; it also keeps cache records apart, because the key comes
     * from that URL.
     */
    protected long id;

    public MovieCartoonRequest(long id) {
        // When PatchProxy reports a patch for this constructor, the dispatched call runs instead
        // and id is not assigned here.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "b371465008b4d0bb340545e3ec4a8335", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "b371465008b4d0bb340545e3ec4a8335", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e132cdd50e3411c8dd24844186d86928", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e132cdd50e3411c8dd24844186d86928", new Class[0], HttpUriRequest.class);
        }
        // Requests the same URL that keys the cache, with headers derived from the current account
        // token.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    @Override
    public void store(CartoonListBean cartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonListBean}, this, changeQuickRedirect, false, "7d1e052b40cc7667c7ea6e1be09986e9", 4611686018427387904L, new Class[]{CartoonListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoonListBean}, this, changeQuickRedirect, false, "7d1e052b40cc7667c7ea6e1be09986e9", new Class[]{CartoonListBean.class}, Void.TYPE);
            return;
        }
        CartoonInfo cartoonInfo = new CartoonInfo();
        // The key comes from the full URL, so changing getFullUrl's format leaves records written
        // under the old format unreachable.
        cartoonInfo.setKey(ApiUtils.makeKey(getFullUrl()));
        cartoonInfo.setData(gson.toJson(cartoonListBean).getBytes(Charset.forName("UTF-8")));
        // isLocalValid measures age against this Clock time, and insertOrReplace means storing
        // twice for one id keeps only the latest list.
        cartoonInfo.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) this.daoSession).getCartoonInfoDao().insertOrReplace(cartoonInfo);
    }

    @Override
    public CartoonListBean local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "466ba781710f099144e3248585f03eab", 4611686018427387904L, new Class[0], CartoonListBean.class)) {
            return (CartoonListBean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "466ba781710f099144e3248585f03eab", new Class[0], CartoonListBean.class);
        }
        CartoonInfo load = ((DaoSession) this.daoSession).getCartoonInfoDao().load(ApiUtils.makeKey(getFullUrl()));
        // When no record is stored for this URL, the method returns null rather than throwing.
        if (load == null) {
            return null;
        }
        // Decodes the bytes as UTF-8 to match store, then parses them to the type reported by
        // getType().
        return (CartoonListBean) gson.fromJson(new String(load.getData(), Charset.forName("UTF-8")), getType());
    }

    @Override
    public boolean isLocalValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76e26b17212510c3ce62ee501415a30e", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76e26b17212510c3ce62ee501415a30e", new Class[0], Boolean.TYPE)).booleanValue();
        }
        CartoonInfo load = ((DaoSession) this.daoSession).getCartoonInfoDao().load(ApiUtils.makeKey(getFullUrl()));
        // Example: a record stamped at 1,000,000 ms stays valid until Clock reads 2,799,999 and is
        // stale from 2,800,000; a missing record is never valid.
        return load != null && Clock.currentTimeMillis() - load.getLastModified() < VALIDITY;
    }

    public String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "620070d9107094dff0854caec4acfe93", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "620070d9107094dff0854caec4acfe93", new Class[0], String.class);
        }
        // For id 42 this yields the "drarevel_mallpro" base followed by "/movie/42/deals.json"; this
        // one string is both the request URL and the cache key.
        return Uri.parse(String.format(this.apiProvider.get("drarevel_mallpro") + "/movie/%d/deals.json", Long.valueOf(this.id))).buildUpon().toString();
    }

    @Override
    public Uri getDataUri() {
        // This request exposes no content URI.
        return null;
    }
}
