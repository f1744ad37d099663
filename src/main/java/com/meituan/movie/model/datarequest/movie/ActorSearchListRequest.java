/*
 * Searches celebrities by keyword one page at a time and caches each page in the ActorSearch
 * table, keyed by ApiUtils.makeKey of the page URL. Callers set offset and limit with setStart and
 * setLimit before a request. getUrl reads both into the URL, and that same URL serves as the
 * network address and the cache key. convert turns a response into an ActorSearchResult and, along
 * the way, records total and a JSON array of the returned actor ids in mgeList. local restores
 * total from a cached page but not mgeList.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.ActorSearch;
import com.meituan.movie.model.dao.ActorSearchDao;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.movie.bean.ActorSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class ActorSearchListRequest extends DrareVelRequestBase<ActorSearchResult> implements DrareVelPageMgeRequest<ActorSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorSearchDao dao;
    public String keyWord;
    public int limit;
    public String mgeList;
    public int offset;
    /**
     * Last total seen. It is set by convert when the response has "total", and by local from a
     * cached result; it stays 0 until then.
     */
    public int total;

    public int getTotal() {
        return this.total;
    }

    public ActorSearchListRequest(String keyWord) {
        Object[] objArr = new Object[]{keyWord};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab5d25e53c13d2934a6d050e56d6eebb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab5d25e53c13d2934a6d050e56d6eebb");
            return;
        }
        this.keyWord = keyWord;
        // daoSession is an inherited field cast to DaoSession. The DAO is fixed here and shared by
        // local and store.
        this.dao = ((DaoSession) this.daoSession).getActorSearchDao();
    }

    /**
     * Must be called before getUrl, because offset and limit are read only when the URL is built.
     * Both default to 0, which gives limit=0&offset=0.
     */
    public void setStart(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public ActorSearchResult local() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eab76bf27204672a211cedbfc2f8f4cc", 4611686018427387904L)) {
            return (ActorSearchResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eab76bf27204672a211cedbfc2f8f4cc");
        }
        // The key depends on keyword, limit and offset, so another page or page size misses the
        // cache. A missing row yields null.
        ActorSearch load = this.dao.load(ApiUtils.makeKey(getUrl()));
        if (load == null) {
            return null;
        }
        String str = new String(load.getData(), Charset.forName("UTF-8"));
        // Cached bytes are the UTF-8 JSON that store wrote for the whole result. They are parsed
        // back with gson and getType rather than through convert, so mgeList is not touched.
        ActorSearchResult actorSearchResult = (ActorSearchResult) this.gson.fromJson(str, getType());
        if (actorSearchResult != null) {
            this.total = actorSearchResult.getTotal();
        }
        return actorSearchResult;
    }

    public void store(ActorSearchResult actorSearchResult) {
        if (PatchProxy.isSupport(new Object[]{actorSearchResult}, this, changeQuickRedirect, false, "930867b31bcd545d6c64e21069aa1db8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{actorSearchResult}, this, changeQuickRedirect, false, "930867b31bcd545d6c64e21069aa1db8");
            return;
        }
        ActorSearch actorSearch = new ActorSearch();
        actorSearch.setKey(ApiUtils.makeKey(getUrl()));
        // The whole result is serialized, total included. insertOrReplace overwrites any earlier
        // row for the same URL key, and lastModified records the save time from Clock.
        actorSearch.setData(this.gson.toJson(actorSearchResult).getBytes(Charset.forName("UTF-8")));
        actorSearch.setLastModified(Clock.currentTimeMillis());
        this.dao.insertOrReplace(actorSearch);
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b89910eea2db4063d3cf1451911a53e", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b89910eea2db4063d3cf1451911a53e");
        }
        Uri.Builder buildUpon = Uri.parse(getUrl()).buildUpon();
        // The token is added only to the request URL, not to getUrl's result, so it never becomes
        // part of the cache key.
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        return new HttpGet(buildUpon.toString());
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c61e8aa9433ee5b3adda31ea3a60dac8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c61e8aa9433ee5b3adda31ea3a60dac8");
        }
        // keyWord must not be null, since trim is called on it. If the encoding below throws, the
        // trimmed but unencoded keyword is used.
        String trim = this.keyWord.trim();
        try {
            trim = Uri.encode(this.keyWord.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, keyword "li" with limit 20 and offset 40 gives the base followed by
        // "/search/celebrity/keyword/list.json?keyword=li&limit=20&offset=40".
        return Uri.parse(String.format(this.apiProvider.get("drarevel_mmdb") + "/search/celebrity/keyword/list.json?keyword=%s&limit=%d&offset=%d", new Object[]{trim, Integer.valueOf(this.limit), Integer.valueOf(this.offset)})).buildUpon().toString();
    }

    public ActorSearchResult convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "7da0bbd32f7ca92fb04919a61105aa39", 4611686018427387904L)) {
            return (ActorSearchResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "7da0bbd32f7ca92fb04919a61105aa39");
        } else if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            ActorSearchResult actorSearchResult = new ActorSearchResult();
            if (asJsonObject.has("list")) {
                // Each element of "list" is bound to ActorInfo by gson. The anonymous TypeToken
                // subclass carries the generic List<ActorInfo> type.
                List list = (List) this.gson.fromJson(asJsonObject.get("list"), new TypeToken<List<ActorInfo>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                }.getType());
                // For a non-empty list, mgeList becomes a JSON array of the actor ids; for
                // example, ids 5 and 9 give "[5,9]". An empty or null list leaves mgeList at its
                // earlier value.
                if (!CollectionUtils.isEmpty(list)) {
                    JsonArray jsonArray = new JsonArray();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        jsonArray.add(new JsonPrimitive(Long.valueOf(((ActorInfo) it.next()).getId())));
                    }
                    this.mgeList = jsonArray.toString();
                }
                actorSearchResult.setData(list);
            }
            // Without "total", this.total keeps the value from an earlier page.
            if (asJsonObject.has("total")) {
                actorSearchResult.setTotal(asJsonObject.get("total").getAsInt());
                this.total = actorSearchResult.getTotal();
            }
            return actorSearchResult;
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    /**
     * The ids are exposed only as text through getReturnListStr.
     */
    public List getReturnList() {
        return null;
    }

    /**
     * Returns the id array from the most recent convert that had a non-empty list, or null before
     * any.
     */
    public String getReturnListStr() {
        return this.mgeList;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }
}
