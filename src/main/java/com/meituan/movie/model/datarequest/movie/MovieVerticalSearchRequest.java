/*
 * Runs an integrated keyword search and turns the response into a list of typed result sections,
 * keeping paging state and statistics ids across calls. getUrl formats the keyword, stype, refer,
 * correction flag, limit and offset into the search path, and getHttpUriRequest appends the
 * account token. convert reads the correction text and algotype on the first page, lets the
 * superclass parse the body, and appends a facet section of type 100 when one is present.
 * convertDataElement collects each section's ids into returnList and moves stype, total and offset
 * forward from the last section. Nothing is cached: local returns null, isLocalValid is false and
 * store does nothing.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.DrareVelPageMgeRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.BookInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieVerticalSearchRequest extends DrareVelRequestBase<List<MovieIntegratedResult>> implements DrareVelPageMgeRequest<List<MovieIntegratedResult>> {
    public static final long VALIDITY = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only while offset is 0, so it reflects the first page of the search.
     */
    public int algotype;
    /**
     * Starts as the keyword and is replaced by the server's "correction" value on the first page.
     */
    public String correctionText;
    public boolean isCorrection;
    public int limit;
    public int mRefer;
    /**
     * A scratch list reused for every section: it is cleared, given a section code and a JSON
     * array of ids, then turned into one string by SearchMgeUtils.listToItem.
     */
    public List<Object> mgeList;
    public int offset;
    /**
     * Holds one statistics item per non-empty known section of the latest data; it is only cleared
     * when a new non-empty list arrives.
     */
    public List<String> returnList;
    public String searchUrl;
    /**
     * Starts at -1 and later takes the type of the last section received, which the next page
     * request sends back.
     */
    public int stype;
    public String keyword;
    public int total;

    /**
     * Ignored: offset is advanced only by convertDataElement from the number of items received.
     */
    public void setStart(int start) {
    }

    public void store(List<MovieIntegratedResult> list) {
    }

    public MovieVerticalSearchRequest(String keyword, boolean isCorrection, int mRefer) {
        // The boolean is passed as a byte, 1 or 0, in the argument array given to PatchProxy.
        Object[] objArr = new Object[]{keyword, (byte) (isCorrection ? 1 : 0), new Integer(mRefer)};
        ChangeQuickRedirect changeQuickRedirect = MovieVerticalSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f204d1b6080839a13ea470ab1252ba9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f204d1b6080839a13ea470ab1252ba9");
            return;
        }
        this.stype = -1;
        this.searchUrl = "/search/integrated/keyword/list.json?almtype=1&keyword=%s&stype=%d&refer=%d&iscorrected=%s&limit=%d&offset=%d";
        this.returnList = new ArrayList<>();
        this.mgeList = new ArrayList<>();
        this.keyword = keyword;
        // Until a response supplies a correction, the original keyword serves as the correction
        // text.
        this.correctionText = keyword;
        this.isCorrection = isCorrection;
        this.mRefer = mRefer;
    }

    public MovieVerticalSearchRequest(String keyword, boolean isCorrection, int mRefer, int stype) {
        Object[] objArr = new Object[]{keyword, (byte) (isCorrection ? 1 : 0), new Integer(mRefer), new Integer(stype)};
        ChangeQuickRedirect changeQuickRedirect = MovieVerticalSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ae34973cf8a9df5e0122389f8a13501", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ae34973cf8a9df5e0122389f8a13501");
            return;
        }
        this.stype = -1;
        this.searchUrl = "/search/integrated/keyword/list.json?almtype=1&keyword=%s&stype=%d&refer=%d&iscorrected=%s&limit=%d&offset=%d";
        this.returnList = new ArrayList<>();
        this.mgeList = new ArrayList<>();
        this.keyword = keyword;
        this.correctionText = keyword;
        this.isCorrection = isCorrection;
        this.mRefer = mRefer;
        // The same as the three-argument constructor, except that stype starts at the given value
        // instead of -1.
        this.stype = stype;
    }

    public int getStart() {
        return this.offset;
    }

    public int getTotal() {
        return this.total;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isLocalValid() {
        return false;
    }

    public List<MovieIntegratedResult> local() throws IOException {
        return null;
    }

    public String getUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieVerticalSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65aefde649662be96dcfca58e26622fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65aefde649662be96dcfca58e26622fb");
        }
        String str = null;
        try {
            // A null keyword makes trim throw; the catch leaves str null, and String.format then
            // writes the text null into the keyword parameter.
            str = Uri.encode(this.keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With keyword "abc", stype -1, refer 2, isCorrection false, limit 10 and offset 0, this
        // yields "keyword=abc&stype=-1&refer=2&iscorrected=false&limit=10&offset=0" after the
        // base.
        return this.apiProvider.get("drarevel_mmdb") + String.format(this.searchUrl, new Object[]{str, Integer.valueOf(this.stype), Integer.valueOf(this.mRefer), Boolean.valueOf(this.isCorrection), Integer.valueOf(this.limit), Integer.valueOf(this.offset)});
    }

    public List<MovieIntegratedResult> convert(JsonElement jsonElement) throws IOException {
        Object[] objArr = new Object[]{jsonElement};
        ChangeQuickRedirect changeQuickRedirect = MovieVerticalSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a75e5b96550e3c15429bb746fbe52094", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a75e5b96550e3c15429bb746fbe52094");
        } else if (jsonElement.isJsonObject()) {
            MovieIntegratedResult movieIntegratedResult;
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // Only the first page, with offset still 0, may change the correction text and
            // algotype; later pages leave them as they are.
            if (this.offset == 0) {
                if (asJsonObject.has("correction")) {
                    this.correctionText = asJsonObject.get("correction").getAsString();
                }
                if (asJsonObject.has("algotype")) {
                    this.algotype = asJsonObject.get("algotype").getAsInt();
                }
            }
            // A non-empty facet list is appended as an extra entry of type 100
            if (asJsonObject.has("facetList") && asJsonObject.get("facetList").isJsonArray() && asJsonObject.getAsJsonArray("facetList").size() > 0) {
                movieIntegratedResult = new MovieIntegratedResult();
                movieIntegratedResult.setType(100);
                movieIntegratedResult.setList(asJsonObject.get("facetList").toString());
            } else {
                movieIntegratedResult = null;
            }
            List<MovieIntegratedResult> list = (List) super.convert(jsonElement);
            // A null superclass result becomes an empty list, so a facet section can still be
            // returned on its own.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (movieIntegratedResult != null) {
                // Added after the superclass has parsed the list, so the facet section, when
                // present, is always the last entry returned.
                list.add(movieIntegratedResult);
            }
            return list;
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    public String getReturnListStr() {
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCorrectionText() {
        // For a request that is already a correction, the current keyword is returned; otherwise
        // the server's correction or the original keyword is returned.
        if (this.isCorrection) {
            return this.keyword;
        }
        return this.correctionText;
    }

    public int getAlgotype() {
        return this.algotype;
    }

    public Uri getDataUri() {
        return null;
    }

    public List<MovieIntegratedResult> convertDataElement(JsonElement jsonElement) {
        Object[] objArr = new Object[]{jsonElement};
        ChangeQuickRedirect changeQuickRedirect = MovieVerticalSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "331d3a5c091216948ee77d80d36c83ed", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "331d3a5c091216948ee77d80d36c83ed");
        }
        List<MovieIntegratedResult> list = (List) super.convertDataElement(jsonElement);
        // Sections map to statistics codes as follows: type 0 to 1, type 1 to 2, type 2 to 3, type
        // 6 to 5, type 7 to 4 and type 4 to 7. Any other type adds nothing to returnList.
        if (!CollectionUtils.isEmpty(list)) {
            // Collect the ids of each result section for statistics, tagged with a section code
            this.returnList.clear();
            for (int i = 0; i < list.size(); i++) {
                MovieIntegratedResult movieIntegratedResult = list.get(i);
                String listJson = movieIntegratedResult.getList();
                if (movieIntegratedResult.getType() == 0) {
                    // Each section stores its items as a JSON string, which is parsed into the
                    // item type here only to read their ids.
                    List items = (List) this.gson.fromJson(listJson, new TypeToken<List<Movie>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(items)) {
                        JsonArray jsonArray = new JsonArray();
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            // For example, movies with ids 5 and 9 give the array [5,9], so the
                            // item is built from mgeList [1, "[5,9]"].
                            jsonArray.add(new JsonPrimitive(Long.valueOf(((Movie) iterator.next()).getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(1));
                        this.mgeList.add(jsonArray.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (movieIntegratedResult.getType() == 1) {
                    List items = (List) this.gson.fromJson(listJson, new TypeToken<List<ActorInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(items)) {
                        JsonArray jsonArray = new JsonArray();
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            jsonArray.add(new JsonPrimitive(Long.valueOf(((ActorInfo) iterator.next()).getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(2));
                        this.mgeList.add(jsonArray.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (movieIntegratedResult.getType() == 2) {
                    List items = (List) this.gson.fromJson(listJson, new TypeToken<List<CinemaInfoSearch>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(items)) {
                        JsonArray jsonArray = new JsonArray();
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            jsonArray.add(new JsonPrimitive(Long.valueOf(((CinemaInfoSearch) iterator.next()).getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(3));
                        this.mgeList.add(jsonArray.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (movieIntegratedResult.getType() == 6) {
                    List items = (List) this.gson.fromJson(listJson, new TypeToken<List<ShowInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(items)) {
                        JsonArray jsonArray = new JsonArray();
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            // ShowInfo ids are read from its int field, so they enter the array as
                            // Integer values.
                            jsonArray.add(new JsonPrimitive(Integer.valueOf(((ShowInfo) iterator.next()).id)));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(5));
                        this.mgeList.add(jsonArray.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (movieIntegratedResult.getType() == 7) {
                    List items = (List) this.gson.fromJson(listJson, new TypeToken<List<BookInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(items)) {
                        JsonArray jsonArray = new JsonArray();
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            jsonArray.add(new JsonPrimitive(Long.valueOf(((BookInfo) iterator.next()).id)));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(4));
                        this.mgeList.add(jsonArray.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (movieIntegratedResult.getType() == 4) {
                    List items = (List) this.gson.fromJson(listJson, new TypeToken<List<NewsSearchInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(items)) {
                        JsonArray jsonArray = new JsonArray();
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            jsonArray.add(new JsonPrimitive(Long.valueOf(((NewsSearchInfo) iterator.next()).getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(7));
                        this.mgeList.add(jsonArray.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                }
            }
        }
        // The last section decides the paging state of the next request
        if (!(list == null || list.isEmpty())) {
            // Paging follows the last section: it sets stype and total, and offset grows by the
            // length of its item array. From offset 0, a last section of 10 items makes the next
            // URL ask for offset=10 with that section's type.
            MovieIntegratedResult lastResult = list.get(list.size() - 1);
            this.stype = lastResult.getType();
            this.total = lastResult.getTotal();
            // getAsJsonArray throws IllegalStateException when the last section's list is not a
            // JSON array.
            JsonElement parse = this.parser.parse(lastResult.getList());
            if (parse != null) {
                JsonArray asJsonArray = parse.getAsJsonArray();
                if (asJsonArray != null) {
                    this.offset += asJsonArray.size();
                }
            }
        }
        return list;
    }

    /**
     * Returns the live list, which the next non-empty convertDataElement call clears and refills.
     */
    public List getReturnList() {
        return this.returnList;
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieVerticalSearchRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8135f5a5133694d0d30ca815d3ea814", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8135f5a5133694d0d30ca815d3ea814");
        }
        Uri.Builder buildUpon = Uri.parse(getUrl()).buildUpon();
        // The token is added as a query parameter after the URL built by getUrl.
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        return new HttpGet(buildUpon.toString());
    }
}
