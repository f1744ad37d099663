/*
 * Searches actors by keyword one page at a time. getUrl fills a query template from keyword,
 * limit, offset and isCorrection, and getHttpUriRequest adds the token. convert decodes only the
 * first element of the response's "data" array into an ActorSearchResult. It stores the result's
 * total and, when actors are present, builds one tracking item from their ids into returnList.
 * Although it extends the cached base, getValidity returns 0, so nothing is stored or read
 * locally.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.ActorSearchResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 搜索影人
 */

public class IntergratedActorSearchRequest extends CommonBytesInfoRequest<ActorSearchResult> implements DrareVelPageMgeRequest<ActorSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyword;
    public int total;
    public int limit;
    public int offset;
    public boolean isCorrection;
    /**
     * After a parse with actors it holds exactly one item; after a parse with none it keeps
     * whatever the previous page left.
     */
    public List<String> returnList;
    public List<Object> mgeList;
    public String searchUrl;

    public IntergratedActorSearchRequest(String keyword, boolean isCorrection) {
        if (PatchProxy.isSupport(new Object[]{keyword, new Byte(isCorrection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "705bc9f58d957fd93d27c6977d10d3c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword, new Byte(isCorrection ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "705bc9f58d957fd93d27c6977d10d3c9");
            return;
        }
        this.returnList = new ArrayList<>();
        this.mgeList = new ArrayList<>();
        // Placeholders in order: keyword, stype, limit, offset and iscorrected, filled by getUrl.
        this.searchUrl = "/search/integrated/keyword/list.json?keyword=%s&stype=%d&limit=%d&offset=%d&iscorrected=%s";
        this.keyword = keyword;
        this.isCorrection = isCorrection;
    }

    @Override
    public int getTotal() {
        return this.total;
    }

    @Override
    public void setStart(int start) {
        // The pager's start is stored as offset, which getUrl places in the query.
        offset = start;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public ActorSearchResult convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "ac6008b7fa62c4c3b3c8bff292d33bec", 4611686018427387904L)) {
            return (ActorSearchResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "ac6008b7fa62c4c3b3c8bff292d33bec");
        }
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("data")) {
            JsonArray dataArray = jsonObject.getAsJsonArray("data");
            if (dataArray != null && dataArray.size() > 0) {
                // Only the first element of "data" is used; any further elements are ignored.
                ActorSearchResult result = gson.fromJson(dataArray.get(0).getAsJsonObject(), getType());
                if (result != null) {
                    total = result.getTotal();
                    List<ActorInfo> list = result.getData();
                    // With an empty actor list, total is still updated but returnList and mgeList
                    // are left as they were.
                    if (!CollectionUtils.isEmpty(list)) { // 数据信息有内容
                        returnList.clear();
                        JsonArray value = new JsonArray();
                        for (ActorInfo item : list) {
                            value.add(new JsonPrimitive(item.getId()));
                        }
                        mgeList.clear();
                        // mgeList becomes 2 followed by the JSON array of ids; for actors with ids
                        // 7 and 9 it is [2, "[7,9]"], which SearchMgeUtils.listToItem turns into
                        // the single returned item.
                        mgeList.add(2);
                        mgeList.add(value.toString()); // Json构建Value字段
                        returnList.add(SearchMgeUtils.listToItem(mgeList));
                    }
                }
                // Returned whenever "data" is non-empty, even if decoding gave null.
                return result; // 需要返回Result
            }
        } else if (jsonObject.has("error")) {
            myConvertErrorElement(jsonObject.get("error"));
        }
        // Reached when "data" is missing or empty, or after an error member has been passed to
        // myConvertErrorElement.
        throw new IOException("Fail to get data");
    }

    @Override
    public List getReturnList() {
        return returnList;
    }

    @Override
    public String getReturnListStr() {
        // Always null here; only the list form carries tracking data.
        return null;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5005ff80a56d480d80700a0a7f43e54d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5005ff80a56d480d80700a0a7f43e54d");
        }
        // Falls back to the trimmed raw keyword if encoding throws.
        String keyword_ecode = keyword.trim();
        try {
            keyword_ecode = Uri.encode(keyword.trim(), "UTF-8"); // 采用KEY编码拼接
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // stype is fixed at 1; for example, keyword " Tom ", limit 10, offset 20 and isCorrection
        // false give keyword=Tom&stype=1&limit=10&offset=20&iscorrected=false.
        String url = String.format(searchUrl, keyword_ecode, 1,
                limit, offset, Boolean.valueOf(isCorrection));
        return apiProvider.get("drarevel_mmdb") + url;
    }

    @Override
    public long getValidity() {
        // Returning 0 makes the base class skip store and report isLocalValid as false.
        return 0;// 不做本地缓存
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e6aaad333d3735e76459c7e99c1a09f", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e6aaad333d3735e76459c7e99c1a09f");
        }
        // Builds the same URL as the base getFullUrl: getUrl plus the token parameter.
        Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
        builder.appendQueryParameter("token", accountProvider.getToken());
        return new HttpGet(builder.toString());
    }
}
