/*
 * Approves a video comment by forwarding ApproveCommentParams, wrapped in PageParams, to the
 * repository's approveVideoComment2. The result type is Object, so subscribers get whatever the
 * repository emits, with no typed response. The constructor gives the schedulers to UseCase and
 * keeps the repository for createObservable.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.ApproveCommentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentSubmitUseCase extends UseCase<ApproveCommentParams, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public CommentSubmitUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // A matching patch handles construction, and the early return skips storing repository.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 12192716)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 12192716);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<Object> createObservable(
            final PageParams<ApproveCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                15214644)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 15214644);
        }
        // The Object result is returned as is, with no conversion in this class.
        return repository.approveVideoComment2(params);
    }
}
