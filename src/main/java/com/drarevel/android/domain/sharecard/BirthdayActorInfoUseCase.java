/*
 * Wires the share-card repository's getBirthdayActorInfo2 into the UseCase base class. The
 * constructor fixes the scheduler provider and obtains the repository from a Context.
 * createObservable forwards the PageParams of Long unchanged and emits BirthdayActorInfo.
 */
package com.drarevel.android.domain.sharecard;

import android.content.Context;

import com.drarevel.android.data.sharecard.ShareCardRepositoryImpl;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.model.BirthdayActorInfo;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Loads BirthdayActorInfo for a Long key. It builds its own repository from a Context and always
 * uses SchedulerProvider.INSTANCE, so callers cannot inject either one.
 */
public final class BirthdayActorInfoUseCase extends UseCase<Long, BirthdayActorInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareCardRepositoryImpl repository;

    public BirthdayActorInfoUseCase(Context context) {
        // This SchedulerProvider comes from the presentation.base package, not the
        // domain.base.schedule one that the actor use cases import.
        super(SchedulerProvider.INSTANCE);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16350742)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16350742);
        } else {
            // The field holds the concrete ShareCardRepositoryImpl type, not an interface. It is
            // set only on the non-redirected path.
            this.repository = ShareCardRepositoryImpl.getInstance(context);
        }
    }

    @Override
    public final Observable<? extends BirthdayActorInfo> createObservable(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 5449744)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 5449744);
        }
        // A redirected call returns the patch's Observable instead, cast from Object.
        return this.repository.getBirthdayActorInfo2(pageParams);
    }
}
