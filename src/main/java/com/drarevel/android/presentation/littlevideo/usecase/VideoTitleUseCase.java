/*
 * Reports a video comment as spam by forwarding SpamCommentParams, wrapped in PageParams, to the
 * repository's spamVideoComment2 and returning its Observable of String. Construction hands the
 * schedulers to UseCase and stores the repository, which createObservable reads on each call.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.SpamCommentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class VideoTitleUseCase extends UseCase<SpamCommentParams, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public VideoTitleUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // If the patch check succeeds, the arguments go to the patch and the repository field is
        // not set here.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 10297793)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 10297793);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<String> createObservable(
            final PageParams<SpamCommentParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                9080844)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 9080844);
        }
        // Each call asks the repository again, and this class keeps no result between calls.
        return repository.spamVideoComment2(params);
    }
}
