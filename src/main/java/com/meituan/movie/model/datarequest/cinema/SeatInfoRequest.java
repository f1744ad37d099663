/*
 * Posts a show's sequence number to the seat endpoint and turns the response into a MovieSeatInfo
 * whose seat grid has its unused leading rows and columns removed. getUrl joins the host from
 * apiProvider with PATH, and generateRequestParams builds the form fields. getHttpUriRequest sends
 * those fields as a UTF-8 form body and also hands them to ApiUtils.getHeaderPairs with the method
 * name. convertDataElement lets the base class parse the JSON, then handleSeats trims each region
 * in place. No local copy is kept.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class SeatInfoRequest extends DrareVelRequestBase<MovieSeatInfo> {
    private static final String PATH = "/seat/v6/show/seats.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String date;
    /**
     * Optional, and sent only when not empty.
     */
    private String fingerprint;
    private String showSeqNo;

    public SeatInfoRequest(String showSeqNo, String date, String fingerprint) {
        if (PatchProxy.isSupportConstructor(new Object[]{showSeqNo, date, fingerprint}, this, changeQuickRedirect, false, "f293119b8a07a7d9a33da1b5fa3e5ca2", new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showSeqNo, date, fingerprint}, this, changeQuickRedirect, false, "f293119b8a07a7d9a33da1b5fa3e5ca2", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        this.showSeqNo = showSeqNo;
        this.date = date;
        this.fingerprint = fingerprint;
    }

    public HttpUriRequest getHttpUriRequest() {
        UrlEncodedFormEntity urlEncodedFormEntity;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b583d04670e9f4a8979232cd18ea90ef", new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b583d04670e9f4a8979232cd18ea90ef", new Class[0], HttpUriRequest.class);
        }
        // The host comes from apiProvider under "drarevel_new", followed by PATH.
        HttpPost httpPost = new HttpPost(getUrl());
        try {
            // generateRequestParams runs twice, once here for the body and once for the header
            // pairs, and each call builds a new list.
            urlEncodedFormEntity = new UrlEncodedFormEntity(generateRequestParams(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            urlEncodedFormEntity = null;
        }
        httpPost.setEntity(urlEncodedFormEntity);
        return ApiUtils.addHeaders(httpPost, ApiUtils.getHeaderPairs(this.accountProvider.getToken(), generateRequestParams(), "POST"));
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1c13929335b551f960f41364ed7d7a4b", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1c13929335b551f960f41364ed7d7a4b", new Class[0], String.class);
        }
        // PATH already begins with '/', so nothing is inserted between the host and the path.
        return new StringBuilder(this.apiProvider.get("drarevel_new")).append(PATH).toString();
    }

    public List<BasicNameValuePair> generateRequestParams() {
        List<BasicNameValuePair> params;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "687348cd1b8d0f5559e469007d0801af", new Class[0], List.class)) {
            params = (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "687348cd1b8d0f5559e469007d0801af", new Class[0], List.class);
        } else {
            params = new ArrayList<>();
            params.add(new BasicNameValuePair("seqNo", this.showSeqNo));
            params.add(new BasicNameValuePair("channelId", "1"));
            params.add(new BasicNameValuePair("clientType", "android"));
            // TextUtils.isEmpty treats null and "" alike, so either one leaves fingerprint out of
            // both the body and the header parameters.
            if (!TextUtils.isEmpty(this.fingerprint)) {
                params.add(new BasicNameValuePair("fingerprint", this.fingerprint));
            }
            // ApiUtils.addDrarevelParams adds its parameters after the fields above.
            ApiUtils.addDrarevelParams(params);
        }
        return params;
    }

    public MovieSeatInfo convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "0149a585d9d78291737e66e90a61f63c", new Class[]{JsonElement.class}, MovieSeatInfo.class)) {
            return (MovieSeatInfo) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "0149a585d9d78291737e66e90a61f63c", new Class[]{JsonElement.class}, MovieSeatInfo.class);
        }
        // The base class parses the JSON, and handleSeats then edits that same object in place, so
        // callers receive the trimmed grid.
        MovieSeatInfo movieSeatInfo = super.convertDataElement(jsonElement);
        handleSeats(movieSeatInfo);
        return movieSeatInfo;
    }

    // Drops leading rows without seats and the leading empty columns that all rows share.
    private void handleSeats(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "e4f823acacb597e66699bd2db8c5ffa9", new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, false, "e4f823acacb597e66699bd2db8c5ffa9", new Class[]{MovieSeatInfo.class}, Void.TYPE);
            return;
        }
        // A null region list leaves the object unchanged.
        List<MovieRegion> sections = movieSeatInfo.getRegion();
        if (sections != null) {
            for (MovieRegion movieSection : sections) {
                // isAllEmpty stays true until the first row that holds seats, so only rows before
                // that one are removed. Empty rows after it are kept.
                boolean isAllEmpty = true;
                // minEmptyCol tracks the smallest last-empty index across rows. Starting at
                // Integer.MAX_VALUE lets the first row with seats set it.
                int minEmptyCol = Integer.MAX_VALUE;
                Iterator<MovieRow> rows = movieSection.rows.iterator();
                while (rows.hasNext()) {
                    List<MovieSeat> seatList = rows.next().getColumns();
                    if (seatList == null || seatList.isEmpty()) {
                        if (isAllEmpty) {
                            rows.remove();
                        }
                    } else {
                        int size = seatList.size();
                        // Index of the last seat in the row's unbroken run of status-0 seats from
                        // the left. It stays -1 when the first seat has another status.
                        int maxEmptyCol = -1;
                        int j = 0;
                        while (j < size) {
                            MovieSeat seat = seatList.get(j);
                            // A seat counts as empty when its status is 0. The scan stops at the
                            // first seat with any other status.
                            if (seat.seatStatus != 0) {
                                break;
                            }
                            maxEmptyCol = j;
                            j++;
                        }
                        // A row whose first seat is not empty means no column can be trimmed.
                        // minEmptyCol becomes -1 and the row scan stops, so later rows, even empty
                        // ones, are left as they are.
                        if (maxEmptyCol == -1) {
                            minEmptyCol = -1;
                            break;
                        }
                        isAllEmpty = false;
                        // maxEmptyCol is already known to be at least 0 here. Keeping the minimum
                        // means only columns that are empty in every scanned row with seats get
                        // removed.
                        if (maxEmptyCol >= 0 && maxEmptyCol < minEmptyCol) {
                            minEmptyCol = maxEmptyCol;
                        }
                    }
                }
                // Trimming needs at least one row with seats and no row that blocked it. A region
                // whose rows were all empty has those rows removed above, but its columnSize is
                // left alone.
                if (minEmptyCol >= 0 && !isAllEmpty) {
                    // Example: rows with 3 and 2 leading empty seats give maxEmptyCol 2 and 1.
                    // minEmptyCol is then 1, so two columns go and columnSize 12 becomes 10.
                    movieSection.columnSize -= minEmptyCol + 1;
                    int rowsSize = movieSection.rows.size();
                    for (int i = 0; i < rowsSize; i++) {
                        List<MovieSeat> seatList2 = movieSection.rows.get(i).getColumns();
                        if (seatList2 != null && !seatList2.isEmpty()) {
                            Iterator<MovieSeat> items = seatList2.iterator();
                            // The iterator visits every seat but removes only while k ≤
                            // minEmptyCol, so the first minEmptyCol + 1 seats of each non-empty
                            // row go. With minEmptyCol 1, a row of 10 seats keeps 8.
                            int k = 0;
                            while (items.hasNext()) {
                                items.next();
                                if (k <= minEmptyCol) {
                                    items.remove();
                                    k++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is stored, local returns null and isLocalValid returns false, so no cached seat map
     * is offered.
     */
    public void store(MovieSeatInfo movieSeatInfo) {
    }

    public MovieSeatInfo local() throws IOException {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }
}
