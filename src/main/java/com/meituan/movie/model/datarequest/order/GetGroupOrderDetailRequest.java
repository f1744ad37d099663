/*
 * Builds the HTTP GET that fetches one group order's detail and turns the reply into a GroupOrder.
 * The URL is the "group" base from apiProvider plus PATH filled with the current user id, followed
 * by query parameters for deal type, token, the order id and the wanted deal fields. The local
 * hooks hold nothing: local returns null, isLocalValid reports false and store discards its data,
 * so a result comes only from the request.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetGroupOrderDetailRequest extends DrareVelRequestBase<GroupOrder> {
    public long groupOrderId;
    public final static String PATH = "/v1/user/%s/ordercenternew/id";

    public GetGroupOrderDetailRequest(long groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    private String getFullUrl() {
        Uri uri = Uri.parse(apiProvider.get("group") + String.format(PATH, accountProvider.getUserId()));
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("dealtype", "movie")
                .appendQueryParameter("token", accountProvider.getToken())
                .appendQueryParameter("orderIds", "" + groupOrderId)
                .appendQueryParameter("dealFields", getDealFields());
        return builder.toString();
    }

    @Override
    public GroupOrder local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public void store(GroupOrder data) {

    }

    @Override
    public GroupOrder convertDataElement(JsonElement e) {
        // The reply is expected as an array and only its first element is parsed; a non-array or
        // an empty array yields null.
        if (e.isJsonArray() && e.getAsJsonArray().size() > 0) {
            return gson.fromJson(e.getAsJsonArray().get(0), GroupOrder.class);
        } else {
            return null;
        }
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    /**
     * Gives the fixed comma-separated list smstitle,price,refund,menu,terms,rdplocs,dt, sent as
     * dealFields.
     */
    private String getDealFields() {
        StringBuilder builder = new StringBuilder("");
        builder.append("smstitle")
                .append(",price")
                .append(",refund")
                .append(",menu")
                .append(",terms")
                .append(",rdplocs")
                .append(",dt");
        return builder.toString();
    }
}
