/*
 * Builds the GET that fetches the red packet attached to an order. The constructor keeps the order
 * id, city, channel id and device id. getHttpUriRequest builds on the private getFullUrl, which
 * formats the order id into the path under the drarevel_coupon host and appends the shared
 * drarevel parameters plus orderId, channelId and dvid; token headers are then added. getUrl only
 * defers to the base class. Nothing is kept locally: getDataUri and local return null, store
 * ignores its data, and isLocalValid is false.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.order.bean.RedPacket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetRedPacketRequest extends DrareVelRequestBase<RedPacket> {
    private static final String PATH = "/redenvelop/%s";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String channelId;
    private String city;
    private String deviceId;
    private long orderId;

    public GetRedPacketRequest(long orderId, String city, String channelId, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId), city, channelId, deviceId}, this, changeQuickRedirect, false, "a24db780260011e8826ccfdff8fbe867", 4611686018427387904L, new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId), city, channelId, deviceId}, this, changeQuickRedirect, false, "a24db780260011e8826ccfdff8fbe867", new Class[]{Long.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.orderId = orderId;
        this.city = city;
        this.channelId = channelId;
        this.deviceId = deviceId;
    }

    public String getUrl() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8797dc4786bf03b4f547226aafc1859c", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8797dc4786bf03b4f547226aafc1859c", new Class[0], String.class) : super.getUrl();
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b44f1c72fe8bc78137f393278716636a", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b44f1c72fe8bc78137f393278716636a", new Class[0], HttpUriRequest.class);
        }
        // The request targets getFullUrl rather than getUrl, so the order-specific path and
        // parameters come from this class.
        HttpGet request = new HttpGet(getFullUrl());
        return ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "GET"));
    }

    private String getFullUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fae1371a1fd2c3cb2a001179392a2d32", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fae1371a1fd2c3cb2a001179392a2d32", new Class[0], String.class);
        }
        // Order 42 gives <drarevel_coupon>/redenvelop/42; the same id appears again below as the
        // orderId query parameter.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_coupon") + String.format(PATH, new Object[]{Long.valueOf(this.orderId)})).buildUpon();
        // Parameters added by addDrarevelParams come before the order fields. String.valueOf turns a
        // null channelId into the text "null".
        ApiUtils.addDrarevelParams(builder).appendQueryParameter("orderId", String.valueOf(this.orderId)).appendQueryParameter("channelId", String.valueOf(this.channelId)).appendQueryParameter("dvid", this.deviceId);
        return builder.toString();
    }

    public Uri getDataUri() {
        return null;
    }

    public void store(RedPacket data) {
    }

    /**
     * With store doing nothing and local returning null, there is never a stored red packet for
     * the base class to serve.
     */
    public boolean isLocalValid() {
        return false;
    }

    public RedPacket local() throws IOException {
        return null;
    }
}
