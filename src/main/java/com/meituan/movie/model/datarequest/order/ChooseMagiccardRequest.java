/*
 * Posts the coupons chosen for an order, plus a price type, to the card-choosing endpoint and
 * expects a PricePackage back. getHttpUriRequest takes its URL from getFullUrl, encodes the form
 * from generateRequestParams as UTF-8, and computes headers from the token and a second call to
 * generateRequestParams. That form turns only the chosen coupons into a JSON array through
 * generateRequestCodes. The coupon list is stored as passed in and read only when the request is
 * built, so chosen flags set before then decide what is sent.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.movie.model.datarequest.order.bean.PricePackage;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseMagiccardRequest extends DrareVelRequestBase<PricePackage> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so other code can refer to the path; order 42 gives
     * "/v6/order/42/choose/magiccard.json".
     */
    public static final String PATH = "/v6/order/%s/choose/magiccard.json";

    private String priceType;
    /**
     * Only entries whose getChoosed() returns true are sent; the rest are skipped.
     */
    private List<SeatCoupon> seatCoupons;
    private long orderId;

    public ChooseMagiccardRequest(String priceType, long orderId, List<SeatCoupon> seatCoupons) {
        // If a dispatch is supported it runs instead and none of the three fields are set.
        if (PatchProxy.isSupport(new Object[]{priceType, new Long(orderId), seatCoupons}, this, changeQuickRedirect, false, "80bcc429ac042aca06e20a2f487e7c6c", 4611686018427387904L, new Class[]{String.class, Long.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{priceType, new Long(orderId), seatCoupons}, this, changeQuickRedirect, false, "80bcc429ac042aca06e20a2f487e7c6c", new Class[]{String.class, Long.TYPE, List.class}, Void.TYPE);
            return;
        }
        this.priceType = priceType;
        this.seatCoupons = seatCoupons;
        this.orderId = orderId;
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0040becfa3d51b684afba90cb65f2958", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0040becfa3d51b684afba90cb65f2958", new Class[0], String.class);
        }
        // The "drarevel_order" base plus the formatted path, e.g. order 42 appends
        // "/v6/order/42/choose/magiccard.json".
        return Uri.parse(new StringBuilder(apiProvider.get("drarevel_order")).append(String.format(PATH, orderId)).toString()).buildUpon().toString();
    }


    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f4d36a5e31c05339757b4d18ca17d8b", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f4d36a5e31c05339757b4d18ca17d8b", new Class[0], HttpUriRequest.class);
        }
        // The order id is only in the URL; the body carries coupons, price type and the common
        // parameters.
        HttpPost post = new HttpPost(getFullUrl());
        try {
            post.setEntity(new UrlEncodedFormEntity(generateRequestParams(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // won't happen
        }
        // The headers are computed from a newly built parameter list, not from the list already
        // placed in the body.
        return ApiUtils.addHeaders(post, ApiUtils.getHeaderPairs(accountProvider.getToken(), generateRequestParams(), "POST"));
    }

    public List<BasicNameValuePair> generateRequestParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e11b2780d7a2a46f089e925cec6dd861", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e11b2780d7a2a46f089e925cec6dd861", new Class[0], List.class);
        }
        List<BasicNameValuePair> form = new ArrayList<>();
        // couponCodes is a JSON array of {source, code} objects, one per chosen coupon; with
        // nothing chosen it is the string "[]".
        form.add(new BasicNameValuePair("couponCodes", generateRequestCodes()));
        form.add(new BasicNameValuePair("priceType", priceType));
        // Common parameters are appended after the two request fields.
        ApiUtils.addDrarevelParams(form);
        return form;
    }

    private String generateRequestCodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e8463c8a3fec0a17225d68e0aa3e4a5", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e8463c8a3fec0a17225d68e0aa3e4a5", new Class[0], String.class);
        }
        JSONArray jsonArray = new JSONArray();
        // An exception anywhere in the loop, including from JSONObject.put, is printed and the
        // coupons added so far are still returned.
        try {
            for (SeatCoupon seatCoupon : seatCoupons) {
                if (seatCoupon.getChoosed()) {
                    JSONObject object = new JSONObject();
                    object.put("source", seatCoupon.getSource());
                    object.put("code", seatCoupon.getCode());
                    jsonArray.put(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray.toString();
    }


    @Override
    public Uri getDataUri() {
        // No local copy is kept: isLocalValid is false, local returns null and store does nothing.
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public PricePackage local() throws IOException {
        return null;
    }

    @Override
    public void store(PricePackage pricePackage) {

    }


}
