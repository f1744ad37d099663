/*
 * Builds a paged integrated keyword search request for books with stype 7, parses the first
 * element of the response's data array into a BookSearchResult, and copies each book's wish status
 * and wish count into a local book provider. The caller sets offset and limit through setStart and
 * setLimit before getUrl or getHttpUriRequest builds the query. convert records the server total
 * that getTotal reports, and store then receives the parsed result. The constructor, convert,
 * store, getUrl and getHttpUriRequest first ask PatchProxy whether to dispatch the call elsewhere.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.datarequest.movie.bean.BookInfo;
import com.meituan.movie.model.datarequest.movie.bean.BookSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class IntergratedBookSearchRequest extends CommonBytesInfoRequest<BookSearchResult> implements DrareVelPageRequest<BookSearchResult>{
    /**
     * Static hook passed to PatchProxy by each guarded method; when PatchProxy.isSupport returns
     * true, that method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String searchUrl;
    /**
     * Paging window written by setStart and setLimit; both stay 0 until set, and getUrl reads them
     * on every call.
     */
    public int offset;
    public int limit;
    /**
     * Updated only when convert parses a non-null result, so it keeps the previous page's value
     * otherwise.
     */
    public int total;
    public String keyword;
    public boolean isCorrection;
    /**
     * Kept so store can reach the application context for the service lookup.
     */
    public Context context;

    public IntergratedBookSearchRequest(Context context, String keyword, boolean isCorrection) {
        // When PatchProxy takes the call, none of the fields below are assigned.
        if(PatchProxy.isSupport(new Object[]{context, keyword, isCorrection ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"1711a5a6e173597e154aefca3f843ffb",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, keyword, isCorrection ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"1711a5a6e173597e154aefca3f843ffb");
            return;
        }
        searchUrl = "/search/integrated/keyword/list.json?keyword=%s&stype=%d&limit=%d&offset=%d&iscorrected=%s";
        this.keyword = keyword;
        this.isCorrection = isCorrection;
        this.context = context;
    }

    @Override
    public long getValidity() {
        return 0;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setStart(int offset) {
        this.offset = offset;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public BookSearchResult convert(JsonElement json) throws IOException {
        if(PatchProxy.isSupport(new Object[]{json},this,changeQuickRedirect,false,"af3e71f609d445813bad23f322289fab",4611686018427387904L)){
            return (BookSearchResult) PatchProxy.accessDispatch(new Object[]{json},this,changeQuickRedirect,false,"af3e71f609d445813bad23f322289fab");
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject rootJson = json.getAsJsonObject();
        // Only element 0 of the data array is read; an empty array returns null instead of
        // throwing, so callers must accept a null result.
        if (rootJson.has("data")) {
            JsonArray data = rootJson.getAsJsonArray("data");
            if (data != null && data.size() > 0) {
                JsonObject dataJson = data.get(0).getAsJsonObject();
                BookSearchResult searchResult = gson.fromJson(dataJson, getType());
                if(searchResult!=null){
                    total = searchResult.getTotal();
                }

                return searchResult;
            }else {
                return null;
            }
        } else if (rootJson.has("error")) {
            myConvertErrorElement(rootJson.get("error"));
        }

        throw new IOException("Fail to get data");
    }

    @Override
    public void store(BookSearchResult originData) {
        if(PatchProxy.isSupport(new Object[]{originData},this,changeQuickRedirect,false,"dffd71fbbfd0a7073901ed0127e5b072",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{originData},this,changeQuickRedirect,false,"dffd71fbbfd0a7073901ed0127e5b072");
            return;
        }
        // The base store always runs first, even for null; the wish sync below is skipped when the
        // result or its list is null.
        super.store(originData);
        List<BookInfo> list = null;
        if(originData != null){
            list = originData.getData();
        }
        if(list == null) return;

        Map<Long,Boolean> wishStatusMap = new HashMap<>();
        Map<Long,Integer> wishNumberMap = new HashMap<>();
        // Status is true only when wishst equals 1; a wish of 0 is left out of the count map, and
        // a repeated id keeps its last values.
        for (BookInfo bookInfo:list){
            wishStatusMap.put(bookInfo.id, bookInfo.wishst == 1);
            if(bookInfo.wish != 0){
                wishNumberMap.put(bookInfo.id,bookInfo.wish);
            }
        }
        // Status is written before counts, and an empty list still sends two empty maps.
        ServiceLoaderFacade.load(context.getApplicationContext(),ILocalBookDataProvider.class).insertOrReplaceWishStatus(wishStatusMap);
        ServiceLoaderFacade.load(context.getApplicationContext(),ILocalBookDataProvider.class).insertOrReplaceWishCount(wishNumberMap);
    }

    @Override
    public String getUrl() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"b6513c01d0e1eff3f2dcafc5dd2f51fa",4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"b6513c01d0e1eff3f2dcafc5dd2f51fa");
        }
        // A null keyword throws NullPointerException here, outside the try; if encoding throws,
        // the trimmed unencoded keyword is kept.
        String keywordTemp = keyword.trim();
        try {
            keywordTemp = Uri.encode(keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Example: keyword " dune ", limit 10, offset 20, isCorrection false gives
        // keyword=dune&stype=7&limit=10&offset=20&iscorrected=false, with apiProvider's value for
        // the drarevel_mmdb key prepended.
        String url = String.format(searchUrl, keywordTemp,7, limit, offset, isCorrection);
        url = apiProvider.get("drarevel_mmdb") + url;
        return url;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"dbb61d9cb28ca2be8030d20fbb5a78af",4611686018427387904L)){
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"dbb61d9cb28ca2be8030d20fbb5a78af");
        }
        Uri.Builder builder = Uri
                .parse(getUrl())
                .buildUpon();
        // The token goes only into the request, so getUrl's string never carries it.
        builder.appendQueryParameter("token", accountProvider.getToken());
        return new HttpGet(builder.toString());
    }
}
