package com.meituan.movie.model.datarequest.community.news;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Pages the hot comments of one news item from the "comments" element. It has the same parameters
 * as the plain comment list but a different path.
 */
public class GetNewsHotCommentsListRequest extends PageRequestBase<List<NewsComment>> {
    private static final String PATH = "/news/%s/comments/hot.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long news_id;

    public GetNewsHotCommentsListRequest(long news_id) {
        this.news_id = news_id;
    }

    protected String listDataElementName() {
        return "comments";
    }

    protected List<NewsComment> local() throws IOException {
        return null;
    }

    protected void store(List<NewsComment> dataToStore) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
        builder.appendQueryParameter("newsId", String.valueOf(this.news_id));
        // The timestamp from getPageBaseTime is sent alongside offset and limit on each page.
        builder.appendQueryParameter("timestamp", String.valueOf(getPageBaseTime()));
        builder.appendQueryParameter("offset", String.valueOf(this.start));
        builder.appendQueryParameter("limit", String.valueOf(this.limit));
        // Token headers are attached from the account provider.
        return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public Uri getDataUri() {
        return null;
    }

    protected String getUrl() {
        return this.apiProvider.get("drarevel_sns").concat(String.format(PATH, new Object[]{Long.valueOf(this.news_id)}));
    }

    public boolean isLocalValid() {
        return false;
    }
}
