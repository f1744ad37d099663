/*
 * Builds a paged GET request for the integrated keyword search with stype 6 and parses the reply
 * into a ShowSearchResult. Offset and limit come from setStart and setLimit, and getUrl fills the
 * path template. getHttpUriRequest appends the account token as a query parameter. convert reads
 * only the first entry of the reply's data array and copies its total into the field that getTotal
 * returns for paging. Methods that check PatchProxy return accessDispatch's result when isSupport
 * is true, instead of running their body.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.movie.bean.ShowSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class IntergratedShowSearchRequest extends CommonBytesInfoRequest<ShowSearchResult> implements DrareVelPageRequest<ShowSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isCorrection;
    public String keyword;
    /**
     * Same five-slot template as the news search; only the stype value that getUrl supplies
     * differs.
     */
    public String searchUrl;
    /**
     * limit and offset stay 0 until setLimit and setStart are called, and they are read on each
     * getUrl call.
     */
    public int limit;
    public int offset;
    public int total;

    public IntergratedShowSearchRequest(String kw, boolean iscorrection) {
        Object[] objArr = new Object[]{kw, Byte.valueOf(iscorrection ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = IntergratedShowSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "06040b4786f07308f8a30c14c5c39ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "06040b4786f07308f8a30c14c5c39ad7");
            return;
        }
        this.searchUrl = "/search/integrated/keyword/list.json?keyword=%s&stype=%d&limit=%d&offset=%d&iscorrected=%s";
        this.keyword = kw;
        this.isCorrection = iscorrection;
    }

    public int getTotal() {
        return this.total;
    }

    public void setStart(int start) {
        this.offset = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getValidity() {
        return 0;
    }

    public ShowSearchResult convert(JsonElement jsonElement) throws IOException {
        Object[] objArr = new Object[]{jsonElement};
        ChangeQuickRedirect changeQuickRedirect = IntergratedShowSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34f2c6b969050c624e47c14f5e055b43", 4611686018427387904L)) {
            return (ShowSearchResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34f2c6b969050c624e47c14f5e055b43");
        }
        if (jsonElement.isJsonObject()) {
            JsonObject rootObj = jsonElement.getAsJsonObject();
            if (rootObj.has("data")) {
                JsonArray dataArr = rootObj.getAsJsonArray("data");
                if (dataArr == null || dataArr.size() <= 0) {
                    // An empty data array yields a null result and leaves total at its previous
                    // value, instead of the exception that the news search throws.
                    return null;
                }
                JsonElement dataElement = dataArr.get(0);
                // Parsed into the type that getType reports; later elements of data are ignored.
                ShowSearchResult showSearchResult = (ShowSearchResult) gson.fromJson(dataElement.getAsJsonObject(), getType());
                if (showSearchResult != null) {
                    this.total = showSearchResult.getTotal();
                }
                return showSearchResult;
            } else if (rootObj.has("error")) {
                // The server's error element goes to myConvertErrorElement; if that call returns,
                // the IOException below follows.
                myConvertErrorElement(rootObj.get("error"));
            }
            throw new IOException("Fail to get data");
        }
        // A reply whose root is an array or a primitive is rejected as malformed JSON rather than
        // as missing data.
        throw new JsonParseException("Root is not JsonObject");
    }

    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = IntergratedShowSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbc850b330b33a47fd52c4b66aa2950f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbc850b330b33a47fd52c4b66aa2950f");
        }
        // Starts as the trimmed raw keyword, so a usable value remains if encoding throws.
        String encodedKeyword = this.keyword.trim();
        try {
            encodedKeyword = Uri.encode(this.keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: keyword "film", limit 20, offset 0 and isCorrection true give
        // ...?keyword=film&stype=6&limit=20&offset=0&iscorrected=true after the apiProvider base.
        return this.apiProvider.get("drarevel_mmdb") + String.format(this.searchUrl, new Object[]{encodedKeyword, Integer.valueOf(6), Integer.valueOf(this.limit), Integer.valueOf(this.offset), Boolean.valueOf(this.isCorrection)});
    }

    public org.apache.http.client.methods.HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = IntergratedShowSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a392e46331e81de30c51c2e696243e8", 4611686018427387904L)) {
            return (org.apache.http.client.methods.HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a392e46331e81de30c51c2e696243e8");
        }
        Uri.Builder uriBuilder = Uri.parse(getUrl()).buildUpon();
        // The token is appended last, after every parameter from getUrl.
        uriBuilder.appendQueryParameter("token", this.accountProvider.getToken());
        return new HttpGet(uriBuilder.toString());
    }
}
