/*
 * Sends a like, or the removal of a like, on an online movie comment to the online movie service
 * and emits the service's PostCommentModel.
 */
package com.drarevel.android.domain.usecase.onlinemovie;

import com.drarevel.android.data.onlinemovie.OnlineMovieService;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.onlinemovie.model.PostCommentModel;
import com.drarevel.android.domain.repository.onlinemovie.params.LikeParams;

import java.util.HashMap;

import rx.Observable;

/**
 * Likes an online movie comment, or takes the like back.
 */
public class LikeCommentUseCase extends UseCase<LikeParams, PostCommentModel> {
    public final OnlineMovieService service;

    public LikeCommentUseCase(SchedulerProvider schedulers, OnlineMovieService service) {
        super(schedulers);
        this.service = service;
    }

    @Override
    public Observable<? extends PostCommentModel> createObservable(PageParams<LikeParams> params) {
        LikeParams like = params.extra;
        // The service takes its arguments as commentId, userId, likeFlag, type, which differs from
        // the field order in LikeParams. A new empty map is passed as the last argument on each
        // call.
        return service.postCommentApprove(like.commentId, like.userId, like.likeFlag, like.type, new HashMap<String, String>());
    }
}
