/*
 * Answers single-type searches by sending an integrated search request limited to one type and
 * reshaping the response. Each public method builds its request through the shared SearchApi, then
 * maps the resulting page through one of the private converters. A converter starts from an empty
 * result and returns it unchanged when the page or its data list is missing. Otherwise it copies
 * the page's paging and uses Gson to decode the list of each section whose type matches, appending
 * the rows in order. Sections of other types are dropped.
 */
package com.sankuai.movie.movie.search.repo;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchResultPageWrap;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.movie.model.datarequest.movie.bean.NewsSearchResult;
import com.sankuai.movie.movie.search.api.SearchApi;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Search of one result type: the integrated search asked for that type alone, its section read as
 * one page.
 */
public class SearchRepository {
    /**
     * Section types and stype values are separate codes: a movie request goes out with stype 1 but
     * its rows come back in section type 0, and a video request sent with stype 9 is read from
     * section 8.
     */
    public static final int TYPE_MOVIE = 0;
    public static final int STYPE_MOVIE = 1;
    public static final int TYPE_VIDEO = 8;
    public static final int STYPE_VIDEO = 9;
    public static final int TYPE_CINEMA = 2;
    /**
     * Each instance wraps the API fetched when getInstance ran; getInstance builds a new
     * repository on every call.
     */
    public final SearchApi searchApi;

    private SearchRepository(SearchApi searchApi) {
        this.searchApi = searchApi;
    }

    /**
     * Only the SearchApi changes between instances, so two repositories from the same context
     * behave alike.
     */
    public static SearchRepository getInstance(Context context) {
        return new SearchRepository(SearchRepositoryImpl.getInstance(context));
    }

    /**
     * News search: the section of type stype, its list parsed as news items.
     */
    public Observable<NewsSearchResult> search(String keyword, final int stype, int offset, int limit, boolean isCorrection) {
        // The same stype both selects the request and filters the sections, so news rows are read
        // under the code they were asked for.
        return searchApi.searchIntegrated(keyword, String.valueOf(stype), 0, isCorrection, false, 0, 0, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, NewsSearchResult>() {
                    @Override
                    public NewsSearchResult call(MovieIntegratedSearchPageWrap page) {
                        return toNewsResult(page, stype);
                    }
                });
    }

    /**
     * Movie search (stype 1): the movie section (type 0) of the integrated search, read as one page.
     */
    public Observable<MovieSearchResultPageWrap> search(String keyword, boolean isCorrection, int offset, int limit) {
        // The city argument is 0 here, unlike searchByType, which passes one.
        return searchApi.searchIntegrated(keyword, String.valueOf(STYPE_MOVIE), 0, isCorrection, false, 0, 0, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, MovieSearchResultPageWrap>() {
                    @Override
                    public MovieSearchResultPageWrap call(MovieIntegratedSearchPageWrap page) {
                        return toMovieResult(page);
                    }
                });
    }

    /**
     * Movie search of the category cat in the city cityId; tp goes out as the source type.
     */
    public Observable<MovieSearchResultPageWrap> searchByType(int tp, String keyword, String cat, long cityId, int offset, int limit) {
        // cat is sent as the type string unchanged, yet rows are still read only from section type
        // 0.
        return searchApi.searchIntegrated(keyword, cat, (int) cityId, false, false, 0, tp, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, MovieSearchResultPageWrap>() {
                    @Override
                    public MovieSearchResultPageWrap call(MovieIntegratedSearchPageWrap page) {
                        return toMovieResult(page);
                    }
                });
    }

    /**
     * Video search (stype 9): the short-video section (type 8) of the integrated search, read as one page.
     */
    public Observable<PageBase<SearchVideoResult>> searchVideos(String keyword, int offset, int limit) {
        // Only section type 8 is read from the response; any other section in it is discarded.
        return searchApi.searchIntegrated(keyword, String.valueOf(STYPE_VIDEO), 0, false, false, 0, 0, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, PageBase<SearchVideoResult>>() {
                    @Override
                    public PageBase<SearchVideoResult> call(MovieIntegratedSearchPageWrap page) {
                        return toVideoResult(page);
                    }
                });
    }

    /**
     * Cinema search in the city cityId: the cinema section (type 2) of the integrated search;
     * searchType goes out as the source type, referPage as the sort type.
     */
    public Observable<PageBase<CinemaInfoSearch>> searchCinemas(String keyword, Long cityId, int searchType, int referPage, int offset, int limit) {
        // cityId is unboxed, so the caller must pass a non-null value.
        return searchApi.searchIntegrated(keyword, String.valueOf(TYPE_CINEMA), cityId.intValue(), false, false, referPage, searchType, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, PageBase<CinemaInfoSearch>>() {
                    @Override
                    public PageBase<CinemaInfoSearch> call(MovieIntegratedSearchPageWrap page) {
                        return toCinemaResult(page);
                    }
                });
    }

    /**
     * Cinema search from the movie search page, city-wide; isCorrection goes out as search(keyword, isCorrection, ...) sends it.
     */
    public Observable<PageBase<CinemaInfoSearch>> searchCorrection(String keyword, boolean isCorrection, int offset, int limit) {
        // The city is 0 and no source or sort type is sent, unlike searchCinemas.
        return searchApi.searchIntegrated(keyword, String.valueOf(TYPE_CINEMA), 0, isCorrection, false, 0, 0, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, PageBase<CinemaInfoSearch>>() {
                    @Override
                    public PageBase<CinemaInfoSearch> call(MovieIntegratedSearchPageWrap page) {
                        return toCinemaResult(page);
                    }
                });
    }

    /**
     * The PageBase is an anonymous subclass whose getData returns the captured list, so rows added
     * after it is built still show through it.
     */
    private static PageBase<CinemaInfoSearch> toCinemaResult(MovieIntegratedSearchPageWrap page) {
        final List<CinemaInfoSearch> cinemas = new ArrayList<>();
        PageBase<CinemaInfoSearch> result = new PageBase<CinemaInfoSearch>() {
            @Override
            public List<CinemaInfoSearch> getData() {
                return cinemas;
            }
        };
        // A null page or data list gives an empty list with no paging set.
        if (page == null || page.getData() == null) {
            return result;
        }
        result.paging = page.paging;
        for (MovieIntegratedResult section : page.getData()) {
            // Sections with a null list are skipped, and a list that decodes to null adds nothing.
            if (section.type == TYPE_CINEMA && section.list != null) {
                // The TypeToken subclass keeps the generic element type for Gson, which a plain
                // class literal would lose.
                List<CinemaInfoSearch> list = new Gson().fromJson(section.list, new TypeToken<List<CinemaInfoSearch>>() {
                }.getType());
                if (list != null) {
                    cinemas.addAll(list);
                }
            }
        }
        return result;
    }

    private static PageBase<SearchVideoResult> toVideoResult(MovieIntegratedSearchPageWrap page) {
        final List<SearchVideoResult> videos = new ArrayList<>();
        PageBase<SearchVideoResult> result = new PageBase<SearchVideoResult>() {
            @Override
            public List<SearchVideoResult> getData() {
                return videos;
            }
        };
        if (page == null || page.getData() == null) {
            return result;
        }
        // Paging comes from the whole page, not from the matched section.
        result.paging = page.paging;
        for (MovieIntegratedResult section : page.getData()) {
            if (section.type == TYPE_VIDEO && section.list != null) {
                List<SearchVideoResult> list = new Gson().fromJson(section.list, new TypeToken<List<SearchVideoResult>>() {
                }.getType());
                if (list != null) {
                    videos.addAll(list);
                }
            }
        }
        return result;
    }

    /**
     * Unlike the PageBase converters, this one fills the wrap's own data list directly.
     */
    private static MovieSearchResultPageWrap toMovieResult(MovieIntegratedSearchPageWrap page) {
        MovieSearchResultPageWrap result = new MovieSearchResultPageWrap();
        result.data = new ArrayList<>();
        if (page == null || page.getData() == null) {
            return result;
        }
        result.paging = page.paging;
        for (MovieIntegratedResult section : page.getData()) {
            if (section.type == TYPE_MOVIE && section.list != null) {
                List<Movie> movies = new Gson().fromJson(section.list, new TypeToken<List<Movie>>() {
                }.getType());
                if (movies != null) {
                    result.data.addAll(movies);
                }
            }
        }
        return result;
    }

    private static NewsSearchResult toNewsResult(MovieIntegratedSearchPageWrap page, int stype) {
        NewsSearchResult result = new NewsSearchResult();
        result.data = new ArrayList<>();
        if (page == null || page.getData() == null) {
            return result;
        }
        result.paging = page.paging;
        for (MovieIntegratedResult section : page.getData()) {
            if (section.type == stype && section.list != null) {
                List<NewsSearchInfo> news = new Gson().fromJson(section.list, new TypeToken<List<NewsSearchInfo>>() {
                }.getType());
                if (news != null) {
                    result.data.addAll(news);
                }
                // total is taken from the matching section. If several sections match, the last
                // one wins; if none matches, it keeps the wrap's default.
                result.total = section.total;
            }
        }
        return result;
    }
}
