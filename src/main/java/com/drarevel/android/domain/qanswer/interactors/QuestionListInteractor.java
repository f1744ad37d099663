/*
 * Pages through one movie's questions, each with its first answers, through the ask-and-answer API
 * with a half-hour cache time. Each response is repacked into a MovieObjectListVo that also
 * carries the movie's question total.
 */
package com.drarevel.android.domain.qanswer.interactors;

import android.content.Context;

import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.model.MovieAskAndAnswerListVo;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.qanswer.model.MovieObjectListVo;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pages through the questions of one movie (the params' extra), each with its first answers. The
 * page also carries the movie's question count.
 */
public class QuestionListInteractor extends PageUseCase<Long, Object> {
    public final INetService netService;

    public QuestionListInteractor(Context context, SchedulerProvider schedulers) {
        super(schedulers);
        // The net service is looked up once, from the application context, and shared by every
        // page request.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    @Override
    public Observable<? extends PageBase<Object>> createObservable(PageParams<Long> params) {
        // The movie id comes from params.extra, and the limit, offset and timestamp come from the
        // cursor, in that order in the API call.
        return netService.create(MovieAskAndAnswerApi.class, params.schedulers.getKey(), NetCacheTime.HALF_HOUR)
                .getMovieAskAndAnswerList(params.extra, params.cursor.getLimit(), params.cursor.getOffset(), params.cursor.getTimestamp())
                .map(new Func1<MovieAskAndAnswerListVo, PageBase<Object>>() {
                    @Override
                    public PageBase<Object> call(MovieAskAndAnswerListVo listVo) {
                        MovieObjectListVo page = new MovieObjectListVo();
                        // The list always starts empty and non-null, so a response whose data is
                        // null produces an empty page instead of a null list.
                        page.data = new ArrayList<>();
                        if (listVo.getData() != null) {
                            page.data.addAll(listVo.getData());
                        }
                        page.paging = listVo.paging;
                        page.timestamp = listVo.timestamp;
                        // A null paging block gives a total of 0 instead of a
                        // NullPointerException. For example, a paging.total of 37 puts 37 in
                        // pagingTotal on every page.
                        page.pagingTotal = listVo.paging != null ? listVo.paging.total : 0;
                        return page;
                    }
                });
    }
}
