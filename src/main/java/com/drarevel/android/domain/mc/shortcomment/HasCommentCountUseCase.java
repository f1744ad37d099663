/*
 * Use case that calls the repository's deleteComment with CommentActionParams and reduces the Long
 * it emits to a Boolean. The repository is stored once at construction and used for each
 * createObservable call.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Func1;

public final class HasCommentCountUseCase extends UseCase<ShortCommentRepository.CommentActionParams, Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public HasCommentCountUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);

        // A patched constructor runs in place of the assignment, leaving repository null.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 1421337)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 1421337);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<Boolean> createObservable(PageParams<ShortCommentRepository.CommentActionParams> request) {

        // A patch returns its own Observable and skips both the repository call and the mapping.
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 16060079)) {
            return (Observable<Boolean>) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 16060079);
        } else {
            // a positive count means true
            return repository.deleteComment(request).map(new Func1<Long, Boolean>() {
                @Override
                public Boolean call(Long aLong) {
                    // Null and any count of 0 or less give false; for example 3 gives true and 0
                    // gives false. Errors from deleteComment pass through the map unchanged.
                    return aLong != null && aLong > 0;
                }
            });
        }
    }
}
