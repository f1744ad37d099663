/*
 * Sends a reply to a video comment: the ReplyCommentParams, wrapped in PageParams, go to the
 * repository's replyVideoComment2, whose Observable of the new VideoComment is returned unchanged.
 * Construction passes the schedulers to UseCase and stores the repository, and createObservable
 * only forwards to it.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.ReplyCommentParams;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentReplyUseCase extends UseCase<ReplyCommentParams, VideoComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public CommentReplyUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // When a patch is present for this key it takes over construction entirely, and repository
        // is not assigned here.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 6592988)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 6592988);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<VideoComment> createObservable(
            final PageParams<ReplyCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                6721776)) {
            // The patch's return value is cast to a raw Observable, so its element type is not
            // checked at this point.
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 6721776);
        }
        return repository.replyVideoComment2(params);
    }
}
