/*
 * Pages through the replies to one answer, whose id is the params' extra, by returning the data
 * source's observable unchanged.
 */
package com.drarevel.android.domain.qanswer.interactors;

import com.drarevel.android.data.qanswer.QADataSource;
import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;

import rx.Observable;

/**
 * Pages through the replies of one answer (the params' extra).
 */
public class GetAnswerReplyList extends PageUseCase<Long, MovieAnswer> {
    public final QADataSource dataSource;

    public GetAnswerReplyList(SchedulerProvider schedulers, QADataSource dataSource) {
        super(schedulers);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<? extends PageBase<MovieAnswer>> createObservable(PageParams<Long> params) {
        // The data source receives the whole params, so it reads the answer id, the cursor and the
        // scheduling key itself.
        return dataSource.fetchAnswerReplies(params);
    }
}
