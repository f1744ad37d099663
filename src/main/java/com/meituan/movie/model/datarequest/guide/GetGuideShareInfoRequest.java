/*
 * Fetches share info for the new-user guide of one movie. The constructor keeps movieId, and
 * getHttpUriRequest fills it and the account token into a fixed URL template and sends a GET. No
 * convertDataElement override appears here, and no local cache is used.
 */
package com.meituan.movie.model.datarequest.guide;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetGuideShareInfoRequest extends DrareVelRequestBase<GuideShareBean> {
    /**
     * The first %s takes movieId and the second the token, so movieId "5" gives
     * .../newGuide/share/5.json?token=<token>; String.format inserts both values as they are,
     * without URL encoding.
     */
    private static final String URL_ID = "https://m.movieapp.example/newGuide/share/%s.json?token=%s";
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    private String movieId;

    public GetGuideShareInfoRequest(String movieId) {
        this.movieId = movieId;
    }


    @Override
    protected GuideShareBean local() throws IOException {
        return null;
    }

    @Override
    protected void store(GuideShareBean data) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // A patch redirect that supports this call supplies the request instead of the template
        // below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        return new HttpGet(String.format(URL_ID, movieId, accountProvider.getToken()));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}
