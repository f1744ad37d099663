/*
 * Implements SearchApi as a lazily created singleton that turns the search service's RxJava
 * responses into page models. Integrated searches flow through a mapper and then
 * IntegratedPageFilter, which drops result groups judged empty; tag searches flow through
 * toPagedResult, which wraps the list with a Paging block, and then SearchResultWishFilter, which
 * copies each movie's wish count and status into LocalWishProvider. Board sights are unwrapped by
 * BoardSightMapper. Those Func1 classes reach private logic through the public static bridges at
 * the end. Most methods first ask PatchProxy whether a replacement is registered and, if so,
 * return its result instead of running their body.
 */
package com.sankuai.movie.movie.search.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceimpl.cachednet.CachedNetFactory;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.ExtraInfo;
import com.drarevel.rest.service.SearchService;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.drarevel.rest.model.pgc.PgcVideoData;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchJsonElement;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.movie.search.model.SearchNewRankData;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;
import com.sankuai.movie.movie.search.model.TitleAreaData;
import com.sankuai.movie.net.TokenFailErrorHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SearchRepositoryImpl implements SearchApi {
    /**
     * Redirect table passed to each PatchProxy.isSupport check in this class; when a check reports
     * support, accessDispatch runs instead and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    public static volatile SearchRepositoryImpl instance;
    public INetService netService;
    public LocalWishProvider wishProvider;
    /**
     * Built once in the constructor and shared by searchIntegrated and searchTagList; every other
     * call creates a fresh service per request.
     */
    public SearchService searchService;

    /**
     * netService must be loaded before searchService, which is created from it with force_network
     * and a zero cache time.
     */
    private SearchRepositoryImpl(Context applicationContext) {
        if (PatchProxy.isSupport(new Object[]{applicationContext}, this, changeQuickRedirect, 14646867)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext}, this, changeQuickRedirect, 14646867);
            return;
        }
        netService = ServiceLoaderFacade.load(applicationContext, INetService.class);
        wishProvider = ServiceLoaderFacade.load(applicationContext, LocalWishProvider.class);
        searchService = netService.create(SearchService.class, "force_network", NetCacheTime.ZERO);
    }

    /**
     * The first call builds the repository from context.getApplicationContext() and later calls
     * ignore their context. The unlocked check avoids locking on every call; the second check
     * inside the lock stops two racing threads from both constructing.
     */
    public static SearchApi getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6758407)) {
            return (SearchApi) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6758407);
        }
        if (instance == null) {
            synchronized (SearchRepositoryImpl.class) {
                if (instance == null) {
                    instance = new SearchRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public final Observable<MovieIntegratedSearchPageWrap> searchIntegrated(String query, String queryType,
                                                                    int ci, boolean onlyFirstPage, boolean okJumpAll, int sortType,
                                                                    int timeRangeType, int recommendWords, int offset, int limit, int timeOut) {
        if (PatchProxy.isSupport(new Object[]{query, queryType, ci, Byte.valueOf(onlyFirstPage ? (byte) 1 : (byte) 0), Byte.valueOf(okJumpAll ? (byte) 1 : (byte) 0), sortType, timeRangeType, recommendWords, offset, limit, timeOut}, this, changeQuickRedirect, 212396)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query, queryType, ci, Byte.valueOf(onlyFirstPage ? (byte) 1 : (byte) 0), Byte.valueOf(okJumpAll ? (byte) 1 : (byte) 0), sortType, timeRangeType, recommendWords, offset, limit, timeOut}, this, changeQuickRedirect, 212396);
        }
        // The first map is built from limit, offset and okJumpAll; its output is cast to
        // MovieIntegratedSearchPageWrap by IntegratedPageFilter, which removes empty groups.
        return searchService
          .searchIntegrated(query, queryType, ci, onlyFirstPage, sortType, timeRangeType, recommendWords, limit, offset, timeOut)
                .map(new IntegratedPageMapper(limit, offset, okJumpAll))
                .map(new IntegratedPageFilter(this));
    }

    /**
     * Parses one integrated search response into a page wrapper, adding paging and lastType
     * derived from the last element of data. Returns null when the response is not a JSON object;
     * when data is missing, not an array, empty, or ends in a non-object, the JSON is parsed as is
     * without paging.
     */
    private static MovieIntegratedSearchPageWrap buildIntegratedPage(int offset, int limit, boolean skipFilter, MovieSearchJsonElement searchJsonElement) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), Byte.valueOf(skipFilter ? (byte) 1 : (byte) 0), searchJsonElement}, null, changeQuickRedirect, 15165500)) {
            return (MovieIntegratedSearchPageWrap) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), Byte.valueOf(skipFilter ? (byte) 1 : (byte) 0), searchJsonElement}, null, changeQuickRedirect, 15165500);
        }
        JsonElement jsonElement = searchJsonElement.jsonElement;
        // Starts as a closed page for the requested window: hasMore stays false and total 0 unless
        // the last item carries total.
        Paging paging = new Paging();
        paging.offset = offset;
        paging.hasMore = false;
        paging.limit = limit;
        paging.total = 0;
        if (!jsonElement.isJsonObject()) {
            return null;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        Gson gson = CachedNetFactory.gson;
        // data 数组的最后一项带有 type 和 total，据此补充 paging 与 lastType
        if (null != jsonObject && jsonObject.has("data")) {
            // The paging and lastType added below are written into this same response object
            // before it is parsed.
            JsonElement data = jsonElement.getAsJsonObject().get("data");
            if (data.isJsonArray()) {      //这里是判断 jsonarray ，还是 jsonObject
                JsonArray dataArray = data.getAsJsonArray();
                if (dataArray.size() <= 0) {
                    return gson.fromJson(jsonObject, MovieIntegratedSearchPageWrap.class);
                }
                JsonElement curElement = dataArray.get(dataArray.size() - 1);
                if (!curElement.isJsonObject()) {
                    return gson.fromJson(jsonObject, MovieIntegratedSearchPageWrap.class);
                }
                JsonObject curJson = curElement.getAsJsonObject();
                // -10000 marks a last item with no type, and lastType receives it in that case.
                int result = -10000;
                if (curJson.has("type")) {
                    // getAsInt throws when type is not numeric, which makes the enclosing Rx map
                    // emit an error.
                    result = curJson.get("type").getAsInt();
                }
                // Example with offset 0, limit 10 and total 25: last type 3 gives hasMore true;
                // type 6 gives false only when skipFilter is set; type 10 gives false unless
                // loginStatus is present and non-zero; with offset 20, 30 is not below 25, so
                // false.
                if (curJson.has("total")) {
                    paging.total = curJson.get("total").getAsInt();
                    paging.hasMore = ((result != 10) || (jsonObject.has("loginStatus") && jsonObject.get("loginStatus").getAsInt() != 0))
                            && (!skipFilter || result != 6) && offset + limit < paging.total;  /***是否还要下一页，取决于各个参数*/
                }
//                增加paging节点
                jsonObject.add("paging", gson.toJsonTree(paging));
                // Added even when total is absent, in which case paging keeps hasMore false and
                // total 0.
                jsonObject.addProperty("lastType", result);
            }
            return gson.fromJson(jsonObject, MovieIntegratedSearchPageWrap.class);
        }
        return gson.fromJson(jsonObject, MovieIntegratedSearchPageWrap.class);
    }

    /**
     * Removes each group that isEmptyResult reports empty from the list returned by getData and
     * returns the same wrapper; null stays null. Walking from the end keeps the indices of
     * unvisited items stable as entries are removed.
     */
    private MovieIntegratedSearchPageWrap removeEmptyResults(MovieIntegratedSearchPageWrap integratedSearchResult) {
        if (PatchProxy.isSupport(new Object[]{integratedSearchResult}, this, changeQuickRedirect, 6970027)) {
            return (MovieIntegratedSearchPageWrap) PatchProxy.accessDispatch(new Object[]{integratedSearchResult}, this, changeQuickRedirect, 6970027);
        }
        if (integratedSearchResult == null) {
            return null;
        }
        List<MovieIntegratedResult> results = integratedSearchResult.getData();
        if (!CollectionUtils2.isEmpty(results)) {
            for (int i = results.size() - 1; i >= 0; i--) {// removing
                MovieIntegratedResult result = results.get(i);
                if (isEmptyResult(result)) {
                    results.remove(i);
                }
            }
        }
        return integratedSearchResult;
    }

    /**
     * A null group counts as not empty, so it is kept. list is JSON text: all whitespace is
     * stripped before comparing, so "[ ]" counts as empty, as do total 0 and a null list.
     */
    private boolean isEmptyResult(MovieIntegratedResult integratedResult) {
        if (PatchProxy.isSupport(new Object[]{integratedResult}, this, changeQuickRedirect, 9097520)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{integratedResult}, this, changeQuickRedirect, 9097520);
        }
        if (integratedResult == null) {
            return false;
        }
        boolean isEmptyList = integratedResult.total == 0 || integratedResult.list == null || "[]".equals(integratedResult.list.trim().replaceAll("\\s+", ""));
        if (integratedResult.type == 6) {// type 为 6 时按卡片内容判断是否为空
            return !hasVisibleCard(integratedResult.sortKey, isEmptyList, integratedResult.extraInfo);
        } else {
            return isEmptyList;
        }
    }

    /**
     * True when a card named in sortKey passes its matching ExtraInfo check, or when sortKey holds
     * "list" and the list is not empty. A null or empty sortKey gives false, so that type 6 group
     * is removed. Example: sortKey ["brandCard"] with hasBrandCard() true keeps the group even
     * when total is 0.
     */
    private boolean hasVisibleCard(List<String> sortKey, boolean isCardListEmpty, ExtraInfo extraInfo) {
        if (PatchProxy.isSupport(new Object[]{sortKey, Byte.valueOf(isCardListEmpty ? (byte) 1 : (byte) 0), extraInfo}, this, changeQuickRedirect, 8239290)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{sortKey, Byte.valueOf(isCardListEmpty ? (byte) 1 : (byte) 0), extraInfo}, this, changeQuickRedirect, 8239290);
        }
        if (ListUtils.isListEmpty(sortKey)) {
            return false;
        }
        return (sortKey.contains("tourCardV1") && extraInfo != null && extraInfo.hasTourCard())
                || (sortKey.contains("dramaTourCard") && extraInfo != null && extraInfo.hasDramaTourCard())
                || (sortKey.contains("dramaCard") && extraInfo != null && extraInfo.hasDramaCard())
                || (sortKey.contains("brandCard") && extraInfo != null && extraInfo.hasBrandCard())
                || (sortKey.contains("list") && !isCardListEmpty);
    }

    /**
     * Returns a mapper that rewrites a raw response into data plus paging and parses it into
     * clazz. Only list and total are read; other keys are dropped, and a missing list becomes an
     * empty array. Offset 20, page size 20, total 45 gives hasMore true (40 < 45); offset 40 gives
     * false (60 is not below 45).
     */
    private <T> Func1<JsonObject, T> toPagedResult(final int pageSize, final int offset, final Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(pageSize), Integer.valueOf(offset), clazz}, this, changeQuickRedirect, 11639698)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(pageSize), Integer.valueOf(offset), clazz}, this, changeQuickRedirect, 11639698);
        }
        return new Func1<JsonObject, T>() {
            @Override
            public T call(JsonObject jsonObject) {
                JsonObject filterdJsonObj = new JsonObject();

                Paging paging = new Paging();
                if (jsonObject.has("list")) {
                    filterdJsonObj.add("data", jsonObject.get("list"));
                } else {
                    filterdJsonObj.add("data", new JsonArray());
                }
                if (jsonObject.has("total")) {
                    paging.total = jsonObject.get("total").getAsInt();
                }
                paging.limit = pageSize;
                paging.hasMore = offset + pageSize < paging.total;
                paging.offset = offset;

                filterdJsonObj.add("paging", GsonProvider2.getGson().toJsonTree(paging));

                return GsonProvider2.getGson().fromJson(filterdJsonObj, clazz);
            }
        };
    }

    @Override
    public final Observable<MovieSearchResultPageWrap> searchTagList(String query,
                                                             List<String> cities,
                                                             List<String> types,
                                                             List<String> areas,
                                                             List<String> years,
                                                             int limit,
                                                             int offset) {
        if (PatchProxy.isSupport(new Object[]{query, cities, types, areas, years, Integer.valueOf(limit), Integer.valueOf(offset)}, this, changeQuickRedirect, 10755549)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query, cities, types, areas, years, Integer.valueOf(limit), Integer.valueOf(offset)}, this, changeQuickRedirect, 10755549);
        }
          // Only the first entry of each filter list is sent; a list CollectionUtils2 reports
          // empty sends null.
          String city = CollectionUtils2.isEmpty(cities) ? null : cities.get(0);
        String type = CollectionUtils2.isEmpty(types) ? null : types.get(0);
        String area = CollectionUtils2.isEmpty(areas) ? null : areas.get(0);
        String year = CollectionUtils2.isEmpty(years) ? null : years.get(0);
        // limit and offset go to both the request and toPagedResult, so hasMore is judged against
        // the same window that was fetched.
        Observable<MovieSearchResultPageWrap> searchObservable = searchService.tagList(query, city, type, area, year, limit, offset)
                .map(toPagedResult(limit, offset, MovieSearchResultPageWrap.class))
                .map(new SearchResultWishFilter(this)); // 这里处理心愿状态;
        return (searchObservable);
    }

    /**
     * Writes each movie's wish count and wished flag (wishst equal to 1) into LocalWishProvider,
     * keyed by movie id, and returns the wrapper unchanged. A null data list writes nothing; when
     * two movies share an id the later one wins, since HashMap.put replaces. Counts are written
     * before states, in two separate calls.
     */
    private MovieSearchResultPageWrap recordWishStates(MovieSearchResultPageWrap wrap) {
        if (PatchProxy.isSupport(new Object[]{wrap}, this, changeQuickRedirect, 7903960)) {
            return (MovieSearchResultPageWrap) PatchProxy.accessDispatch(new Object[]{wrap}, this, changeQuickRedirect, 7903960);
        }
        if (wrap.getData() != null) {
            HashMap<Long, Integer> mapCount = new HashMap<>();
            HashMap<Long, Boolean> mapState = new HashMap<>();
            for (Movie movie : wrap.getData()) {
                //存入想看数量
                mapCount.put(movie.getId(), movie.getWishNum());
                //存入电影想看状态
                mapState.put(movie.getId(), movie.getWishst() == 1);
            }
            wishProvider.insertOrReplaceWishCount(mapCount);
            wishProvider.insertOrReplaceWishStatus(mapState);
        }
        return wrap;
    }

    @Override
    public final Observable<MovieHotSearchWords> getHotSearchWords(boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 0)}, this, changeQuickRedirect, 5010359)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 0)}, this, changeQuickRedirect, 5010359);
        }
        // A new uncached SearchService is created on each call.
        String cacheTime = NetCacheTime.ZERO;
        return netService.create(SearchService.class, "force_network", cacheTime).getMovieHotSearchWords();
    }

    @Override
    public final Observable<MovieSearchRedPackageRainInfo> getRedPackageRainInfo(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 14875399)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 14875399);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO).getSearchRedPackageInfo(query);
    }

    /**
     * Each red package call builds its own uncached SearchService; id, num and ts are passed
     * through unchanged.
     */
    @Override
    public final Observable<MovieSearchRedPackageQuanInfo> getRedPackageQuanInfo(long id, int num, long ts) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(id), Integer.valueOf(num), Long.valueOf(ts)}, this, changeQuickRedirect, 3664030)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Long.valueOf(id), Integer.valueOf(num), Long.valueOf(ts)}, this, changeQuickRedirect, 3664030);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO).showSearchRedPackageInfo(id, num, ts);
    }

    /**
     * The body holds source 2, celebrityId and wishCityId, plus tourId only when it is not -1.
     * These four wish calls are the only ones whose service is created with TokenFailErrorHandler.
     */
    @Override
    public final Observable<ShowWishBean> addShowWish2(String query, int astrict,
                                                     long source, long celebrityId, long wishCityId, long tourId) {
        if (PatchProxy.isSupport(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(celebrityId), Long.valueOf(wishCityId), Long.valueOf(tourId)}, this, changeQuickRedirect, 6065743)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(celebrityId), Long.valueOf(wishCityId), Long.valueOf(tourId)}, this, changeQuickRedirect, 6065743);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("source", 2L);
        body.put("celebrityId", celebrityId);
        body.put("wishCityId", wishCityId);
        if (tourId != -1) {
            body.put("tourId", tourId);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO, TokenFailErrorHandler.getInstance()).addShowWish(query, 1, body);
    }

    /**
     * Builds the same body as addShowWish2, including the -1 rule for tourId, and sends it to
     * cancelShowWish.
     */
    @Override
    public final Observable<ShowWishBean> cancelShowWish2(
            String query, int astrict, long source, long celebrityId, long wishCityId, long tourId) {
        if (PatchProxy.isSupport(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(celebrityId), Long.valueOf(wishCityId), Long.valueOf(tourId)}, this, changeQuickRedirect, 713360)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(celebrityId), Long.valueOf(wishCityId), Long.valueOf(tourId)}, this, changeQuickRedirect, 713360);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("source", 2L);
        body.put("celebrityId", celebrityId);
        body.put("wishCityId", wishCityId);
        if (tourId != -1) {
            body.put("tourId", tourId);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO, TokenFailErrorHandler.getInstance()).cancelShowWish(query, 1, body);
    }

    /**
     * Drama variant: the body holds source 2, dramaId and wishCityId, with no optional key.
     */
    @Override
    public final Observable<ShowWishBean> addDramaWish2(String query, int astrict,
                                                      long source, long dramaId, long wishCityId) {
        if (PatchProxy.isSupport(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(dramaId), Long.valueOf(wishCityId)}, this, changeQuickRedirect, 11931871)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(dramaId), Long.valueOf(wishCityId)}, this, changeQuickRedirect, 11931871);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("source", 2L);
        body.put("dramaId", dramaId);
        body.put("wishCityId", wishCityId);
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO, TokenFailErrorHandler.getInstance()).addDramaWish(query, 1, body);
    }

    /**
     * Sends the same body as addDramaWish2 to cancelDramaWish.
     */
    @Override
    public final Observable<ShowWishBean> cancelDramaWish2(
            String query, int astrict, long source, long dramaId, long wishCityId) {
        if (PatchProxy.isSupport(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(dramaId), Long.valueOf(wishCityId)}, this, changeQuickRedirect, 1351139)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{query, Integer.valueOf(1), Long.valueOf(2L), Long.valueOf(dramaId), Long.valueOf(wishCityId)}, this, changeQuickRedirect, 1351139);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("source", 2L);
        body.put("dramaId", dramaId);
        body.put("wishCityId", wishCityId);
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO, TokenFailErrorHandler.getInstance()).cancelDramaWish(query, 1, body);
    }

    /**
     * Fetched through a new uncached SearchService, with no post-processing.
     */
    @Override
    public final Observable<SearchNewRankData> getSearchRanking2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3265627)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3265627);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO).getSearchRanking();
    }

    @Override
    public final Observable<SearchTypeTabs> getSearchTabs2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4493960)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4493960);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO).getSearchTabs();
    }

    /**
     * Passes videoId straight to getVideoInfo on a new uncached service, with no PatchProxy
     * dispatch.
     */
    @Override
    public final Observable<PgcVideoData> getPgcVideo(long videoId) {
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO).getVideoInfo(videoId);
    }

    /**
     * Each emitted BoardSight is replaced by its TitleAreaData through BoardSightMapper.INSTANCE.
     */
    @Override
    public final Observable<TitleAreaData> getBoardSights() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7898287)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7898287);
        }
        return netService.create(SearchService.class, "force_network", NetCacheTime.ZERO)
                .boardSights()
                .map(BoardSightMapper.INSTANCE);
    }

    /**
     * A null boardSight throws NullPointerException here, which fails the board sights stream.
     */
    private static TitleAreaData extractTitleArea(TitleAreaData.BoardSight boardSight) {
        if (PatchProxy.isSupport(new Object[]{boardSight}, null, changeQuickRedirect, 10001221)) {
            return (TitleAreaData) PatchProxy.accessDispatch(new Object[]{boardSight}, null, changeQuickRedirect, 10001221);
        }
        return boardSight.tileAreaData;
    }

    /**
     * Public static entry to the private buildIntegratedPage, returning null for a non-object
     * response just as it does.
     */
    public static MovieIntegratedSearchPageWrap parseIntegratedPage(int requestOffset, int listLimit, boolean skipFilter, MovieSearchJsonElement json) {
        return buildIntegratedPage(requestOffset, listLimit, skipFilter, json);
    }

    /**
     * Called by IntegratedPageFilter; repo must be non-null because removeEmptyResults is invoked
     * on it.
     */
    public static MovieIntegratedSearchPageWrap filterIntegratedPage(SearchRepositoryImpl repo, MovieIntegratedSearchPageWrap wrap) {
        return repo.removeEmptyResults(wrap);
    }

    /**
     * Called by SearchResultWishFilter to run recordWishStates on the given repository.
     */
    public static MovieSearchResultPageWrap applyWishStates(SearchRepositoryImpl repo, MovieSearchResultPageWrap wrap) {
        return repo.recordWishStates(wrap);
    }

    /**
     * Called by BoardSightMapper.
     */
    public static TitleAreaData toTitleArea(TitleAreaData.BoardSight boardSight) {
        return extractTitleArea(boardSight);
    }
}
