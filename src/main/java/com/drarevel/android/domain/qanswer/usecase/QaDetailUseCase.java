/*
 * Fetches a movie's question-and-answer detail. The constructor hands the scheduler provider to
 * the UseCase base and keeps the API. createObservable then forwards the PageParams<Long> request
 * to fetchAskAndAnswer.
 */
package com.drarevel.android.domain.qanswer.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;
import com.drarevel.android.domain.qanswer.model.MovieDetailAskAndAnswer;

import rx.Observable;

public final class QaDetailUseCase extends UseCase<Long, MovieDetailAskAndAnswer> {

    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public AskAndAnswerApi repository;

    public QaDetailUseCase(SchedulerProvider schedulerProvider, AskAndAnswerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends MovieDetailAskAndAnswer> createObservable(PageParams<Long> request) {
        // No mapping or validation happens here; the API's Observable is returned as is.
        return repository.fetchAskAndAnswer(request);
    }
}
