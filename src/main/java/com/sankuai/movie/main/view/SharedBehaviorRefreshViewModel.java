package com.sankuai.movie.main.view;

import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SharedBehaviorRefreshViewModel<P, VM> extends SimpleViewModel<P, VM> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SharedBehaviorRefreshViewModel(UseCase<P, VM> useCase) {
        super(useCase);
        Object[] objArr = {useCase};
        ChangeQuickRedirect changeQuickRedirect = SharedBehaviorRefreshViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14997012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14997012);
        }
    }

    @Override
    public final Observable<VM> observeData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SharedBehaviorRefreshViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2292065)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2292065);
        }
        // Start a fresh subject on every observation
        if (this.dataSubject.hasObservers()) {
            this.dataSubject = null;
        }
        this.dataSubject = BehaviorSubject.create();
        return this.dataSubject.share();
    }
}
