/*
 * Pages through the latest actor-trend feed. getUrl supplies the drarevel_sns base plus
 * /star/feed.json, and getFullUrl adds offset and limit from the inherited start and limit fields.
 * getHttpUriRequest sends the result as a GET, listDataElementName names the response element
 * holding the list, and nothing is cached locally.
 */
package com.meituan.movie.model.datarequest.filmmaker;

import android.net.Uri;

import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.movie.model.datarequest.filmmaker.bean.ActorTrendFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class LatestActorTrendRequest extends PageRequestBase<List<ActorTrendFeed>> {

    private static final String PATH = "/star/feed.json";
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected List<ActorTrendFeed> local() throws IOException {
        return null;
    }

    @Override
    protected void store(List<ActorTrendFeed> data) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // The page parameters are read when this is called, so the current start and limit at that
        // moment decide which page is fetched.
        return new HttpGet(getFullUrl());
    }


    @Override
    protected String getUrl() {
        return apiProvider.get("drarevel_sns").concat(PATH);
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Uri.Builder encodes the query; with start 20 and limit 10 the URL ends in
        // ?offset=20&limit=10.
        Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
        builder.appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit));
        return builder.toString();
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
    protected String listDataElementName() {
        return "feedList";
    }
}
