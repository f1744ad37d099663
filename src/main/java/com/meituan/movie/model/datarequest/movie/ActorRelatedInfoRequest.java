/*
 * Builds an authenticated GET for one actor's feature tags; the base class types its result as a
 * list of ActorRelateBean, and getUrl supplies the full address.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelateBean;

import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorRelatedInfoRequest extends CommonBytesInfoRequest<List<ActorRelateBean>> {

    private static final String PATH = "/celebrity/%d/feature/tags.json";

    private long actorId;

    public ActorRelatedInfoRequest(long actorId){
        this.actorId = actorId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        HttpUriRequest httpUriRequest = new HttpGet(getUrl());
        // The request carries the header pairs that ApiUtils builds from the current account
        // token.
        return ApiUtils.addHeaders(httpUriRequest, ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    protected String getUrl() {
        // E.g. actorId 42 appends /celebrity/42/feature/tags.json to the base URL stored under
        // drarevel_mmdb.
        Uri.Builder uriBuilder = Uri.parse(apiProvider.get("drarevel_mmdb").concat(String.format(PATH,actorId))).buildUpon();
        return uriBuilder.toString();
    }

}
