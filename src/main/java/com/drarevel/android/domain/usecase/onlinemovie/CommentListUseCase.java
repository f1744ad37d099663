package com.drarevel.android.domain.usecase.onlinemovie;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentModel;
import com.drarevel.android.domain.repository.onlinemovie.model.CommentsModel;

import rx.Observable;
import rx.functions.Action1;

/**
 * Pages through the comments on an online movie, and keeps the total that the server reports for
 * the movie.
 */
public class CommentListUseCase extends PageUseCase<Long, CommentModel> {
    public final OnlineMovieService service;
    public int total;

    public CommentListUseCase(SchedulerProvider schedulers, OnlineMovieService service) {
        super(schedulers);
        this.service = service;
    }

    @Override
    public Observable<? extends PageBase<CommentModel>> createObservable(PageParams<Long> params) {
        return service.getCommentList(params.extra, params.cursor.offset, params.cursor.limit, params.cursor.timestamp, null)
                .doOnNext(new Action1<CommentsModel>() {
                    @Override
                    public void call(CommentsModel commentsModel) {
                        total = commentsModel == null ? 0 : commentsModel.getPagingTotal();
                    }
                });
    }

    /**
     * The number of comments on the movie, from the last page loaded.
     */
    public int getLimit() {
        return total;
    }
}
