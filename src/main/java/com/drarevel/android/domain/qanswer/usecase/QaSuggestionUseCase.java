/*
 * Fetches question suggestions as a PageBase of QuestionSuggestionModel. The constructor passes
 * the scheduler provider to the UseCase base and keeps the API. createObservable forwards the
 * SuggestionQuery request to fetchSuggestions.
 */
package com.drarevel.android.domain.qanswer.usecase;

import com.drarevel.android.data.qanswer.model.QuestionSuggestionModel;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.qanswer.api.AskAndAnswerApi;

import rx.Observable;

public final class QaSuggestionUseCase extends UseCase<AskAndAnswerApi.SuggestionQuery, PageBase<QuestionSuggestionModel>> {
    /**
     * Public and non-final, so it can be replaced after construction.
     */
    public AskAndAnswerApi repository;
    public QaSuggestionUseCase(SchedulerProvider schedulerProvider, AskAndAnswerApi repository) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    public final Observable<? extends PageBase<QuestionSuggestionModel>> createObservable(PageParams<AskAndAnswerApi.SuggestionQuery> request) {
        // Returns the API's paged Observable as is; any paging state travels inside the PageParams
        // request.
        return repository.fetchSuggestions(request);
    }
}
