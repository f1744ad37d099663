/*
 * Pages through the feedback entries of one user and app, filtered by the read flag, always from
 * the network. Callers set paging through setStart and setLimit, which only store fields.
 * getHttpUriRequest reads those fields when it builds the GET URL, so both setters must be called
 * before it.
 */
package com.meituan.movie.model.datarequest.options;

import android.net.Uri;

import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.options.bean.FeedbackBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class FeedbackListRequest extends DrareVelRequestBase<List<FeedbackBean>> implements DrareVelPageRequest<List<FeedbackBean>> {
    /**
     * The read filter is part of the format string, so Uri.parse already sees a query and later
     * parameters follow it after an ampersand.
     */
    public static final String API_PATH = "/v1/uid/%s/%s/feedbacks?read=%s";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appName;
    private int limit;
    private int offset;
    private boolean read;
    private String uid;

    public FeedbackListRequest(String uid, String appName, boolean read) {
        this.uid = uid;
        this.appName = appName;
        this.read = read;
    }

    protected List<FeedbackBean> local() throws IOException {
        return null;
    }

    protected void store(List<FeedbackBean> list) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // uid and appName go into the path unencoded, and String.valueOf renders read as true or
        // false.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("feedback") + String.format(API_PATH, new Object[]{this.uid, this.appName, String.valueOf(this.read)})).buildUpon();
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        // A limit of zero or less, as on a new instance, sends neither limit nor offset, so an
        // offset set alone is ignored. Example: read false, limit 20 and offset 40 give
        // .../feedbacks?read=false&token=<token>&limit=20&offset=40.
        if (this.limit > 0) {
            buildUpon.appendQueryParameter("limit", String.valueOf(this.limit)).appendQueryParameter("offset", String.valueOf(this.offset));
        }
        return new HttpGet(buildUpon.build().toString());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public void setStart(int offset) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false)) {
            this.offset = offset;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false);
        }
    }

    public void setLimit(int limit) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false)) {
            this.limit = limit;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(limit)}, this, changeQuickRedirect, false);
        }
    }
}
