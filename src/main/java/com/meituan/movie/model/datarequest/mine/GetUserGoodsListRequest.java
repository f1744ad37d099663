/*
 * Fetches the signed-in user's goods orders as a list of UserGoodItem with one GET request.
 * Caching is turned off: local returns null, isLocalValid is false and store does nothing. The URL
 * comes from the userId given to the constructor, and the token is read from accountProvider each
 * time getHttpUriRequest runs.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.mine.bean.UserGoodItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserGoodsListRequest extends CommunityPageRequestBase<List<UserGoodItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public long userId;

    public GetUserGoodsListRequest(long userId) {
        Object[] objArr = new Object[]{new Long(userId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae37639a0f7e1499ad2f0b8c2afc3150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae37639a0f7e1499ad2f0b8c2afc3150");
            return;
        }
        // A template whose %s receives userId in getHttpUriRequest.
        this.url = "/v1/sale/movie/user/%s/orders.json";
        this.userId = userId;
    }

    public List<UserGoodItem> local() throws IOException {
        return null;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e1eb394a01df201dbdff02556efae71", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e1eb394a01df201dbdff02556efae71");
        }
        // The path is appended to the "drarevel_orderquery" base, e.g. userId 42 gives
        // ".../v1/sale/movie/user/42/orders.json".
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_orderquery") + String.format(this.url, new Object[]{Long.valueOf(this.userId)})).buildUpon();
        // The account token is sent only in the headers built by ApiUtils.getHeaderPairs, never in
        // the query string.
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    public void store(List<UserGoodItem> list) {
    }
}
