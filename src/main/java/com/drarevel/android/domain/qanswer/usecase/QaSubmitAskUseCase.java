/*
 * Submits a question. The constructor passes the scheduler provider to the UseCase base and keeps
 * the API. createObservable forwards the AskSubmitParam request to submitAsk.
 */
package com.drarevel.android.domain.qanswer.usecase;

import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;

import rx.Observable;

public final class QaSubmitAskUseCase extends UseCase<AskAndAnswerApi.AskSubmitParam, AskSubmitResult> {

    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public AskAndAnswerApi repository;

    public QaSubmitAskUseCase(SchedulerProvider schedulerProvider, AskAndAnswerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends AskSubmitResult> createObservable(PageParams<AskAndAnswerApi.AskSubmitParam> request) {
        // The API's Observable is returned unchanged; nothing here inspects the request first.
        return repository.submitAsk(request);
    }
}
