/*
 * Deletes a video comment: createObservable forwards the DeleteCommentParams, wrapped in
 * PageParams, to the repository's deleteVideoComment2 and returns its Observable of Boolean as is.
 * The schedulers go to UseCase in the constructor, and the repository kept there is the only
 * collaborator createObservable uses.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.DeleteCommentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class CommentLikeUseCase extends UseCase<DeleteCommentParams, Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public CommentLikeUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // A patched constructor returns before assigning repository, so the field stays null
        // unless the patch sets it.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 7286998)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 7286998);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<Boolean> createObservable(
            final PageParams<DeleteCommentParams> params) {
        // If a patch is registered under this key, its result is cast to Observable and returned,
        // and the repository call is skipped.
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                2112576)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 2112576);
        }
        return repository.deleteVideoComment2(params);
    }
}
