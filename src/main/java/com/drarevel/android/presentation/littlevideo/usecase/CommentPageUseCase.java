/*
 * Loads pages of video comments. As a PageUseCase it turns PageParams carrying CommentListParams
 * into an Observable of PageBase<VideoComment> by delegating to the repository's
 * getVideoComments2. The constructor hands the schedulers to PageUseCase and stores the
 * repository, which createObservable reads when each page is requested.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.CommentListParams;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentPageUseCase extends PageUseCase<CommentListParams, VideoComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public CommentPageUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // A matching patch receives both arguments, and the return skips the repository
        // assignment.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 1001034)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 1001034);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<? extends PageBase<VideoComment>> createObservable(
            final PageParams<CommentListParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                8675730)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 8675730);
        }
        // The PageParams is passed whole, so any paging state it carries is read by the repository
        // and not by this class.
        return repository.getVideoComments2(params);
    }
}
