/*
 * Wraps a MainFloorController as a use case that emits the top floor's SecretEntranceView. The
 * constructor builds the controller with fixed layout params. addFloor passes floor data to
 * bindFloor and removeFloor passes it to setFloorBean. createObservable returns the reload stream
 * with errors turned into a null item, start refreshes the controller, and stop releases it. Each
 * method first checks PatchProxy for a redirect under its key and skips its own body if one is
 * taken.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.main.controller.MainFloorController;
import com.sankuai.movie.main.view.SecretEntranceView;

import rx.Observable;

public final class TopFloorPresenter extends UseCase<Void, SecretEntranceView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null only when the constructor call was redirected; start checks for null, while the other
     * methods use the field directly.
     */
    public MainFloorController floorController;

    public TopFloorPresenter(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15844045)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15844045);
            return;
        }
        // Full width and content height, with a 5dp bottom margin; the negative 5dp left and top
        // margins shift the floor 5dp up and to the left.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.bottomMargin = DimensionUtils.dpToPx(5.0f);
        linearLayoutParams.leftMargin = DimensionUtils.dpToPx(-5.0f);
        linearLayoutParams.topMargin = DimensionUtils.dpToPx(-5.0f);
        this.floorController = new MainFloorController(context, linearLayoutParams);
    }

    @Override // com.drarevel.android.domain.base.usecase.UseCase
    public final Observable<? extends SecretEntranceView> createObservable(PageParams<Void> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7795894)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7795894);
        }
        // reloadObservable is called with false; on failure the stream emits null and completes,
        // so subscribers must accept a null SecretEntranceView.
        return this.floorController.reloadObservable(false).onErrorResumeNext(Observable.just(null));
    }

    public final void addFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9829447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9829447);
            return;
        }
        // Passes the floor data to the controller's bindFloor.
        this.floorController.bindFloor(floorBean);
    }

    public final void removeFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4643868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4643868);
            return;
        }
        // Passes the floor data to the controller's setFloorBean.
        this.floorController.setFloorBean(floorBean);
    }

    /**
     * Refreshes the existing controller when it is present; no new controller is created here.
     */
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7522220)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7522220);
            return;
        }
        MainFloorController mainFloorController = this.floorController;
        if (mainFloorController != null) {
            mainFloorController.refresh();
        }
    }

    /**
     * Calls release() on the controller. A later start calls refresh on this same released
     * instance, because the field is never reassigned.
     */
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4398682)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4398682);
        } else {
            this.floorController.release();
        }
    }
}
