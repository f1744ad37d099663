/*
 * Fetches a list of adverts. The constructor builds the whole query URL once from city, category,
 * version, user and device ids plus fixed app values. getHttpUriRequest sends a GET to that stored
 * URL with token headers, so changing any argument means creating a new request.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.mine.bean.AdverterBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class AdverterRequest extends DrareVelRequestBase<List<AdverterBean>> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; getHttpUriRequest always reads the value stored here.
     */
    private String url = "";

    public AdverterRequest(long cityId, String category, String version, String uid, String devid) {
        Uri.Builder builder = Uri.parse("http://advert.mobile.dealapp.example/api/v3/adverts").buildUpon();
        // appendQueryParameter encodes each value, so a category containing spaces or & is
        // escaped; cityId 1 becomes cityid=1, and uid is sent under both new and uid.
        builder.appendQueryParameter("cityid", String.valueOf(cityId))
                .appendQueryParameter("app", "movie")
                .appendQueryParameter("clienttp", "android")
                .appendQueryParameter("category", category)
                .appendQueryParameter("version", version)
                .appendQueryParameter("new", uid)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("devid", devid)
                .appendQueryParameter("partner", "0")
                .appendQueryParameter("apptype", "0");
        this.url = builder.toString();
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpGet request = new HttpGet(url);
        // The token is read on every call, so a token refreshed after construction is still used.
        ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(accountProvider.getToken()));
        return request;
    }


    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected List<AdverterBean> local() throws IOException {
        return null;
    }

    @Override
    protected void store(List<AdverterBean> data) {
    }

}
