/*
 * Exposes the fall feed through the generic ListViewModel, which pages FallFeed items by Integer
 * keys through the supplied PageUseCase. observeData gives each caller a shared stream backed by a
 * new BehaviorSubject stored in the inherited dataSubject field.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class FallFeedViewModel extends ListViewModel<Integer, FallFeed> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FallFeedViewModel(PageUseCase<Integer, FallFeed> pageUseCase) {
        super(pageUseCase);
        Object[] objArr = {pageUseCase};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this constructor, the call is forwarded
        // to accessDispatch with the same arguments.
        if (PatchProxy.isSupport(objArr, this, redirect, 1762579)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1762579);
        }
    }

    @Override
    public final Observable<PageBase<FallFeed>> observeData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15933597)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 15933597);
        } else if (this.dataSubject.hasObservers()) {
            this.dataSubject = null;
            this.dataSubject = BehaviorSubject.create();
            // share() lets several subscribers use one subscription to the subject. A
            // BehaviorSubject created without a default emits nothing until its first value, and
            // then replays the latest value to each new subscriber.
            return this.dataSubject.share();
        } else {
            this.dataSubject = BehaviorSubject.create();
            return this.dataSubject.share();
        }
    }
}
