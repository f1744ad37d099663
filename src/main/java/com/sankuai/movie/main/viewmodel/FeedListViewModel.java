package com.sankuai.movie.main.viewmodel;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.rest.model.community.Feed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class FeedListViewModel extends ListViewModel<Integer, Feed> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedListViewModel(PageUseCase<Integer, Feed> pageUseCase) {
        super(pageUseCase);
        Object[] objArr = {pageUseCase};
        ChangeQuickRedirect changeQuickRedirect = FeedListViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2698614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2698614);
        }
    }

    @Override
    public final Observable<PageBase<Feed>> observeData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FeedListViewModel.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15520350)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15520350);
        }
        // Start a fresh subject on every observation
        if (this.dataSubject.hasObservers()) {
            this.dataSubject = null;
        }
        this.dataSubject = BehaviorSubject.create();
        return this.dataSubject.share();
    }
}
