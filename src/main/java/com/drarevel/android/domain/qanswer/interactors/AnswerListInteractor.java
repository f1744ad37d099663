/*
 * Pages through the answers to one question through the ask-and-answer API. The first page begins
 * with a single MovieAndAsk header that joins the movie and its question. Every page copies the
 * response's paging and timestamp into a MovieObjectListVo holding a mixed list of objects.
 */
package com.drarevel.android.domain.qanswer.interactors;

import android.content.Context;

import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.model.MovieAnswerListVo;
import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;
import com.drarevel.android.business.movie.model.unserialable.MovieObjectListVo;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Pages through the answers of one question (the params' extra). The first page starts with the
 * movie and its question as one MovieAndAsk, followed by the answers.
 */
public class AnswerListInteractor extends PageUseCase<Long, Object> {
    public final INetService netService;

    public AnswerListInteractor(Context context, SchedulerProvider schedulers) {
        super(schedulers);
        // The net service is looked up once, from the application context, and reused for every
        // page.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    @Override
    public Observable<? extends PageBase<Object>> createObservable(PageParams<Long> params) {
        // offset is captured as a final local so that the map function can still tell the first
        // page, at offset 0, from later pages after the response arrives.
        final int offset = params.cursor.getOffset();
        // The key from params.schedulers and a half-hour cache time are used to build the API. The
        // question id, limit, offset and timestamp are then passed on from the params.
        return netService.create(MovieAskAndAnswerApi.class, params.schedulers.getKey(), NetCacheTime.HALF_HOUR)
                .getMovieAnswerList(params.extra, params.cursor.getLimit(), offset, params.cursor.getTimestamp())
                .map(new Func1<MovieAnswerListVo, PageBase<Object>>() {
                    @Override
                    public PageBase<Object> call(MovieAnswerListVo answerListVo) {
                        MovieObjectListVo page = new MovieObjectListVo();
                        List<Object> items = new ArrayList<>();
                        // Example: at offset 0 with a question present, the items are
                        // [MovieAndAsk, answer1, answer2, ...]. At offset 20, or when data or its
                        // question is null, the page holds only answers, so the header appears
                        // once at the top.
                        if (offset == 0 && answerListVo.data != null && answerListVo.data.question != null) {
                            items.add(new MovieAndAsk(answerListVo.data.question, answerListVo.data.movie));
                        }
                        // When getData returns null the page holds only the header, or nothing at
                        // all, instead of failing.
                        if (answerListVo.getData() != null) {
                            items.addAll(answerListVo.getData());
                        }
                        // paging and timestamp are copied unchanged from the response, so the next
                        // request's cursor values depend on the server's reply.
                        page.data = items;
                        page.paging = answerListVo.paging;
                        page.timestamp = answerListVo.timestamp;
                        return page;
                    }
                });
    }
}
