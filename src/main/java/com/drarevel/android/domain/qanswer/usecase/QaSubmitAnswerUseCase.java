/*
 * Submits an answer. The constructor passes the scheduler provider to the UseCase base and keeps
 * the API. createObservable forwards the request, with its AnswerSubmitParam payload, straight to
 * the API.
 */
package com.drarevel.android.domain.qanswer.usecase;

import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;

import rx.Observable;

public final class QaSubmitAnswerUseCase extends UseCase<AskAndAnswerApi.AnswerSubmitParam, AnswerSubmitResult> {

    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public AskAndAnswerApi repository;

    public QaSubmitAnswerUseCase(SchedulerProvider schedulerProvider, AskAndAnswerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends AnswerSubmitResult> createObservable(PageParams<AskAndAnswerApi.AnswerSubmitParam> request) {
        // Calls submitAnswer2 on the API and returns its Observable untouched, with no checks on
        // the payload.
        return repository.submitAnswer2(request);
    }
}
