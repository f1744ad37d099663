/*
 * Submits a combined seat-and-deal group order for payment and reads back what is still owed.
 * Callers get a Builder from build(), set the order id, phone, coupon codes, fingerprint, version
 * name, price type, gift and deal list, then call Builder.build(), which copies those fields into
 * a new request. getHttpUriRequest posts them as a UTF-8 form to the trade host's submit path,
 * with version_name in the query string and headers built over the same form pairs. convert maps
 * the reply to PayInfo: trade number and pay token on success when payment is still needed, error
 * code and message on failure.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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

public class PayMixSeatOrderRequest extends DrareVelRequestBase<PayInfo> {
    public static final String PATH = "/submitGroupOrder.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fingerPrint;
    private String dealList;
    private String gift;
    private String magicCards;
    private long orderId;
    private String price_type;
    private String user_phone;
    private String versionName;

    // Access constructor used by the builder; the marker argument is always null.
    public PayMixSeatOrderRequest(Builder builder, PayMixSeatOrderRequestAccess access) {
        // this(builder) runs before the PatchProxy check, so the fields are already copied; a
        // redirect here runs in addition to that copy, not instead of it.
        this(builder);
        if (PatchProxy.isSupport(new Object[]{builder, access}, this, changeQuickRedirect, false, "94c18dd0f3c3baf1b7a89a4f39d977e2", 4611686018427387904L, new Class[]{Builder.class, PayMixSeatOrderRequestAccess.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder, access}, this, changeQuickRedirect, false, "94c18dd0f3c3baf1b7a89a4f39d977e2", new Class[]{Builder.class, PayMixSeatOrderRequestAccess.class}, Void.TYPE);
        }
    }

    public PayMixSeatOrderRequest(Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "9296b92a6b8e659d7989d934203a1ecf", 4611686018427387904L, new Class[]{Builder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "9296b92a6b8e659d7989d934203a1ecf", new Class[]{Builder.class}, Void.TYPE);
            return;
        }
        // The request takes a snapshot, so later changes to the Builder do not reach a request
        // that was already built.
        this.user_phone = builder.user_phone;
        this.orderId = builder.orderId;
        this.magicCards = builder.magicCards;
        this.fingerPrint = builder.fingerPrint;
        this.versionName = builder.versionName;
        this.price_type = builder.price_type;
        this.gift = builder.gift;
        this.dealList = builder.dealList;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "159afd27fc8f2db8296371ef18dc9aad", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "159afd27fc8f2db8296371ef18dc9aad", new Class[0], HttpUriRequest.class);
        }
        Uri.Builder builder = Uri.parse(this.apiProvider.get("trade").concat(PATH)).buildUpon();
        // version_name goes in the URL, not the form, so it is not among the pairs passed to
        // getHeaderPairs.
        builder.appendQueryParameter("version_name", this.versionName);
        List<BasicNameValuePair> pairs = new ArrayList();
        pairs.add(new BasicNameValuePair("order_id", String.valueOf(this.orderId)));
        pairs.add(new BasicNameValuePair("user_phone", this.user_phone));
        // coupon_codes, gift and dealList are sent only when non-empty, while user_phone,
        // price_type and fingerprint are always added even if they are null.
        if (!TextUtils.isEmpty(this.magicCards)) {
            pairs.add(new BasicNameValuePair("coupon_codes", this.magicCards));
        }
        pairs.add(new BasicNameValuePair("price_type", this.price_type));
        // channelId and clientType are constant for every submission, regardless of what the
        // Builder holds.
        pairs.add(new BasicNameValuePair("channelId", "1"));
        pairs.add(new BasicNameValuePair("clientType", "android"));
        pairs.add(new BasicNameValuePair("fingerprint", this.fingerPrint));
        if (!TextUtils.isEmpty(this.gift)) {
            pairs.add(new BasicNameValuePair("gift", this.gift));
        }
        if (!TextUtils.isEmpty(this.dealList)) {
            pairs.add(new BasicNameValuePair("dealList", this.dealList));
        }
        // The form keeps insertion order: order_id, user_phone, optional coupon_codes, price_type,
        // channelId, clientType, fingerprint, then optional gift and dealList.
        HttpPost request = new HttpPost(builder.toString());
        try {
            request.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Headers are computed from the same pairs list as the body, so any new form pair must be
        // added before this call to be reflected in them.
        ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), pairs, "POST"));
        return request;
    }

    public PayInfo convert(JsonElement data) throws IOException {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "5dc67dd7b0c03ae65427fb6034b91ece", 4611686018427387904L, new Class[]{JsonElement.class}, PayInfo.class)) {
            return (PayInfo) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "5dc67dd7b0c03ae65427fb6034b91ece", new Class[]{JsonElement.class}, PayInfo.class);
        }
        JsonObject jsonObject = data.getAsJsonObject();
        PayInfo payInfo = new PayInfo();
        // Each of these four fields is optional: it is set only when present, and a JSON null
        // becomes null, false or 0.0 instead of throwing.
        if (jsonObject.has("url")) {
            payInfo.setUrl(jsonObject.get("url").isJsonNull() ? null : jsonObject.get("url").getAsString());
        }
        if (jsonObject.has("mo_already_pay")) {
            payInfo.setMo_already_pay(jsonObject.get("mo_already_pay").isJsonNull() ? false : jsonObject.get("mo_already_pay").getAsBoolean());
        }
        if (jsonObject.has("go_already_pay")) {
            payInfo.setGo_already_pay(jsonObject.get("go_already_pay").isJsonNull() ? false : jsonObject.get("go_already_pay").getAsBoolean());
        }
        if (jsonObject.has("all_need_pay")) {
            payInfo.setAll_need_pay(jsonObject.get("all_need_pay").isJsonNull() ? 0.0d : jsonObject.get("all_need_pay").getAsDouble());
        }
        // success is required; if it is absent, getAsBoolean is called on null and throws a
        // NullPointerException.
        boolean isSuccess = jsonObject.get("success").getAsBoolean();
        payInfo.setRequestSucceed(isSuccess);
        if (isSuccess) {
            // When PayInfo's isNeedPay returns false, the data block is never read, and the result
            // has no trade number or pay token.
            if (!payInfo.isNeedPay()) {
                return payInfo;
            }
            JsonObject dataJson = jsonObject.get("data").getAsJsonObject();
            JsonElement tradeJson = dataJson.get("tradeno");
            // tradeno and pay_token may each be missing or JSON null; either case leaves the
            // matching field unset.
            if (!(tradeJson == null || (tradeJson instanceof JsonNull))) {
                payInfo.setTradeno(tradeJson.getAsString());
            }
            JsonElement payTokenJson = dataJson.get("pay_token");
            if (!(payTokenJson == null || (payTokenJson instanceof JsonNull))) {
                payInfo.setPayToken(payTokenJson.getAsString());
            }
        } else {
            // On failure, errCode and errMsg must both be present and non-null or this line
            // throws. The failure info sits beside whatever url and payment flags were read above.
            payInfo.setPayFailInfo(new PayFailInfo(jsonObject.get("errCode").getAsLong(), jsonObject.get("errMsg").getAsString()));
        }
        return payInfo;
    }

    /**
     * Static entry point that returns an empty Builder through the access constructor, passing a
     * null marker.
     */
    public static Builder build() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "330d998c0f99248a8f237e8cb8a0d1c8", 4611686018427387904L, new Class[0], Builder.class)) {
            return (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "330d998c0f99248a8f237e8cb8a0d1c8", new Class[0], Builder.class);
        }
        return new Builder(null);
    }

    public Uri getDataUri() {
        return null;
    }

    public void store(PayInfo data) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public PayInfo local() throws IOException {
        return null;
    }

    /**
     * Mutable holder of submission fields. Every setter returns this for chaining, and any field
     * never set reaches the request as null, or 0 for orderId.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String dealList;
        private String fingerPrint;
        private String gift;
        private String magicCards;
        private long orderId;
        private String price_type;
        private String user_phone;
        private String versionName;

        // Access constructor; the marker argument is always null.
        public Builder(PayMixSeatOrderRequestAccess access) {
            this();
            if (PatchProxy.isSupport(new Object[]{access}, this, changeQuickRedirect, false, "747adccd19b70234c90e5e1b98a8f8d2", 4611686018427387904L, new Class[]{PayMixSeatOrderRequestAccess.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{access}, this, changeQuickRedirect, false, "747adccd19b70234c90e5e1b98a8f8d2", new Class[]{PayMixSeatOrderRequestAccess.class}, Void.TYPE);
            }
        }

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8974b88e76aa464970581c3ac01e2c62", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8974b88e76aa464970581c3ac01e2c62", new Class[0], Void.TYPE);
                return;
            }
        }

        /**
         * Only orderId passes through the PatchProxy check; the other setters assign their value
         * directly.
         */
        public Builder orderId(long orderId) {
            if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "804e6e246e0bd540eee65e0dff1cbed3", 4611686018427387904L, new Class[]{Long.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "804e6e246e0bd540eee65e0dff1cbed3", new Class[]{Long.TYPE}, Builder.class);
            }
            this.orderId = orderId;
            return this;
        }

        public Builder userPhone(String user_phone) {
            this.user_phone = user_phone;
            return this;
        }

        public Builder magicCards(String magicCards) {
            this.magicCards = magicCards;
            return this;
        }

        public Builder fingerPrint(String fingerPrint) {
            this.fingerPrint = fingerPrint;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder priceType(String price_type) {
            this.price_type = price_type;
            return this;
        }

        public Builder gift(String gift) {
            this.gift = gift;
            return this;
        }

        public Builder dealList(String dealList) {
            this.dealList = dealList;
            return this;
        }

        /**
         * Each call creates a new request from the current fields, so one Builder can produce
         * several independent requests.
         */
        public PayMixSeatOrderRequest build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ecb3abb91fd00eb145acac21f5c0c92", 4611686018427387904L, new Class[0], PayMixSeatOrderRequest.class)) {
                return (PayMixSeatOrderRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ecb3abb91fd00eb145acac21f5c0c92", new Class[0], PayMixSeatOrderRequest.class);
            }
            return new PayMixSeatOrderRequest(this, null);
        }
    }
}
