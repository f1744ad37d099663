/*
 * Builds a form-encoded POST to the buy-ticket path on the noapi host from a show sequence number,
 * show date, fingerprint and migrate value, then reads the answer from the reply's Location header
 * rather than its body. getHttpUriRequest prepares the request and handleResponse turns the reply
 * into the redirect target string. local, store, getDataUri and isLocalValid keep and report
 * nothing locally, so no earlier result is reused.
 */
package com.meituan.movie.model.datarequest.buySeat;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CreateWandaSeatRequest extends DrareVelRequestBase<String> {
    private static final String WANDA_SEAT_PATH = "/outer/buyTicket.do";
    /**
     * Shared by all instances; when it is set and PatchProxy.isSupport accepts a call, the methods
     * below return through PatchProxy.accessDispatch and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String showSeqNo;
    private String showDate;
    private String fingerprint;
    private String migrate;
    private String redirectsUrl;

    public CreateWandaSeatRequest(String showSeqNo, String showDate, String fingerprint, String migrate) {
        this.showDate = showDate;
        this.showSeqNo = showSeqNo;
        this.fingerprint = fingerprint;
        this.migrate = migrate;
    }

    public String getRedirectsUrl() {
        return this.redirectsUrl;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The path holds no format specifiers and no arguments are passed, so format returns it
        // unchanged and it is appended to the noapi base as is.
        String format = String.format(WANDA_SEAT_PATH, new Object[0]);
        HttpPost httpPost = new HttpPost(apiProvider.get("noapi") + format);
        // The same list feeds both the form body and the header computation below, so every field
        // has to be added before the entity is built.
        List params = new ArrayList();
        params.add(new BasicNameValuePair("seqNo", this.showSeqNo));
        params.add(new BasicNameValuePair("showDate", this.showDate));
        params.add(new BasicNameValuePair("clientType", "android"));
        params.add(new BasicNameValuePair("channelId", PaySeatRequest.CHANNEL_ID));
        params.add(new BasicNameValuePair("orderSource", "movie"));
        params.add(new BasicNameValuePair("innerPay", "true"));
        params.add(new BasicNameValuePair("fingerprint", this.fingerprint));
        params.add(new BasicNameValuePair("migrate", this.migrate));
        UrlEncodedFormEntity httpEntity = null;
        try {
            httpEntity = new UrlEncodedFormEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        httpPost.setEntity(httpEntity);
        // Headers come from the account token, the exact form fields sent and the method name, so
        // they match the body built above.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), params, "POST"));
    }

    protected String local() throws IOException {
        return null;
    }

    protected void store(String location) {
    }

    public Uri getDataUri() {
        return null;
    }

    /**
     * Returns the Location header value when one is present, so a reply whose Location points at
     * some URL yields that URL; without the header it throws HttpResponseException coded 404,
     * whatever status the server actually sent.
     */
    public String handleResponse(HttpResponse response) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false);
        } else if (response.getFirstHeader("Location") != null) {
            return response.getFirstHeader("Location").getValue();
        } else {
            throw new HttpResponseException(404, "请求失败，请稍后重试");
        }
    }

    public boolean isLocalValid() {
        return false;
    }
}
