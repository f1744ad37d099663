/*
 * Fetches feedback statistics for one user and app, always from the network and never from a local
 * copy, with a GET to <feedback base>/v1/uid/<uid>/<appName>/feedback-stats?token=<token>.
 */
package com.meituan.movie.model.datarequest.options;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.options.bean.FeedbackState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class FeedbackStateRequest extends DrareVelRequestBase<FeedbackState> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appName;
    private String uid;

    public FeedbackStateRequest(String uid, String appName) {
        this.uid = uid;
        this.appName = appName;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    protected FeedbackState local() throws IOException {
        return null;
    }

    protected void store(FeedbackState feedbackState) {
    }

    public HttpUriRequest getHttpUriRequest() {
        // A patch redirect that PatchProxy reports as supporting this call returns its own request
        // instead.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("feedback")).buildUpon();
        // appendPath encodes each segment, so a uid or app name that contains a slash or spaces
        // stays one path segment, unlike the String.format paths of the other feedback requests.
        buildUpon.appendPath("v1").appendPath("uid").appendPath(this.uid).appendPath(this.appName).appendPath("feedback-stats");
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        return new HttpGet(buildUpon.build().toString());
    }
}
