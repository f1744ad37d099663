/*
 * Fetches one unpaid order as a SeatOrder through a POST to the drarevel_order host.
 * getHttpUriRequest joins three steps. getFullUrl places the id in the path, generateRequestParams
 * builds the form pairs, and ApiUtils.addHeaders attaches headers computed from the account token
 * and a second, identically built pair list. The local hooks return null or false, and store does
 * nothing.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.SeatOrder;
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

/**
 * Asks for the detail of an unpaid order. The order id goes in the path, and the body carries only
 * channelId plus the shared drarevel params.
 */
public class UnpaidSeatOrderDetailRequest extends DrareVelRequestBase<SeatOrder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PATH = "/v7/order/%s/unpaid.json";
    /**
     * Formatted into PATH, so for example 123 yields /v7/order/123/unpaid.json.
     */
    private long orderId;

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected SeatOrder local() throws IOException {
        return null;
    }

    @Override
    protected void store(SeatOrder order) {
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    public UnpaidSeatOrderDetailRequest(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // A supporting installed patch supplies the request instead of the code below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        String url = getFullUrl();
        HttpPost httpPost = new HttpPost(url);
        try {
            UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(generateRequestParams(), "UTF-8");
            httpPost.setEntity(urlEncodedFormEntity);
        } catch (UnsupportedEncodingException e) {
        }
        // The header pairs come from a fresh call to generateRequestParams, which yields the same
        // two-part list as the body.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(accountProvider.getToken(),
                generateRequestParams(), "POST"));
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The URL gets no query parameters; the formatted path is simply appended to the host that
        // apiProvider returns.
        Uri.Builder uriBuilder = Uri.parse(apiProvider.get("drarevel_order") + String.format(PATH, orderId)).
                buildUpon();
        return uriBuilder.toString();
    }

    protected List<BasicNameValuePair> generateRequestParams() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<BasicNameValuePair>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();
        // channelId is fixed at 1, the same value CreateSeatOrderRequest sends.
        requestParams.add(new BasicNameValuePair("channelId", "1"));
        ApiUtils.addDrarevelParams(requestParams);
        return requestParams;
    }
}
