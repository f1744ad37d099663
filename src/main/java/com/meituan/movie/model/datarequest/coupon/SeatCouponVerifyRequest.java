/*
 * Builds a POST form request that sends a seat coupon code, the client type and, when present, an
 * order id to the coupon service's list endpoint, with the result typed as a SeatCoupon. The form
 * parameters are assembled into one list in getHttpUriRequest, which feeds both the request body
 * and the header pairs. The class keeps no local copy: it reports no valid local data, returns
 * null from local and getDataUri, and ignores store.
 */
package com.meituan.movie.model.datarequest.coupon;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class SeatCouponVerifyRequest extends DrareVelRequestBase<SeatCoupon> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    /**
     * Defaults to -1, meaning no order; the one-argument constructor leaves it there.
     */
    private long orderId;

    public SeatCouponVerifyRequest(String code) {
        if (PatchProxy.isSupport(new Object[]{code}, this, changeQuickRedirect, false, "ef573323d3637b9dea74ac56dcfeda38", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code}, this, changeQuickRedirect, false, "ef573323d3637b9dea74ac56dcfeda38", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.orderId = -1;
        this.code = code;
    }

    public SeatCouponVerifyRequest(String code, long orderId) {
        if (PatchProxy.isSupport(new Object[]{code, new Long(orderId)}, this, changeQuickRedirect, false, "082800fe28f995bafeff20878a234b08", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{code, new Long(orderId)}, this, changeQuickRedirect, false, "082800fe28f995bafeff20878a234b08", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // The default is set first and then replaced, so an orderId of 0 or a negative value is
        // stored but never sent.
        this.orderId = -1;
        this.code = code;
        this.orderId = orderId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce92a12697172cd34d048198be47b771", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce92a12697172cd34d048198be47b771", new Class[0], HttpUriRequest.class);
        }
        // The parameter list is built in a fixed order: code, clientType, then the optional
        // orderId.
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("code", this.code));
        arrayList.add(new BasicNameValuePair("clientType", "android"));
        // orderId is only sent when one was given
        if (this.orderId > 0) {
            // For orderId 12345 the pair is orderId=12345; for 0 or -1 the list keeps only code
            // and clientType.
            arrayList.add(new BasicNameValuePair("orderId", String.valueOf(this.orderId)));
        }
        // Java evaluates arguments left to right, so the form body (through addDrarevelParams) is
        // built before the header pairs. Both receive the same arrayList.
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel_coupon") + "/user/coupon/list.json", ApiUtils.addDrarevelParams(arrayList)), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public SeatCoupon local() throws IOException {
        return null;
    }

    @Override
    public void store(SeatCoupon seatCoupon) {
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
