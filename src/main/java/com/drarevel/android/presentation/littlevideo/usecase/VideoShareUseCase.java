/*
 * Reports a video as spam: createObservable passes the SpamVideoParams, wrapped in PageParams, to
 * the repository's spamVideo2 and returns its Observable of String unchanged. The schedulers go to
 * UseCase at construction, and the stored repository is the only collaborator used after that.
 */
package com.drarevel.android.presentation.littlevideo.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoRepository;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource.SpamVideoParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class VideoShareUseCase extends UseCase<SpamVideoParams, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LittleVideoRepository repository;

    public VideoShareUseCase(final SchedulerProvider schedulers, final LittleVideoRepository repository) {
        super(schedulers);
        // A patch registered for this key takes over construction, and the return leaves
        // repository unassigned.
        if (PatchProxy.isSupport(new Object[]{schedulers, repository}, this,
                changeQuickRedirect, 12414639)) {
            PatchProxy.accessDispatch(new Object[]{schedulers, repository}, this,
                    changeQuickRedirect, 12414639);
            return;
        }

        this.repository = repository;
    }

    @Override
    public final Observable<String> createObservable(
            final PageParams<SpamVideoParams> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect,
                13562487)) {
            return (Observable) PatchProxy
                    .accessDispatch(new Object[]{params}, this, changeQuickRedirect, 13562487);
        }
        // The String the repository emits reaches subscribers without any parsing or checks in
        // this class.
        return repository.spamVideo2(params);
    }
}
