/*
 * Runs the integrated keyword search against the mmdb API, where one response holds several typed
 * sections and each section carries its items as a JSON string. getUrl and
 * convert/convertDataElement form a paging loop. The first page (offset 0) is requested with stype
 * -1 and reads the spelling-correction fields from the root. Each parsed response then sets stype
 * and total from its last section and advances offset by that section's item count, and the next
 * getUrl sends these values. convertDataElement also rebuilds returnList with one item per
 * section, built from a type code and the section's ids, and store copies movie and book wish
 * states to local providers.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.com.drarevel.android.service.local.book.ILocalBookDataProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.BookInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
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

public class MovieIntegratedSearchRequest extends DrareVelRequestBase<List<MovieIntegratedResult>> implements DrareVelPageRequest<List<MovieIntegratedResult>> {
    public static final long VALIDITY = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * algotype and correctionType are set only from the first page's root object and read back
     * through their getters.
     */
    public int algotype;
    public Context context;
    public int correctionType;
    /**
     * Starts as the keyword and is replaced by the server's correctionV2 when the first page
     * carries one.
     */
    public String correctionText;
    public boolean isCorrection;
    public int limit;
    public String keyword;
    /**
     * Scratch list reused for every section in convertDataElement: it is cleared, then filled with
     * a type code and an id array before being passed to SearchMgeUtils.listToItem.
     */
    public List<Object> mgeList;
    public int mSearchType;
    /**
     * Starts at 0 and is advanced only by convertDataElement, by the size of the last section in
     * each response; 0 marks the first page for getUrl and convert.
     */
    public int offset;
    /**
     * Holds one SearchMgeUtils item per non-empty recognised section of the latest non-empty
     * response.
     */
    public List<String> returnList;
    public String searchUrl;
    /**
     * Type of the last section seen, -1 until a response is parsed; getUrl sends -1 whenever
     * offset is 0 regardless.
     */
    public int stype;
    /**
     * Total reported by the last section of the latest response, returned by getTotal.
     */
    public int total;

    public MovieIntegratedSearchRequest(Context context, String keywordIn, boolean isCorrectionIn, int searchType) {
        if (PatchProxy.isSupport(new Object[]{context, keywordIn, new Byte(isCorrectionIn ? (byte) 1 : (byte) 0), new Integer(searchType)}, this, changeQuickRedirect, false, "2a335331602f96faedeb2e841f678731", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, keywordIn, new Byte(isCorrectionIn ? (byte) 1 : (byte) 0), new Integer(searchType)}, this, changeQuickRedirect, false, "2a335331602f96faedeb2e841f678731");
            return;
        }
        this.stype = -1;
        this.searchUrl = "/search/integrated/keyword/list.json?almtype=1&keyword=%s&stype=%d&refer=%d&iscorrected=%s&limit=%d&offset=%d";
        this.returnList = new ArrayList();
        this.mgeList = new ArrayList();
        this.keyword = keywordIn;
        this.correctionText = this.keyword;
        this.isCorrection = isCorrectionIn;
        this.mSearchType = searchType;
        this.context = context;
    }

    /**
     * The paging start is offset, which only parsed responses move; setStart ignores its argument,
     * so callers cannot reposition the search.
     */
    public int getStart() {
        return this.offset;
    }

    public int getTotal() {
        return this.total;
    }

    public void setStart(int startIn) {
    }

    /**
     * Read only by getUrl; the field has no other initial value, so it stays 0 until this is
     * called.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65568a799196b210d5032cb0ce91e65f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65568a799196b210d5032cb0ce91e65f");
        }
        String str = null;
        try {
            // The keyword is trimmed before encoding; if encoding throws, the trace is printed and
            // str stays null, which String.format writes as "null".
            str = Uri.encode(this.keyword.trim(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placeholders in order are keyword, stype, refer (mSearchType), iscorrected, limit and
        // offset. Example: a first call with limit 10 sends stype=-1 and offset=0; if that
        // response ends with a type 1 section of 10 items, the next call sends stype=1 and
        // offset=10.
        return this.apiProvider.get("drarevel_mmdb") + String.format(this.searchUrl, new Object[]{str, Integer.valueOf(this.offset == 0 ? -1 : this.stype), Integer.valueOf(this.mSearchType), Boolean.valueOf(this.isCorrection), Integer.valueOf(this.limit), Integer.valueOf(this.offset)});
    }

    public List<MovieIntegratedResult> convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "e753a8fab7be12849b65eadfa2f29c2c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "e753a8fab7be12849b65eadfa2f29c2c");
        }
        if (jsonElement.isJsonObject()) {
            // Correction fields are read only for the first page; later pages keep the first
            // response's values, and an absent field keeps its previous value.
            if (this.offset == 0) {
                JsonObject object = jsonElement.getAsJsonObject();
                if (object.has("correctionV2")) {
                    this.correctionText = object.get("correctionV2").getAsString();
                }
                if (object.has("algotype")) {
                    this.algotype = object.get("algotype").getAsInt();
                }
                if (object.has("correctionType")) {
                    this.correctionType = object.get("correctionType").getAsInt();
                }
            }
            // Parsing of the section list itself is left to the base class.
            return (List) super.convert(jsonElement);
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    public String getCorrectionText() {
        // If this search was already a corrected one, the keyword itself is the correction;
        // otherwise the server's correctionV2, or the keyword when none was sent.
        if (this.isCorrection) {
            return this.keyword;
        }
        return this.correctionText;
    }

    public int getCorrectionType() {
        return this.correctionType;
    }

    public int getAlgotype() {
        return this.algotype;
    }

    public List getReturnList() {
        return this.returnList;
    }

    public List<MovieIntegratedResult> convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "126db9f4330cc81327627ad402fe8e48", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "126db9f4330cc81327627ad402fe8e48");
        }
        // Each MovieIntegratedResult is one section, and getList holds its items as a JSON string
        // that is decoded below according to getType.
        List<MovieIntegratedResult> integratedResultList = (List) super.convertDataElement(jsonElement);
        List movieIntegratedResultList;
        // returnList is cleared only when the response has sections, so an empty page leaves the
        // previous page's items in place.
        if (!CollectionUtils.isEmpty(integratedResultList)) {
            this.returnList.clear();
            for (int i = 0; i < integratedResultList.size(); i++) {
                MovieIntegratedResult result = integratedResultList.get(i);
                String resultList = result.getList();
                // Each branch decodes the list into that type's bean, collects the ids into a JSON
                // array and adds an item for the code and ids. Section types map to codes as 8→9
                // (SearchVideoResult), 0→1 (Movie), 1→2 (ActorInfo), 2→3 (CinemaInfoSearch), 6→5
                // (ShowInfo), 7→4 (BookInfo) and 4→7 (NewsSearchInfo). Any other type, or an empty
                // decoded list, adds nothing.
                if (result.getType() == 8) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<SearchVideoResult>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (SearchVideoResult resultItem : (List<SearchVideoResult>) movieIntegratedResultList) {
                            // Example: ids 11 and 12 give the array text [11,12], so mgeList
                            // becomes 9 followed by "[11,12]".
                            array.add(new JsonPrimitive(Long.valueOf(resultItem.id)));
                        }
                        // mgeList is cleared before each use, so each item carries only this
                        // section's code and ids.
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(9));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (result.getType() == 0) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<Movie>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (Movie movie : (List<Movie>) movieIntegratedResultList) {
                            array.add(new JsonPrimitive(Long.valueOf(movie.getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(1));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (result.getType() == 1) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<ActorInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (ActorInfo actorInfo : (List<ActorInfo>) movieIntegratedResultList) {
                            array.add(new JsonPrimitive(Long.valueOf(actorInfo.getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(2));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (result.getType() == 2) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<CinemaInfoSearch>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (CinemaInfoSearch cinemaInfo : (List<CinemaInfoSearch>) movieIntegratedResultList) {
                            array.add(new JsonPrimitive(Long.valueOf(cinemaInfo.getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(3));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (result.getType() == 6) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<ShowInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (ShowInfo showInfo : (List<ShowInfo>) movieIntegratedResultList) {
                            // ShowInfo ids are added as Integer and the other types' ids as Long;
                            // the array text has the same form either way.
                            array.add(new JsonPrimitive(Integer.valueOf(showInfo.id)));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(5));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (result.getType() == 7) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<BookInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (BookInfo bookInfo : (List<BookInfo>) movieIntegratedResultList) {
                            array.add(new JsonPrimitive(Long.valueOf(bookInfo.id)));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(4));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                } else if (result.getType() == 4) {
                    movieIntegratedResultList = (List) this.gson.fromJson(resultList, new TypeToken<List<NewsSearchInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (!CollectionUtils.isEmpty(movieIntegratedResultList)) {
                        JsonArray array = new JsonArray();
                        for (NewsSearchInfo newsInfo : (List<NewsSearchInfo>) movieIntegratedResultList) {
                            array.add(new JsonPrimitive(Long.valueOf(newsInfo.getId())));
                        }
                        this.mgeList.clear();
                        this.mgeList.add(Integer.valueOf(7));
                        this.mgeList.add(array.toString());
                        this.returnList.add(SearchMgeUtils.listToItem(this.mgeList));
                    }
                }
            }
        }
        // Paging state comes from the last section only: its type becomes stype for the next URL,
        // its total becomes total, and its list length is added to offset. Example: offset 0 and a
        // last section of type 0 with 20 items give stype 0 and offset 20.
        if (!(integratedResultList == null || integratedResultList.isEmpty())) {
            MovieIntegratedResult integratedResult = integratedResultList.get(integratedResultList.size() - 1);
            this.stype = integratedResult.getType();
            this.total = integratedResult.getTotal();
            // The list string is parsed again only to count its items; getAsJsonArray throws if
            // the parsed value is not a JSON array.
            JsonElement json = this.parser.parse(integratedResult.getList());
            if (json != null) {
                JsonArray jsonArray = json.getAsJsonArray();
                if (jsonArray != null) {
                    this.offset += jsonArray.size();
                }
            }
        }
        return integratedResultList;
    }

    public void store(List<MovieIntegratedResult> res) {
        if (PatchProxy.isSupport(new Object[]{res}, this, changeQuickRedirect, false, "d8861470310e408fb8ab55abdf4d2014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{res}, this, changeQuickRedirect, false, "d8861470310e408fb8ab55abdf4d2014");
        } else if (res != null && res.size() != 0) {
            Map<Long, Integer> wishCountMap = new HashMap();
            Map<Long, Boolean> wishStatusMap = new HashMap();
            Map<Long, Integer> bookWishCountMap = new HashMap();
            Map<Long, Boolean> bookWishStatusMap = new HashMap();
            for (MovieIntegratedResult integratedResult : res) {
                // Only movie sections (type 0) and book sections (type 7) carry wish data, and
                // sections with an empty list string are skipped before Gson runs.
                if (integratedResult.getType() == 0 && !TextUtils.isEmpty(integratedResult.getList())) {
                    List<Movie> movies = (List) this.gson.fromJson(integratedResult.getList(), new TypeToken<List<Movie>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (CollectionUtils.isEmpty(movies)) {
                        // An empty decoded section moves on to the next section rather than ending
                        // the loop.
                        continue;
                    }
                    for (Movie movie : movies) {
                        wishStatusMap.put(movie.getId(), movie.getWishst() == 1);
                        if (movie.getWishNum() != 0) {
                            wishCountMap.put(movie.getId(), movie.getWishNum());
                        }
                    }
                } else if (integratedResult.getType() == 7 && !TextUtils.isEmpty(integratedResult.getList())) {
                    List<BookInfo> books = (List) this.gson.fromJson(integratedResult.getList(), new TypeToken<List<BookInfo>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    }.getType());
                    if (CollectionUtils.isEmpty(books)) {
                        continue;
                    }
                    for (BookInfo bookInfo : books) {
                        // Books follow the same rule as movies (wished only when wishst is 1,
                        // count kept only when nonzero) but go into separate maps, because they
                        // are written to ILocalBookDataProvider instead of LocalWishProvider.
                        bookWishStatusMap.put(bookInfo.id, bookInfo.wishst == 1);
                        if (bookInfo.wish != 0) {
                            bookWishCountMap.put(bookInfo.id, bookInfo.wish);
                        }
                    }
                }
            }
            // All four writes run even when a map is empty; a response with movies only still
            // sends empty book maps.
            ServiceLoaderFacade.load(this.context.getApplicationContext(), ILocalBookDataProvider.class).insertOrReplaceWishStatus(bookWishStatusMap);
            ServiceLoaderFacade.load(this.context.getApplicationContext(), ILocalBookDataProvider.class).insertOrReplaceWishCount(bookWishCountMap);
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishStatusMap);
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishCountMap);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46611265145d109dea454dfaed5e4ec6", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46611265145d109dea454dfaed5e4ec6");
        }
        Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
        // The account token travels as a query parameter appended after getUrl's own parameters.
        builder.appendQueryParameter("token", this.accountProvider.getToken());
        return new HttpGet(builder.toString());
    }

    public List<MovieIntegratedResult> local() throws IOException {
        // Nothing is kept locally for this request; with isLocalValid returning false, no cached
        // result is ever offered.
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Uri getDataUri() {
        return null;
    }
}
