/*
 * Wraps a TabFloorPresenter as a use case whose observable yields the bottom floor's
 * HotSurroundingView. The constructor builds the controller once with fixed layout params.
 * addFloor hands floor data to the controller, createObservable exposes the controller's load
 * stream, and stop tells the controller to finish. Every method first asks PatchProxy whether a
 * redirect is registered under that method's key; if one is, the call is dispatched there and the
 * method's own body is skipped.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.HotSurroundingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.main.controller.TabFloorPresenter;

import rx.Observable;

/**
 * Same pattern as the top floor presenter, backed by a TabFloorPresenter and producing a
 * HotSurroundingView.
 */
public final class BottomFloorPresenter extends UseCase<Void, HotSurroundingView> {
    /**
     * Static hook that every method reads; when PatchProxy.isSupport accepts it for a method's
     * key, that method's body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when the constructor body runs, so it stays null if the constructor call is
     * redirected.
     */
    public TabFloorPresenter floorController;

    public BottomFloorPresenter(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13510254)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13510254);
            return;
        }
        // Full width, height wrapped to content, and a 5dp bottom margin; the negative 5dp left
        // and top margins shift the floor 5dp up and to the left, over its neighbours.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.bottomMargin = DimensionUtils.dpToPx(5.0f);
        linearLayoutParams.leftMargin = DimensionUtils.dpToPx(-5.0f);
        linearLayoutParams.topMargin = DimensionUtils.dpToPx(-5.0f);
        this.floorController = new TabFloorPresenter(context, linearLayoutParams);
    }

    @Override // com.drarevel.android.domain.base.usecase.UseCase
    public final Observable<? extends HotSurroundingView> createObservable(PageParams<Void> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11673082)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11673082);
        }
        // Errors become one null item and completion rather than an error, so subscribers must
        // handle a null HotSurroundingView.
        return this.floorController.getLoadObservable().onErrorResumeNext(Observable.just(null));
    }

    /**
     * Forwards the floor data to the controller's bindFloor, which binds it to the view that the
     * load stream produces.
     */
    public final void addFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6813131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6813131);
            return;
        }
        this.floorController.bindFloor(floorBean);
    }

    /**
     * Calls finish() on the controller unless a redirect takes the call; this is the only teardown
     * step in this use case.
     */
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7467644)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7467644);
        } else {
            this.floorController.finish();
        }
    }

    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10239848)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10239848);
        }
    }
}
