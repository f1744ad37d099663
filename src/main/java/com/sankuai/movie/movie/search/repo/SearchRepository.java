package com.sankuai.movie.movie.search.repo;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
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
    public final SearchApi searchApi;

    private SearchRepository(SearchApi searchApi) {
        this.searchApi = searchApi;
    }

    public static SearchRepository getInstance(Context context) {
        return new SearchRepository(SearchRepositoryImpl.getInstance(context));
    }

    /**
     * News search: the section of type stype, its list parsed as news items.
     */
    public Observable<NewsSearchResult> search(String keyword, final int stype, int offset, int limit, boolean isCorrection) {
        return searchApi.searchIntegrated(keyword, String.valueOf(stype), 0, isCorrection, false, 0, 0, 0, offset, limit, 0)
                .map(new Func1<MovieIntegratedSearchPageWrap, NewsSearchResult>() {
                    @Override
                    public NewsSearchResult call(MovieIntegratedSearchPageWrap page) {
                        return toNewsResult(page, stype);
                    }
                });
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
                result.total = section.total;
            }
        }
        return result;
    }
}
