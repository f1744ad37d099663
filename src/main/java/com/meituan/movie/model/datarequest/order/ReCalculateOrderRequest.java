/*
 * Builds the POST request that asks the server to recalculate an order's price from a
 * ReCalculateOrderParams given at construction. getHttpUriRequest joins three parts: the URL from
 * getFullUrl, a UTF-8 form body from generateRequestParams, and headers that ApiUtils computes
 * from the account token and a second copy of the same parameters. The local-cache members hold
 * nothing: there is no data URI and no local order, the local copy is never valid, and store
 * ignores its input. The constructor and the request-building methods first ask PatchProxy whether
 * changeQuickRedirect supplies a replacement and, if so, use that instead of their own body.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.order.bean.ReCalculateOrderParams;
import com.meituan.movie.model.datarequest.order.bean.SeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ReCalculateOrderRequest extends DrareVelRequestBase<SeatOrder> {

    /**
     * Static handle passed to every PatchProxy check in this class; a guarded body runs only when
     * isSupport reports no replacement.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //重算价格接口
    public static final String PATH = "/v7/order/%s/price.json";
    /**
     * Set once by the constructor and read by getFullUrl and generateRequestParams; a null here
     * would fail on their first getter call.
     */
    private ReCalculateOrderParams reCalculateOrderParams;

    public ReCalculateOrderRequest(ReCalculateOrderParams reCalculateOrderParams) {
        if (PatchProxy.isSupport(new Object[]{reCalculateOrderParams}, this, changeQuickRedirect, false, "1b3a7e7be2d5cbc29e872de194bf769b", 4611686018427387904L, new Class[]{ReCalculateOrderParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reCalculateOrderParams}, this, changeQuickRedirect, false, "1b3a7e7be2d5cbc29e872de194bf769b", new Class[]{ReCalculateOrderParams.class}, Void.TYPE);
            return;
        }
        this.reCalculateOrderParams = reCalculateOrderParams;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d047664a3a35ec0fd0b8790721cc5fd5", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d047664a3a35ec0fd0b8790721cc5fd5", new Class[0], HttpUriRequest.class);
        }
        // The URL already carries the order id; the form body repeats it with the other fields.
        HttpPost httpPost = new HttpPost(getFullUrl());
        try {
            // The form is encoded as UTF-8, a charset every Java runtime must support.
            httpPost.setEntity(new UrlEncodedFormEntity(generateRequestParams(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        // generateRequestParams runs again here and builds a new list with the same pairs;
        // ApiUtils combines it with the token and the method name "POST" to make the headers, and
        // the request it returns is what callers send.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(accountProvider.getToken(), generateRequestParams(), "POST"));
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cba062147a37cce7069b6f2db8d6371a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cba062147a37cce7069b6f2db8d6371a", new Class[0], String.class);
        }
        // The order id fills the path and is sent again as a form field. For example, id 123 gives
        // "/v7/order/123/price.json" after the "drarevel_order" base URL.
        Uri.Builder buildUpon = Uri.parse(apiProvider.get("drarevel_order") + String.format(PATH, new Object[]{Long.valueOf(this.reCalculateOrderParams.getOrderId())})).buildUpon();
        // The builder is turned straight back into a string, so the URL is the base plus the
        // formatted path with nothing appended.
        return buildUpon.toString();
    }

    public List<BasicNameValuePair> generateRequestParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cf5fcd8a0250c18a1f2586739952fbef", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cf5fcd8a0250c18a1f2586739952fbef", new Class[0], List.class);
        }
        // Pairs go out in this order: the six order fields, then whatever addDrarevelParams
        // appends, then the optional fingerprint.
        List<BasicNameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new BasicNameValuePair("orderId", String.valueOf(this.reCalculateOrderParams.getOrderId())));
        arrayList.add(new BasicNameValuePair("cellName", this.reCalculateOrderParams.getCellName()));
        // String.valueOf sends each boolean as the text "true" or "false".
        arrayList.add(new BasicNameValuePair("withActivity", String.valueOf(this.reCalculateOrderParams.isWithActivity())));
        arrayList.add(new BasicNameValuePair("withDiscountCard", String.valueOf(this.reCalculateOrderParams.isWithDiscountCard())));
        // The coupon strings are added as the params hold them, with no emptiness check.
        arrayList.add(new BasicNameValuePair("drarevelCoupon", this.reCalculateOrderParams.getDrarevelCoupon()));
        arrayList.add(new BasicNameValuePair("merchantCoupon", this.reCalculateOrderParams.getMerchantCoupon()));
        ApiUtils.addDrarevelParams(arrayList);
        // TextUtils.isEmpty is true for null or zero length, so the fingerprint pair is only added
        // when it has text.
        if (!TextUtils.isEmpty(this.reCalculateOrderParams.getFingerprint())) {
            arrayList.add(new BasicNameValuePair("fingerprint", this.reCalculateOrderParams.getFingerprint()));
        }
        return arrayList;
    }

    @Override
    public Uri getDataUri() {
        // This request keeps no local copy: getDataUri and local give null and isLocalValid is
        // always false.
        return null;
    }

    @Override
    public SeatOrder local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public void store(SeatOrder seatOrder) {
    }
}
