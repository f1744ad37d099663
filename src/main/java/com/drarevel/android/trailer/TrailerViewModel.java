/*
 * List view model for trailers, whose use case is built from the api that TrailerApiProvider
 * supplies for the context. Before each page load it pushes an event into refreshSubject, so
 * anything watching refreshEvents learns that a load is starting. Because refreshSubject is a
 * PublishSubject, subscribers see only events sent after they subscribe.
 */
package com.drarevel.android.trailer;

import android.content.Context;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.trailer.usecase.TrailerListUseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class TrailerViewModel extends ListViewModel<TrailerApi.TrailerPageRequest, TrailerBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishSubject<Void> refreshSubject;

    public TrailerViewModel(Context context) {
        super(new TrailerListUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(context)));
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16036417)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16036417);
        } else {
            // Set only when construction is not dispatched to a patch, and both onBeforeLoad and
            // refreshEvents read it.
            this.refreshSubject = PublishSubject.create();
        }
    }

    @Override // com.drarevel.android.presentation.base.viewmodel.ListViewModel
    public final void onBeforeLoad(PageParams<TrailerApi.TrailerPageRequest> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 15392642)) {
            PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 15392642);
            return;
        }
        // The base class handles the load setup first, and only then is the start signal sent.
        super.onBeforeLoad(pageParams);
        // The element type is Void, so null is the only value that can be emitted.
        this.refreshSubject.onNext(null);
    }

    public final Observable<Void> refreshEvents() {
        // share() lets several subscribers use one subscription to the subject.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5273469) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5273469) : this.refreshSubject.share();
    }

    @Override // com.drarevel.android.presentation.base.viewmodel.ListViewModel
    public final Observable<PageBase<TrailerBean>> observeData() {
        // Only delegates to the base class; it exists so the call can be patched.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9100437) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9100437) : super.observeData();
    }
}
