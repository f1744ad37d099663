/*
 * Pages actor search results through the generic page use case. createObservable sends an
 * integrated search for the request's type with its keyword, correction flag, city and request
 * count. It maps the reply through toActorPage, which keeps only sections of type 1 and decodes
 * them into ActorInfo rows. While mapping, it also records that page's ids in returnIds, which
 * getReturnList turns into the report string. The ids therefore belong to whichever page was
 * mapped last.
 */
package com.sankuai.movie.movie.search.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.ActorSearchResultPageWrap;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedSearchPageWrap;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.search.SearchIdGenerator;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.model.SearchRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Actor search: the integrated search asked for the request's type alone, its actor section read
 * as one page of actors. The ids of the last page are kept for the view report.
 */
public class ActorSearchUseCase extends PageUseCase<SearchRequest, ActorInfo> {
    public static final int TYPE_ACTOR = 1;
    /**
     * Replaced, not appended, on each mapped page; before any load it is an empty list.
     */
    public List<String> returnIds = new ArrayList<>();

    @Override
    public Observable<ActorSearchResultPageWrap> createObservable(PageParams<SearchRequest> pageParams) {
        SearchRequest request = pageParams.extra;
        // The context comes from the application singleton, so this use case holds none; the
        // cursor gives the offset and limit of this page.
        return SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).searchIntegrated(request.keyword,
                String.valueOf(request.type), 0, request.isCorrection, false, 0, 0, request.cityId,
                pageParams.cursor.getOffset(), pageParams.cursor.getLimit(), request.requestCount)
                .map(new Func1<MovieIntegratedSearchPageWrap, ActorSearchResultPageWrap>() {
                    @Override
                    public ActorSearchResultPageWrap call(MovieIntegratedSearchPageWrap page) {
                        ActorSearchResultPageWrap actorPage = toActorPage(page);
                        returnIds = SearchIdGenerator.getActorIds(actorPage.data);
                        return actorPage;
                    }
                });
    }

    /**
     * The ids of the last loaded page as a JSON array, e.g. "[12,34]".
     */
    public String getReturnList() {
        return SearchIdGenerator.join(this.returnIds);
    }

    public static ActorSearchResultPageWrap toActorPage(MovieIntegratedSearchPageWrap page) {
        ActorSearchResultPageWrap actorPage = new ActorSearchResultPageWrap();
        actorPage.data = new ArrayList<>();
        // A null page or data list gives an empty page with no paging, and returnIds then becomes
        // the ids of that empty list.
        if (page == null || page.getData() == null) {
            return actorPage;
        }
        actorPage.paging = page.paging;
        for (MovieIntegratedResult result : page.getData()) {
            // request.type chooses what is asked for, but only section type 1 is decoded; other
            // sections are dropped.
            if (result.type == TYPE_ACTOR && result.list != null) {
                List<ActorInfo> actors = new Gson().fromJson(result.list, new TypeToken<List<ActorInfo>>() {
                }.getType());
                if (actors != null) {
                    actorPage.data.addAll(actors);
                }
            }
        }
        return actorPage;
    }
}
