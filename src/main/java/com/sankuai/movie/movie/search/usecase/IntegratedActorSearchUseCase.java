/*
 * Loads one page of actors for a search keyword. It sends the integrated search with the actor
 * type code and turns each response page into an actor page through
 * ActorSearchUseCase.toActorPage. The keyword, correction flag, city and request count come from
 * the page extra, and the offset and limit from the page cursor. Each mapped page replaces
 * returnIds with that page's actor ids, so getReturnList holds only the latest page's ids.
 */
package com.sankuai.movie.movie.search.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.ActorSearchResultPageWrap;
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
 * The actors of a movie search ("all actors" of the integrated result): the integrated search of
 * the actor type alone, page by page. The ids of the last page are kept for the view report.
 */
public class IntegratedActorSearchUseCase extends PageUseCase<SearchRequest, ActorInfo> {
    /**
     * Replaced, not appended, on every mapped page, and empty until the first page arrives.
     */
    public List<String> returnIds = new ArrayList<>();

    @Override
    public Observable<ActorSearchResultPageWrap> createObservable(PageParams<SearchRequest> pageParams) {
        SearchRequest request = pageParams.extra;
        // The two zeros after the false flag sit in the slots that IntegratedSearchUseCase fills
        // with the request's refer and search source.
        return SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).searchIntegrated(request.keyword,
                String.valueOf(ActorSearchUseCase.TYPE_ACTOR), 0, request.isCorrection, false, 0, 0, request.cityId,
                pageParams.cursor.getOffset(), pageParams.cursor.getLimit(), request.requestCount)
                .map(new Func1<MovieIntegratedSearchPageWrap, ActorSearchResultPageWrap>() {
                    @Override
                    public ActorSearchResultPageWrap call(MovieIntegratedSearchPageWrap page) {
                        ActorSearchResultPageWrap actorPage = ActorSearchUseCase.toActorPage(page);
                        returnIds = SearchIdGenerator.getActorIds(actorPage.data);
                        return actorPage;
                    }
                });
    }

    public List<String> getReturnList() {
        return this.returnIds;
    }
}
