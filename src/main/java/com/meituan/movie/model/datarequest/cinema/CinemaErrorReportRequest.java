/*
 * Sends a user's error report about a cinema. The constructor records the cinema id, error type,
 * description and contact. getHttpUriRequest posts the last three as a UTF-8 form to the
 * "drarevel" base plus the feedback path for that cinema. Unlike the comment requests, no account
 * token or user id is attached, and the local-storage overrides keep nothing.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.cinema.bean.FastInteger;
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

public class CinemaErrorReportRequest extends DrareVelRequestBase<FastInteger> {
    /**
     * cinemaId fills the %d, so 7 gives "/v1/feedback/cinema/7.json".
     */
    public static final String CINEMA_ERROR_URL = "/v1/feedback/cinema/%d.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cinemaId;
    public String contact;
    public String desc;
    public String type;

    public CinemaErrorReportRequest(long cinemaId, String type, String desc, String contact) {
        // When the patch hook handles construction, the fields are left at 0 and null.
        Object[] objArr = new Object[]{new Long(cinemaId), type, desc, contact};
        ChangeQuickRedirect changeQuickRedirect = CinemaErrorReportRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "707f9f2397c91a76b97102e599a51287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "707f9f2397c91a76b97102e599a51287");
            return;
        }
        this.cinemaId = cinemaId;
        this.type = type;
        this.desc = desc;
        this.contact = contact;
    }

    @Override
    public void store(FastInteger fastInteger) {
    }

    @Override
    public FastInteger local() throws IOException {
        return null;
    }

    /**
     * Returning false here, with local giving null and store doing nothing, means no report result
     * is kept locally.
     */
    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaErrorReportRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c0201d6db16ee2f8cd68727183ff7a7e", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c0201d6db16ee2f8cd68727183ff7a7e");
        }
        HttpPost post = new HttpPost(this.apiProvider.get("drarevel") + String.format(CINEMA_ERROR_URL, new Object[]{Long.valueOf(this.cinemaId)}));
        List<BasicNameValuePair> params = new ArrayList();
        // The field named type is sent under the key "errors". All three values are added even
        // when null.
        params.add(new BasicNameValuePair("errors", this.type));
        params.add(new BasicNameValuePair("desc", this.desc));
        params.add(new BasicNameValuePair("contact", this.contact));
        UrlEncodedFormEntity urlEncodedFormEntity = null;
        try {
            // Encoding the pairs in UTF-8 keeps non-ASCII descriptions and contact details intact
            // in the form body.
            urlEncodedFormEntity = new UrlEncodedFormEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        post.setEntity(urlEncodedFormEntity);
        return post;
    }
}
