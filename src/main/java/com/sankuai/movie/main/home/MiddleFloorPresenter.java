/*
 * Wraps a HomeFloorController as a use case that emits the middle floor's HotShowBlock.
 * createObservable returns the controller's reload stream. addFloor and removeFloor push floor
 * data into the controller, and start releases it. Each method first tries the PatchProxy redirect
 * for its key and skips its own body when a redirect takes the call.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.HotShowBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.main.controller.HomeFloorController;

import rx.Observable;

/**
 * Use case for the middle floor, backed by a HomeFloorController that produces a HotShowBlock.
 * The controller is built once here.
 */
public final class MiddleFloorPresenter extends UseCase<Void, HotShowBlock> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null when the constructor call is redirected; addFloor, removeFloor and start each
     * check for null before using it.
     */
    public HomeFloorController floorController;

    public MiddleFloorPresenter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4540999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4540999);
            return;
        }
        // Full width and content height, with a 5dp bottom margin; the negative 5dp left and top
        // margins pull the block 5dp up and to the left.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.bottomMargin = DimensionUtils.dpToPx(5.0f);
        linearLayoutParams.leftMargin = DimensionUtils.dpToPx(-5.0f);
        linearLayoutParams.topMargin = DimensionUtils.dpToPx(-5.0f);
        this.floorController = new HomeFloorController(context, linearLayoutParams);
    }

    @Override // com.drarevel.android.domain.base.usecase.UseCase
    public final Observable<? extends HotShowBlock> createObservable(PageParams<Void> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5914660)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5914660);
        }
        // reloadObservable is called with false. Any error is replaced by a single null item
        // followed by completion, so subscribers see a null HotShowBlock instead of an error.
        return this.floorController.reloadObservable(false).onErrorResumeNext(Observable.just(null));
    }

    /**
     * Hands the floor data to the controller's setFloorBean; does nothing when the controller is
     * null.
     */
    public final void addFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 989571)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 989571);
            return;
        }
        HomeFloorController homeFloorController = this.floorController;
        if (homeFloorController != null) {
            homeFloorController.setFloorBean(floorBean);
        }
    }

    /**
     * Hands the floor data to the controller's bindFloor rather than setFloorBean; does nothing
     * when the controller is null.
     */
    public final void removeFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1637031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1637031);
            return;
        }
        HomeFloorController homeFloorController = this.floorController;
        if (homeFloorController != null) {
            homeFloorController.bindFloor(floorBean);
        }
    }

    /**
     * Calls release() on the controller when it exists. The field is not cleared or rebuilt
     * afterwards, so later calls keep using the same controller instance.
     */
    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13622719)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13622719);
            return;
        }
        HomeFloorController homeFloorController = this.floorController;
        if (homeFloorController != null) {
            homeFloorController.release();
        }
    }
}
