/*
 * Fetches shows for a keyword by sending the integrated search with TYPE_SHOW as its only type and
 * mapping each response through toShowPage. toShowPage scans every section of the page and
 * decodes, with Gson, the list of each section whose type is TYPE_SHOW. It joins those lists in
 * response order into one show page that keeps the response's paging. The offset and limit come
 * from the page cursor, and the keyword, correction flag, city and request count from the request
 * extra.
 */
package com.sankuai.movie.movie.search.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieSearchShowInfoPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.sankuai.movie.movie.search.api.SearchApi;
import com.sankuai.movie.movie.search.model.SearchRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Show search: the integrated search asked for the show type alone, its show section read as one
 * page of shows.
 */
public class SearchUseCase extends PageUseCase<SearchRequest, ShowInfo> {
    /**
     * Used both as the type sent in the request and as the section type matched in toShowPage, so
     * the two stay in step.
     */
    public static final int TYPE_SHOW = 6;
    public SearchApi searchRepo;

    public SearchUseCase(SearchApi searchRepo) {
        this.searchRepo = searchRepo;
    }

    @Override
    public Observable<MovieSearchShowInfoPageWrap> createObservable(PageParams<SearchRequest> pageParams) {
        SearchRequest request = pageParams.extra;
        return this.searchRepo.searchIntegrated(request.keyword, String.valueOf(TYPE_SHOW), 0, request.isCorrection,
                false, 0, 0, request.cityId, pageParams.cursor.getOffset(), pageParams.cursor.getLimit(),
                request.requestCount).map(new Func1<MovieIntegratedSearchPageWrap, MovieSearchShowInfoPageWrap>() {
            @Override
            public MovieSearchShowInfoPageWrap call(MovieIntegratedSearchPageWrap page) {
                return toShowPage(page);
            }
        });
    }

    private static MovieSearchShowInfoPageWrap toShowPage(MovieIntegratedSearchPageWrap page) {
        MovieSearchShowInfoPageWrap showPage = new MovieSearchShowInfoPageWrap();
        showPage.data = new ArrayList<>();
        // A null page, or a page without data, yields an empty, non-null list with paging left
        // unset.
        if (page == null || page.getData() == null) {
            return showPage;
        }
        showPage.paging = page.paging;
        for (MovieIntegratedResult result : page.getData()) {
            // Sections of other types are skipped, and so are show sections with no list. A
            // decoded null list adds nothing.
            if (result.type == TYPE_SHOW && result.list != null) {
                List<ShowInfo> shows = new Gson().fromJson(result.list, new TypeToken<List<ShowInfo>>() {
                }.getType());
                if (shows != null) {
                    showPage.data.addAll(shows);
                }
            }
        }
        return showPage;
    }
}
