/*
 * Builds an authenticated GET for the current user's seat coupon list on the drarevel_coupon host.
 * The paging setters keep nothing and the local-side methods report no cached data, so each
 * request goes to the same URL with only token-based headers.
 */
package com.meituan.movie.model.datarequest.coupon;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MineSeatCouponGetRequest extends DrareVelRequestBase<List<SeatCoupon>> implements DrareVelPageRequest<List<SeatCoupon>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 3600000 ms is one hour.
     */
    public static final long VALIDITY = 3600000;

    /**
     * Ignores its argument; neither this nor setStart adds a start or limit to the URL.
     */
    public void setLimit(int i) {
    }

    public void setStart(int i) {
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public void store(List<SeatCoupon> list) {
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "48af638cf0373041e46b030bbff4b1f9", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "48af638cf0373041e46b030bbff4b1f9");
        }
        // The builder adds no query parameters, so the URL is the host value plus
        // "/user/coupon/list.json".
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_coupon") + "/user/coupon/list.json").buildUpon();
        return ApiUtils.addHeaders(new HttpGet(buildUpon.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public List<SeatCoupon> local() throws IOException {
        return null;
    }
}
