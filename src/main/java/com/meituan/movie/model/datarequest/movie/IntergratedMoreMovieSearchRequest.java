/*
 * Builds a paged integrated keyword search request for movies with stype 0, parses the first
 * element of the response's data array into a MovieSearchResult, and records the returned movie
 * ids as a tracking entry in returnList. The caller sets paging through setStart and setLimit;
 * getHttpUriRequest calls getUrl and adds the account token. convert updates total and returnList,
 * and store passes the parsed result to the base store and then copies each movie's wish status
 * and count into LocalWishProvider using the held context.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class IntergratedMoreMovieSearchRequest extends CommonBytesInfoRequest<MovieSearchResult> implements DrareVelPageMgeRequest<MovieSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String searchUrl;
    public int offset;
    public int limit;
    public int total;
    public String keyword;
    public boolean isCorrection;
    /**
     * One item at most, produced by SearchMgeUtils.listToItem and replaced only when a parse
     * yields movies.
     */
    public List<String> returnList;
    /**
     * Working list of two entries: a type tag, then a JSON array string of movie ids.
     */
    public List<Object> mgeList;
    /**
     * Used only by store, which needs its application context to load the wish provider.
     */
    public Context context;

    public IntergratedMoreMovieSearchRequest(Context context, String keyword, boolean isCorrection) {
        // When PatchProxy takes the call, the lists stay null and getReturnList would return null.
        if(PatchProxy.isSupport(new Object[]{context, keyword, isCorrection ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"1274cea4feda825823ca15b096ec3bce",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context, keyword, isCorrection ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"1274cea4feda825823ca15b096ec3bce");
            return;
        }
        searchUrl = "/search/integrated/keyword/list.json?keyword=%s&stype=%d&limit=%d&offset=%d&iscorrected=%s";
        returnList = new ArrayList<>();
        mgeList = new ArrayList<>();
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
    public MovieSearchResult convert(JsonElement json) throws IOException {
        if(PatchProxy.isSupport(new Object[]{json},this,changeQuickRedirect,false,"46a88e98ce9817a67b4ce4b4ed4f9d1d",4611686018427387904L)){
            return (MovieSearchResult) PatchProxy.accessDispatch(new Object[]{json},this,changeQuickRedirect,false,"46a88e98ce9817a67b4ce4b4ed4f9d1d");
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject rootJson = json.getAsJsonObject();
        if (rootJson.has("data")) {
            JsonArray data = rootJson.getAsJsonArray("data");
            // An empty data array returns null rather than throwing; total and returnList then
            // keep earlier values.
            if (data != null && data.size() > 0) {
                JsonObject dataJson = data.get(0).getAsJsonObject();
                MovieSearchResult searchResult = gson.fromJson(dataJson, getType());
                if(searchResult!=null){
                    total = searchResult.getTotal();
                    List<Movie> list = searchResult.getData();
                    // Example: movies with ids 7 and 9 give the array string [7,9], so mgeList
                    // becomes 1 followed by "[7,9]" before conversion.
                    if(!CollectionUtils.isEmpty(list)){
                        returnList.clear();
                        JsonArray jsonArray = new JsonArray();
                        for(Movie movie :list){
                            jsonArray.add(new JsonPrimitive(movie.getId()));
                        }
                        mgeList.clear();
                        mgeList.add(1);//电影
                        mgeList.add(jsonArray.toString());
                        returnList.add(SearchMgeUtils.listToItem(mgeList));
                    }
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
    public List getReturnList() {
        return returnList;
    }

    @Override
    public String getReturnListStr() {
        return null;
    }

    @Override
    public String getUrl() {
         if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"f148ee562f8fd3724230c9f62fb53bc5",4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"f148ee562f8fd3724230c9f62fb53bc5");
        }
        // A null keyword throws NullPointerException before the try; if encoding throws, the
        // trimmed keyword is used unencoded.
        String keywordTemp = keyword.trim();
        try {
            keywordTemp = Uri.encode(keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }
        // stype 0 selects this request's results; for example keyword "up", limit 10, offset 10,
        // isCorrection false gives keyword=up&stype=0&limit=10&offset=10&iscorrected=false after
        // the apiProvider prefix.
        String url = String.format(searchUrl, keywordTemp,0, limit, offset, isCorrection);
        url = apiProvider.get("drarevel_mmdb") + url;
        return url;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"8c8fb801dabeeb01bceda8b49c196b01",4611686018427387904L)){
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"8c8fb801dabeeb01bceda8b49c196b01");
        }
        Uri.Builder builder = Uri
                .parse(getUrl())
                .buildUpon();
        // appendQueryParameter encodes the token and adds it after the existing query, so getUrl's
        // string never carries it.
        builder.appendQueryParameter("token", accountProvider.getToken());
        return new HttpGet(builder.toString());
    }

    @Override
    public void store(MovieSearchResult originData) {
        if(PatchProxy.isSupport(new Object[]{originData},this,changeQuickRedirect,false,"3d51439e3f80e9a7dc6d2bb8d0a4e0a6",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{originData},this,changeQuickRedirect,false,"3d51439e3f80e9a7dc6d2bb8d0a4e0a6");
            return;
        }
        // The base store runs first even for null input; the wish sync below needs a non-null
        // result with a non-null list.
        super.store(originData);
        List<Movie> list = null;
        if(originData != null){
            list = originData.getData();
        }
        if(list == null) return;

        Map<Long,Boolean> wishStatusMap = new HashMap<>();
        Map<Long,Integer> wishNumberMap = new HashMap<>();
        // Example: id 5 with wishst 1 and wishNum 0, id 6 with wishst 0 and wishNum 40 give status
        // {5: true, 6: false} and counts {6: 40}; a repeated id keeps its last values.
        for (Movie movie:list){
            wishStatusMap.put(movie.getId(), movie.getWishst() == 1);
            if(movie.getWishNum() != 0){
                wishNumberMap.put(movie.getId(), movie.getWishNum());
            }
        }
        // Status is written before counts, and an empty list still sends two empty maps.
        ServiceLoaderFacade.load(context.getApplicationContext(),LocalWishProvider.class).insertOrReplaceWishStatus(wishStatusMap);
        ServiceLoaderFacade.load(context.getApplicationContext(),LocalWishProvider.class).insertOrReplaceWishCount(wishNumberMap);
    }
}
