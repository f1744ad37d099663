/*
 * Builds a paged GET request for the integrated keyword search with stype 4 and turns the JSON
 * reply into a NewsSearchResult. A caller sets offset and limit through setStart and setLimit.
 * getHttpUriRequest then takes the path that getUrl formats and appends the account token as a
 * query parameter. convert parses the first entry of the reply's data array, keeps its total for
 * getTotal, and stores the ids of the returned items as JSON text for getReturnListStr. Methods
 * that check PatchProxy hand the call to accessDispatch when isSupport is true and skip their own
 * body.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.datarequest.movie.bean.NewsSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class IntergratedNewsSearchRequest extends CommonBytesInfoRequest<NewsSearchResult> implements DrareVelPageMgeRequest<NewsSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isCorrection;
    public String keyword;
    /**
     * JSON array text of the item ids from the last converted page, such as "[12,34]". It is null
     * until a page with items arrives and is left unchanged when a later page has none.
     */
    public String mgeList;
    /**
     * Template that getUrl fills in this order: encoded keyword, stype, limit, offset, correction
     * flag.
     */
    public String searchUrl;
    public int limit;
    public int offset;
    public int total;

    public IntergratedNewsSearchRequest(String kw, boolean iscorrection) {
        // The boolean goes into the PatchProxy argument array as byte 1 or 0.
        Object[] objArr = new Object[]{kw, Byte.valueOf(iscorrection ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = IntergratedNewsSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d26d641ed5ec34b4d66a81542e84e1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d26d641ed5ec34b4d66a81542e84e1a");
            return;
        }
        this.searchUrl = "/search/integrated/keyword/list.json?keyword=%s&stype=%d&limit=%d&offset=%d&iscorrected=%s";
        this.keyword = kw;
        this.isCorrection = iscorrection;
    }

    /**
     * Always null; the page's ids are exposed only as text through getReturnListStr.
     */
    public List getReturnList() {
        return null;
    }

    public String getReturnListStr() {
        return this.mgeList;
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * Start is an item offset, written unchanged into the offset query parameter.
     */
    public void setStart(int start) {
        this.offset = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getValidity() {
        return 0;
    }

    public NewsSearchResult convert(JsonElement jsonElement) throws IOException {
        Object[] objArr = new Object[]{jsonElement};
        ChangeQuickRedirect changeQuickRedirect = IntergratedNewsSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eab1f540769a5a33cf636d8087d3c1a9", 4611686018427387904L)) {
            return (NewsSearchResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eab1f540769a5a33cf636d8087d3c1a9");
        }
        if (jsonElement.isJsonObject()) {
            JsonObject rootObj = jsonElement.getAsJsonObject();
            if (rootObj.has("data")) {
                JsonArray dataArr = rootObj.getAsJsonArray("data");
                // An empty data array throws here, whereas the show search returns null for the
                // same reply.
                if (dataArr == null || dataArr.size() <= 0) {
                    throw new IOException("Fail to get data");
                }
                JsonElement dataElement = dataArr.get(0);
                // Only the first element of data is parsed, into the type that getType reports.
                NewsSearchResult newsSearchResult = (NewsSearchResult) gson.fromJson(dataElement.getAsJsonObject(), getType());
                if (newsSearchResult != null) {
                    this.total = newsSearchResult.getTotal();
                    List<NewsSearchInfo> newsList = newsSearchResult.getData();
                    if (!CollectionUtils.isEmpty(newsList)) {
                        JsonArray arr = new JsonArray();
                        // Each id becomes a number in the array, so ids 12 and 34 give mgeList
                        // "[12,34]".
                        for (NewsSearchInfo data : newsList) {
                            arr.add(new JsonPrimitive(Long.valueOf(data.getId())));
                        }
                        this.mgeList = arr.toString();
                    }
                }
                return newsSearchResult;
            } else if (rootObj.has("error")) {
                // If myConvertErrorElement returns without throwing, the IOException below is
                // still raised. A root with neither data nor error reaches that exception
                // directly.
                myConvertErrorElement(rootObj.get("error"));
            }
            throw new IOException("Fail to get data");
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = IntergratedNewsSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7eda6482b7ca631e1d30db391a881c2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7eda6482b7ca631e1d30db391a881c2");
        }
        // The trimmed text is the fallback if encoding throws, so the request still goes out.
        String encodedKeyword = this.keyword.trim();
        try {
            encodedKeyword = Uri.encode(this.keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: keyword " abc ", limit 10, offset 20 and isCorrection false give the
        // apiProvider base plus
        // /search/integrated/keyword/list.json?keyword=abc&stype=4&limit=10&offset=20&iscorrected=false.
        return this.apiProvider.get("drarevel_mmdb") + String.format(this.searchUrl, new Object[]{encodedKeyword, Integer.valueOf(4), Integer.valueOf(this.limit), Integer.valueOf(this.offset), Boolean.valueOf(this.isCorrection)});
    }

    public org.apache.http.client.methods.HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = IntergratedNewsSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "081fdd08781f4c1be05ac2744049be1e", 4611686018427387904L)) {
            return (org.apache.http.client.methods.HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "081fdd08781f4c1be05ac2744049be1e");
        }
        Uri.Builder uriBuilder = Uri.parse(getUrl()).buildUpon();
        // The token is added through Uri.Builder after the query that getUrl already built, so it
        // follows iscorrected.
        uriBuilder.appendQueryParameter("token", this.accountProvider.getToken());
        return new HttpGet(uriBuilder.toString());
    }
}
