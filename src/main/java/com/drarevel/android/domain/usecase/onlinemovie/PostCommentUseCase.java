/*
 * Posts a user's comment on an online movie through the online movie service and emits the
 * service's PostCommentModel.
 */
package com.drarevel.android.domain.usecase.onlinemovie;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.PostCommentModel;
import com.drarevel.android.domain.repository.onlinemovie.params.PostCommentParams;

import rx.Observable;

/**
 * Posts a user's comment on an online movie.
 */
public class PostCommentUseCase extends UseCase<PostCommentParams, PostCommentModel> {
    public final OnlineMovieService service;

    public PostCommentUseCase(SchedulerProvider schedulers, OnlineMovieService service) {
        super(schedulers);
        this.service = service;
    }

    @Override
    public Observable<? extends PostCommentModel> createObservable(PageParams<PostCommentParams> params) {
        PostCommentParams post = params.extra;
        // The service takes movieId, userId, content in that order. The content string is passed
        // on without any checks here.
        return service.postComment(post.movieId, post.userId, post.content);
    }
}
