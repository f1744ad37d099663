package com.sankuai.movie.main.view;

import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class SubjectViewModel<P, D> extends SimpleViewModel<P, D> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubjectViewModel(UseCase<P, D> useCase) {
        super(useCase);
        if (PatchProxy.isSupport(new Object[]{useCase}, this, changeQuickRedirect, 4303524)) {
            PatchProxy.accessDispatch(new Object[]{useCase}, this, changeQuickRedirect, 4303524);
            return;
        }
    }

    @Override
    public final Observable<D> observeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 680645)) {
            return (Observable<D>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 680645);
        }
        if (this.dataSubject.hasObservers()) {
            this.dataSubject = null;
        }
        // Every call starts a fresh subject.
        this.dataSubject = BehaviorSubject.create();

        return this.dataSubject.share();
    }
}
