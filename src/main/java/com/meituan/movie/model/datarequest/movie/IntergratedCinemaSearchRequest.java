/*
 * Builds a paged integrated keyword search request with stype 2 and turns the first element of the
 * response's data array into a CinemaSearchList carrying the cinemas and the server total. The
 * caller sets paging with setStart and setLimit before getUrl; convert then fills total and
 * returnList, which getTotal and getReturnList expose. returnList and mgeList are reused across
 * calls, and a convert with a non-empty cinema list replaces their contents with one entry built
 * from the returned ids.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaSearchList;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntergratedCinemaSearchRequest extends CommonBytesInfoRequest<CinemaSearchList> implements DrareVelPageMgeRequest<CinemaSearchList> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String searchUrl;
    public int offset;
    public int limit;
    public int total;
    public String keyword;
    public boolean isCorrection;
    /**
     * Holds at most one item, built by SearchMgeUtils.listToItem from mgeList.
     */
    public List<String> returnList;
    /**
     * Working list of two entries: a type tag, then a JSON array string of ids.
     */
    public List<Object> mgeList;


    public IntergratedCinemaSearchRequest(String keyword, boolean isCorrection) {
        if(PatchProxy.isSupport(new Object[]{keyword, isCorrection ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"9cd0e883739f3e5ab25323961e233a83",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{keyword, isCorrection ? (byte) 1 : (byte) 0},this,changeQuickRedirect,false,"9cd0e883739f3e5ab25323961e233a83");
            return;
        }
        returnList = new ArrayList<>();
        mgeList = new ArrayList<>();
        searchUrl = "/search/integrated/keyword/list.json?keyword=%s&stype=%d&limit=%d&offset=%d&iscorrected=%s";
        this.keyword = keyword;
        this.isCorrection = isCorrection;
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
    public CinemaSearchList convert(JsonElement json) throws IOException {
        if(PatchProxy.isSupport(new Object[]{json},this,changeQuickRedirect,false,"812a8b125a8bf31d75b029b8dc65781c",4611686018427387904L)){
            return (CinemaSearchList) PatchProxy.accessDispatch(new Object[]{json},this,changeQuickRedirect,false,"812a8b125a8bf31d75b029b8dc65781c");
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject rootJson = json.getAsJsonObject();
        if (rootJson.has("data")) {
            JsonArray data = rootJson.getAsJsonArray("data");
            // An empty data array does not return null here; it falls through to the IOException
            // below.
            if (data != null && data.size() > 0) {
                JsonElement dataJson = data.get(0);

                MovieIntegratedResult movieIntegratedResult = gson.fromJson(dataJson, MovieIntegratedResult.class);
                // The total comes from the wrapper before the list is parsed and is copied into
                // the result, so both report the same number.
                setTotal(movieIntegratedResult.getTotal());
                // The wrapper's list is deserialized a second time into cinema objects through a
                // TypeToken, since the wrapper type does not hold them typed.
                List<CinemaInfoSearch> list =gson.fromJson(movieIntegratedResult.getList(),new TypeToken<List<CinemaInfoSearch>>(){}.getType());
                CinemaSearchList cinemaSearchList = new CinemaSearchList();
                // With a null or empty list, returnList keeps what an earlier convert left.
                // Example: ids 11 and 12 give the array string [11,12], so mgeList becomes 3
                // followed by "[11,12]".
                if(!CollectionUtils.isEmpty(list)){
                    returnList.clear();
                    JsonArray jsonArray = new JsonArray();
                    for(CinemaInfoSearch cinema :list){
                        jsonArray.add(new JsonPrimitive(cinema.getId()));
                    }
                    mgeList.clear();
                    mgeList.add(3);//影院
                    mgeList.add(jsonArray.toString());
                    returnList.add(SearchMgeUtils.listToItem(mgeList));
                }
                // The result is returned even when the list is null or empty.
                cinemaSearchList.setCinemas(list);
                cinemaSearchList.setTotal(getTotal());
                return cinemaSearchList;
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
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,"750473941ab1417a41d0c22c127fee3f",4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,"750473941ab1417a41d0c22c127fee3f");
        }
        // A null keyword throws NullPointerException before the try; an encoding failure keeps the
        // trimmed keyword.
        String keywordTemp = keyword.trim();
        try {
            keywordTemp = Uri.encode(keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Same layout as the other integrated requests but with stype 2; for example limit 20,
        // offset 0, isCorrection true ends in stype=2&limit=20&offset=0&iscorrected=true.
        String url = String.format(searchUrl, keywordTemp,2, limit, offset, isCorrection);
        url = apiProvider.get("drarevel_mmdb") + url;
        return url;
    }
}
