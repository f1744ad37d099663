/*
 * Sends a form-encoded POST to the cashier path on the pay host with the order id, price type,
 * phone, coupon codes and fingerprint, and turns the JSON reply into a PayInfo. getHttpUriRequest
 * builds the request and adds token-based headers through ApiUtils, while convert maps the url,
 * status, data and error keys onto PayInfo fields. CHANNEL_ID is also read by
 * CreateWandaSeatRequest, so changing it alters both requests. local returns null and isLocalValid
 * returns false, so no stored result is offered.
 */
package com.meituan.movie.model.datarequest.buySeat;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.PayFailInfo;
import com.meituan.movie.model.PayInfo;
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

public class PaySeatRequest extends DrareVelRequestBase<PayInfo> {
    public static final String CHANNEL_ID = "1";
    public static final String CLIENT_TYPE = "android";
    public static final String PATH = "/cashier/v1/pay.do";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fingerPrint;
    private String magicCards;
    private long orderId;
    private String priceType;
    private String user_phone;

    /**
     * orderId is kept as a long and sent as its decimal string, so 12345 goes out as "12345"; the
     * string arguments are sent as given.
     */
    public PaySeatRequest(long orderId, String user_phone, String magicCards, String fingerPrint, String priceType) {
        this.orderId = orderId;
        this.user_phone = user_phone;
        this.magicCards = magicCards;
        this.fingerPrint = fingerPrint;
        this.priceType = priceType;
    }

    public HttpUriRequest getHttpUriRequest() {
        UrlEncodedFormEntity entity;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpPost httpPost = new HttpPost(apiProvider.get("pay") + PATH);
        List params = new ArrayList();
        params.add(new BasicNameValuePair("order_id", String.valueOf(this.orderId)));
        params.add(new BasicNameValuePair("price_type", this.priceType));
        params.add(new BasicNameValuePair("user_phone", this.user_phone));
        // The magicCards value travels under the coupon_codes key.
        params.add(new BasicNameValuePair("coupon_codes", this.magicCards));
        params.add(new BasicNameValuePair("clientType", "android"));
        params.add(new BasicNameValuePair("channelId", CHANNEL_ID));
        params.add(new BasicNameValuePair("fingerprint", this.fingerPrint));
        try {
            entity = new UrlEncodedFormEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            entity = null;
        }
        httpPost.setEntity(entity);
        // Headers are derived from the token and the same params that form the body, so a field
        // added after the entity is built would reach neither.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), params, "POST"));
    }

    /**
     * Reads an object reply into a new PayInfo; for example
     * {"status":"success","data":{"tradeno":"T1","pay_token":"P"}} gives requestSucceed true,
     * tradeno T1 and payToken P, while a status other than success or fail, or no status, leaves
     * requestSucceed and the fail info at PayInfo's own defaults.
     */
    public PayInfo convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (PayInfo) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        PayInfo payInfo = new PayInfo();
        // url is copied whatever the status, so a failed reply can still carry one.
        if (asJsonObject.has("url")) {
            payInfo.setUrl(asJsonObject.get("url").getAsString());
        }
        if (asJsonObject.has("status")) {
            String asString = asJsonObject.get("status").getAsString();
            JsonObject asJsonObject2;
            if (asString.equals("success")) {
                payInfo.setRequestSucceed(true);
                if (asJsonObject.has("data")) {
                    asJsonObject2 = asJsonObject.get("data").getAsJsonObject();
                    if (asJsonObject2.has("tradeno")) {
                        payInfo.setTradeno(asJsonObject2.get("tradeno").getAsString());
                    }
                    if (asJsonObject2.has("pay_token")) {
                        payInfo.setPayToken(asJsonObject2.get("pay_token").getAsString());
                    }
                }
            } else if (asString.equals("fail")) {
                payInfo.setRequestSucceed(false);
                // On fail the error object and its code and message keys are required: Gson's get
                // returns null for a missing key, so a reply lacking them throws here;
                // {"status":"fail","error":{"code":1001,"message":"m"}} yields PayFailInfo(1001,
                // "m").
                asJsonObject2 = asJsonObject.get("error").getAsJsonObject();
                payInfo.setPayFailInfo(new PayFailInfo(asJsonObject2.get("code").getAsLong(), asJsonObject2.get("message").getAsString()));
            }
        }
        return payInfo;
    }

    protected PayInfo local() throws IOException {
        return null;
    }

    protected void store(PayInfo payInfo) {
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
