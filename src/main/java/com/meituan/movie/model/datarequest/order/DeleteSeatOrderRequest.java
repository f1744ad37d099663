/*
 * Deletes a seat order through a POST whose method is named in the path's query string. The URL is
 * the "drarevel_order" base plus the formatted path, the form body holds the account token and the
 * common parameters, and the headers are computed from a second copy of that form.
 * convertDataElement reports success from the "id" field of the reply. No local copy is kept:
 * isLocalValid is false, local returns null and store does nothing.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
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

public class DeleteSeatOrderRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The query string is part of the path, so order 42 gives "/v5/order/42.json?method=delete"
     * before the base is prepended.
     */
    private static final String PATH = "/v5/order/%s.json?method=delete";
    private long orderId;

    public DeleteSeatOrderRequest(long orderId) {
        // When a dispatch is supported it takes over and orderId stays 0.
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "fcfaeaa442bc7b92b6f8b33741af2491", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "fcfaeaa442bc7b92b6f8b33741af2491", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.orderId = orderId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e024bba7a07628f0e1ff1631092a17d3", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e024bba7a07628f0e1ff1631092a17d3", new Class[0], HttpUriRequest.class);
        }
        // The order id appears only in the URL, not in the form.
        HttpPost post = new HttpPost(apiProvider.get("drarevel_order") + String.format(PATH, orderId));
        try {
            post.setEntity(new UrlEncodedFormEntity(generateRequestParams(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // won't happen
        }
        // generateRequestParams is called again here, so the headers get their own list.
        return ApiUtils.addHeaders(post, ApiUtils.getHeaderPairs(accountProvider.getToken(), generateRequestParams(), "POST"));
    }

    public List<BasicNameValuePair> generateRequestParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ce233bb34ef5f9e3d210510f23867ba", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ce233bb34ef5f9e3d210510f23867ba", new Class[0], List.class);
        }
        List<BasicNameValuePair> form = new ArrayList<>();
        // The token goes into the body here and is also passed separately to getHeaderPairs.
        form.add(new BasicNameValuePair("token", accountProvider.getToken()));
        ApiUtils.addDrarevelParams(form);
        return form;
    }

    @Override
    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "dc4e8f0f4576ff9449da16d6e2dc6a5c", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "dc4e8f0f4576ff9449da16d6e2dc6a5c", new Class[]{JsonElement.class}, Boolean.class);
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A reply with no "id" counts as failure.
        if (!jsonObject.has("id")) {
            return false;
        }
        // Any id other than -1 counts as success: {"id":42} gives true and {"id":-1} gives false.
        return jsonObject.get("id").getAsInt() != -1;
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
    public Boolean local() throws IOException {
        return null;
    }

    @Override
    public void store(Boolean aBoolean) {

    }
}
