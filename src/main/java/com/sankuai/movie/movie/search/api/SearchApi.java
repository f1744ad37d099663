/*
 * Contract for the search feature's network calls, each returning an RxJava Observable: integrated
 * and tag-based searches, hot words, red package info, show and drama wish toggles, ranking, tabs,
 * a PGC video lookup and board sights. SearchRepositoryImpl is the implementation in this package
 * and is reached as a singleton through getInstance. For the two searches it adds paging and
 * post-processing before emitting.
 */
package com.sankuai.movie.movie.search.api;

import com.drarevel.rest.model.pgc.PgcVideoData;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageQuanInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchRedPackageRainInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.sankuai.movie.movie.search.model.SearchNewRankData;
import com.sankuai.movie.movie.search.model.SearchTypeTabs;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.List;

import rx.Observable;

/*对接口的抽象*/
public interface SearchApi {
    /**
     * In SearchRepositoryImpl, okJumpAll is not sent with the request but is handed to the page
     * mapper, and result groups judged empty are removed from data before the page is emitted.
     */
    Observable<MovieIntegratedSearchPageWrap> searchIntegrated(String query,
                                                          String queryType,
                                                          int ci,
                                                          boolean onlyFirstPage,
                                                          boolean okJumpAll,
                                                          int orderType,
                                                          int sourceType,
                                                          int recommendResults,
                                                          int offset,
                                                          int limit,
                                                          int newType);     /*综合查询*/

    /**
     * The implementation sends only the first entry of each list, or null for an empty list, and
     * emits pages whose paging.hasMore is offset + limit < total, with limit and offset taken from
     * these arguments.
     */
    Observable<MovieSearchResultPageWrap> searchTagList(String query,
                                                     List<String> areas,
                                                     List<String> tags,
                                                     List<String> years,
                                                     List<String> levels,
                                                     int limit,
                                                     int offset);        /*类别搜索*/

    Observable<MovieHotSearchWords> getHotSearchWords(boolean isRefresh);

    Observable<MovieSearchRedPackageRainInfo> getRedPackageRainInfo(String query);

    Observable<MovieSearchRedPackageQuanInfo> getRedPackageQuanInfo(long id, int num, long ts);

    /**
     * In the implementation, a tourId of -1 leaves tourId out of the request body; any other value
     * is sent.
     */
    Observable<ShowWishBean> addShowWish2(String query, int astrict, long source, long celebrityId, long wishCityId, long tourId);

    Observable<ShowWishBean> cancelShowWish2(String query, int astrict, long source, long celebrityId, long wishCityId, long tourId);

    Observable<ShowWishBean> addDramaWish2(String query, int astrict, long source, long dramaId, long wishCityId);

    Observable<ShowWishBean> cancelDramaWish2(String query, int astrict, long source, long dramaId, long wishCityId);

    Observable<SearchNewRankData> getSearchRanking2();

    Observable<SearchTypeTabs> getSearchTabs2();

    Observable<PgcVideoData> getPgcVideo(long videoId);

    /**
     * The implementation emits the TitleAreaData unwrapped from each BoardSight response, not the
     * BoardSight itself.
     */
    Observable<TitleAreaData> getBoardSights();
}
