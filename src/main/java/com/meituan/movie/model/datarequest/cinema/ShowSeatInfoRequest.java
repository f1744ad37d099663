/*
 * Builds a form POST for one show's seats: getUrl joins the base address from the api provider
 * with PATH, and generateRequestParams lists the cinema, the show, fixed channel and client values
 * and an optional fingerprint. The same parameters go into the body and into the header pairs
 * ApiUtils computes with the account token.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.cinema.bean.SeatInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches the seat map of one show of a cinema, by form POST, as the older seat page reads it
 * (SeatInfo: the hall's sections of rows of seats, the prices by seat count, the buy limit). Its
 * path is modelled on SeatInfoRequest's; it is never cached.
 */
public class ShowSeatInfoRequest extends DrareVelRequestBase<SeatInfo> {
    private static final String PATH = "/seat/v5/show/seats.json";
    private final String cinemaId;
    private final String showId;
    private final String fingerprint;

    public ShowSeatInfoRequest(String cinemaId, String showId, String fingerprint) {
        this.cinemaId = cinemaId;
        this.showId = showId;
        this.fingerprint = fingerprint;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        HttpPost httpPost = new HttpPost(getUrl());
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(generateRequestParams(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        // generateRequestParams runs again here and builds a fresh list with the same values as
        // the body, so the header pairs are computed over exactly what is posted.
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), generateRequestParams(), "POST"));
    }

    @Override
    public String getUrl() {
        return new StringBuilder(this.apiProvider.get("drarevel_new")).append(PATH).toString();
    }

    private List<BasicNameValuePair> generateRequestParams() {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cinemaId", this.cinemaId));
        params.add(new BasicNameValuePair("showId", this.showId));
        // channelId is always 1 and clientType always android for this request.
        params.add(new BasicNameValuePair("channelId", "1"));
        params.add(new BasicNameValuePair("clientType", "android"));
        // TextUtils.isEmpty covers both null and empty, so in either case the fingerprint
        // parameter is left out rather than sent empty.
        if (!TextUtils.isEmpty(this.fingerprint)) {
            params.add(new BasicNameValuePair("fingerprint", this.fingerprint));
        }
        // ApiUtils adds its shared parameters last, after this request's own.
        ApiUtils.addDrarevelParams(params);
        return params;
    }

    @Override
    protected void store(SeatInfo seatInfo) {
    }

    @Override
    protected SeatInfo local() throws IOException {
        // Returns null, and with isLocalValid returning false there is never a stored copy to fall
        // back on.
        return null;
    }

    @Override
    protected boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
