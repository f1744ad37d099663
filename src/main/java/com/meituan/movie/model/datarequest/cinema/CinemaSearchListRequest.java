/*
 * Searches cinemas by keyword within one city through an authenticated, paged GET to the
 * "drarevel_mmdb" API base. convert turns the response's "data" array into a CinemaSearchList with
 * its total, keeps that total on the request for paging, and saves the returned cinema ids as a
 * JSON array string for getReturnListStr. offset and limit are filled only through setStart and
 * setLimit, so they must be set before getUrl; until then both are 0. No local copy is used.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaSearchList;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CinemaSearchListRequest extends DrareVelRequestBase<CinemaSearchList> implements DrareVelPageMgeRequest
        <CinemaSearchList> {
    public int mReferPage;
    public int mSearchType;
    public String keyWord;
    public int limit;
    public int offset;
    public long cid;
    /**
     * Holds the ids from the last non-empty page, for example "[12,34]". A page with no cinemas
     * leaves the earlier value unchanged.
     */
    public String mgeList;
    public int total;

    @Override
    public CinemaSearchList convert(JsonElement jsonElement) throws IOException {
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // A response with an "error" key yields null, and total and mgeList keep their old values.
        if (jsonObject.has("error")) {
            return null;
        }
        CinemaSearchList cinemaSearchList = new CinemaSearchList();
        List<CinemaInfoSearch> cinemalist = gson.fromJson(jsonObject.get("data"), new TypeToken<List<CinemaInfoSearch>
                >() {
        }.getType());
        if (!CollectionUtils.isEmpty(cinemalist)) {
            JsonArray jsonArray = new JsonArray();
            for (CinemaInfoSearch cinema : cinemalist) {
                jsonArray.add(new JsonPrimitive(Long.valueOf(cinema.getId())));
            }
            mgeList = jsonArray.toString();
        }
        cinemaSearchList.setCinemas(cinemalist);
        // "total" must be present: jsonObject.get returns null without it, and getAsInt then
        // throws a NullPointerException.
        cinemaSearchList.setTotal(jsonObject.get("total").getAsInt());
        setTotal(cinemaSearchList.getTotal());
        return cinemaSearchList;
    }

    @Override
    public CinemaSearchList local() throws IOException {
        return null;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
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
    public Uri getDataUri() {
        return null;
    }

    public CinemaSearchListRequest(String keyWord, long cid, int mSearchType, int mReferPage) {
        this.keyWord = keyWord;
        this.cid = cid;
        this.mSearchType = mSearchType;
        this.mReferPage = mReferPage;
    }

    @Override
    public String getUrl() {
        // keyWord must be non-null. If encoding throws, the trimmed keyword is used as it is.
        String encode = keyWord.trim();
        try {
            encode = Uri.encode(keyWord.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refer parameter carries mSearchType and referpage carries mReferPage. For example,
        // cid 1, keyword "abc", type 2, page 3, limit 10 and offset 0 give
        // ".../search/cinema/keyword/list.json?ctid=1&keyword=abc&refer=2&referpage=3&limit=10&offset=0".
        return Uri.parse(String.format(this.apiProvider.get("drarevel_mmdb") + "/search/cinema/keyword/list.json?ctid=%d&keyword=%s&refer=%d&referpage=%d&limit=%d&offset=%d", this.cid, encode, this
                .mSearchType, this.mReferPage, this.limit, this.offset)).buildUpon().toString();
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public void store(CinemaSearchList t) {
    }

    @Override
    public String getReturnListStr() {
        return mgeList;
    }

    /**
     * The returned ids are available only as the string from getReturnListStr.
     */
    @Override
    public List getReturnList() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getUrl()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }
}
