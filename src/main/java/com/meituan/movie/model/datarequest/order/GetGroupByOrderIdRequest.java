/*
 * Fetches the group order linked to one movie order. The constructor stores the order id. getUrl
 * appends that id as an orderId query parameter to the trade host plus the fixed path.
 * getHttpUriRequest wraps that URL in a GET with headers built from the account token, and convert
 * turns the JSON reply into a GroupByOrderIdResult. Each method first asks PatchProxy whether a
 * redirect is registered; if so, it returns the dispatch result instead of running its own body.
 * accountProvider, apiProvider and gson come from the base class.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.movie.model.datarequest.order.bean.OrderSnackBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetGroupByOrderIdRequest extends CommonBytesInfoRequest<GroupByOrderIdResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/getGroupOrderById.json";
    private long orderId;

    public GetGroupByOrderIdRequest(long orderId) {
        // When the redirect handles construction, the constructor returns early and the orderId
        // assignment below is skipped, so the field keeps its default 0.
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "38b6035845f4451b257c42e226e8211c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "38b6035845f4451b257c42e226e8211c", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.orderId = orderId;
    }

    public long getValidity() {
        return 604800000L;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "993f27606682af2faa37f8e0b0c46f18", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "993f27606682af2faa37f8e0b0c46f18", new Class[0], HttpUriRequest.class);
        }
        HttpGet request = new HttpGet(getUrl());
        // A GET has no body pairs, so an empty list goes to getHeaderPairs along with the token
        // and the method name.
        ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), Collections.emptyList(), "GET"));
        return request;
    }

    public GroupByOrderIdResult convert(JsonElement data) throws IOException {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "3d840414790c6ab115c6d5e468c60371", 4611686018427387904L, new Class[]{JsonElement.class}, GroupByOrderIdResult.class)) {
            return (GroupByOrderIdResult) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "3d840414790c6ab115c6d5e468c60371", new Class[]{JsonElement.class}, GroupByOrderIdResult.class);
        }
        GroupByOrderIdResult result = new GroupByOrderIdResult();
        JsonObject jsonObject = data.getAsJsonObject();
        // success is read unconditionally: if the reply lacks it, get returns null and
        // getAsBoolean throws a NullPointerException.
        boolean success = jsonObject.get("success").getAsBoolean();
        result.setIsSuccess(success);
        // Only a successful reply is parsed further; on failure the result carries
        // isSuccess=false, with every other field at its default.
        if (success) {
            JsonObject json = jsonObject.get("data").getAsJsonObject();
            // Both keys are optional, so a missing groupOrderId or tOrderInfo leaves that field
            // unset instead of failing the conversion.
            if (json.has("groupOrderId")) {
                result.setGroupOrderId(json.get("groupOrderId").getAsLong());
            }
            if (json.has("tOrderInfo")) {
                // The anonymous TypeToken keeps the generic type List<OrderSnackBean> at runtime,
                // so gson builds OrderSnackBean elements; the raw List cast suits the setter.
                result.setSnackBeanList((List) this.gson.fromJson(json.get("tOrderInfo"), new TypeToken<List<OrderSnackBean>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                }.getType()));
            }
        }
        return result;
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3564a831ab8825994d442253fbc42743", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3564a831ab8825994d442253fbc42743", new Class[0], String.class);
        }
        Uri.Builder builder = Uri.parse(this.apiProvider.get("trade").concat(PATH)).buildUpon();
        // For order 42 this yields <trade>/getGroupOrderById.json?orderId=42.
        builder.appendQueryParameter("orderId", Long.toString(this.orderId));
        return builder.toString();
    }
}
