/*
 * Posts a comment on a video: createObservable passes the AddCommentParams, wrapped in PageParams,
 * to the repository's addVideoComment2 and returns its Observable of the resulting VideoComment.
 * The constructor hands the schedulers to UseCase and keeps the repository, which createObservable
 * then reads on each call.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.AddCommentParams;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentDetailUseCase extends UseCase<AddCommentParams, VideoComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public CommentDetailUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // When PatchProxy reports a patch for this constructor's key, the arguments go to the
        // patch and the early return leaves repository unassigned, so createObservable would then
        // rely on the patch as well.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 10651347)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 10651347);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<VideoComment> createObservable(
            final PageParams<AddCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                9291426)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 9291426);
        }
        // The repository's Observable is returned unchanged, with no mapping, retry or error
        // handling added here.
        return repository.addVideoComment2(params);
    }
}
