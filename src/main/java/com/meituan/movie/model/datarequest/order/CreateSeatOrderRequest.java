/*
 * Submits a new seat order. getHttpUriRequest takes the bare URL from getFullUrl and encodes the
 * pairs from generateRequestParams as the UTF-8 form body of a POST. It then adds headers derived
 * from the account token together with those same pairs. The pairs come from the SeatOrderParams
 * given to the constructor, plus two fixed values and the shared drarevel params.
 */
package com.meituan.movie.model.datarequest.order;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.order.bean.SeatOrderParams;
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
 * Posts a seat order as a UTF-8 form body to the drarevel_order host. Nothing is read from or
 * written to local storage.
 */
public class CreateSeatOrderRequest extends DrareVelRequestBase<SeatOrder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String PATH = "/v8/user/createOrder.json";
    /**
     * This is the source of every order field. It must be non-null before the request is built,
     * since generateRequestParams reads it without a check.
     */
    private SeatOrderParams orderParams;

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

    public CreateSeatOrderRequest(SeatOrderParams seatOrderParams) {
        orderParams = seatOrderParams;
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
        // generateRequestParams runs a second time here and builds a fresh list with the same
        // pairs as the body. A field added there therefore reaches both the body and the header
        // computation.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(accountProvider.getToken(),
                generateRequestParams(), "POST"));
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // No query parameters are added to the URL. The shared drarevel params travel in the form
        // body instead.
        Uri.Builder uriBuilder = Uri.parse(new StringBuilder(apiProvider.get("drarevel_order")).append(PATH).
                toString()).buildUpon();
        return uriBuilder.toString();
    }

    protected List<BasicNameValuePair> generateRequestParams() {
        // A supporting installed patch supplies the pair list instead of the code below.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<BasicNameValuePair>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        List<BasicNameValuePair> requestParams = new ArrayList<BasicNameValuePair>();

        requestParams.add(new BasicNameValuePair("sectionId", orderParams.getSectionId()));
        requestParams.add(new BasicNameValuePair("sectionName", orderParams.getSectionName()));
        requestParams.add(new BasicNameValuePair("seats", orderParams.getSeats()));
        requestParams.add(new BasicNameValuePair("clientType", "android"));
        requestParams.add(new BasicNameValuePair("seqNo", orderParams.getSeqNo()));
        requestParams.add(new BasicNameValuePair("userPhone", orderParams.getUserPhone()));
        // clientType and channelId are constants. The other values come straight from orderParams
        // and are sent as given.
        requestParams.add(new BasicNameValuePair("channelId", "1"));
        requestParams.add(new BasicNameValuePair("originalPrice", orderParams.getOriginalPrice()));
        requestParams.add(new BasicNameValuePair("migrate", orderParams.getMigrate()));
        // The shared drarevel params are appended after the fixed fields, so the fingerprint, when
        // present, is the last pair.
        ApiUtils.addDrarevelParams(requestParams);
        // The fingerprint pair is left out entirely when the value is null or empty, rather than
        // being sent blank.
        if (!TextUtils.isEmpty(orderParams.getFingerprint())) {
            requestParams.add(new BasicNameValuePair("fingerprint", orderParams.getFingerprint()));
        }
        return requestParams;
    }
}
