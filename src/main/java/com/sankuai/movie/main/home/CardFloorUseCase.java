/*
 * Wraps a single floor view holder as a use case that loads one home-page card floor. The
 * constructor builds the holder with full-width, wrap-height layout params. createObservable
 * reloads that holder and turns any error into a null item, so the floor's failure does not reach
 * the subscriber as an error. The bind, refresh, resume and pause methods pass floor data and
 * lifecycle calls straight through to the same holder.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.sankuai.movie.main.controller.FloorViewHolder;
import com.sankuai.movie.main.view.HomeSecretShowView;

import rx.Observable;

public final class CardFloorUseCase
        extends UseCase<Void, HomeSecretShowView> {

    public FloorViewHolder floorController;

    public CardFloorUseCase(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 5dp bottom margin and the -5dp left and top margins match the params that
        // HomeFloorsUseCase builds for its two floor controllers.
        params.bottomMargin = DimensionUtils.dpToPx(5);
        params.leftMargin = DimensionUtils.dpToPx(-5);
        params.topMargin = DimensionUtils.dpToPx(-5);
        floorController = new FloorViewHolder(context, params);
    }

    @Override
    public Observable<? extends HomeSecretShowView> createObservable(
            PageParams<Void> pageParams) {
        // Passing false to reloadObservable matches every other floor reload in this package;
        // errors are replaced by Observable.just(null).
        return floorController.reloadObservable(false)
                .onErrorResumeNext(Observable.just(null));
    }

    /**
     * bindFloor delegates to the holder's bindFloor, while refreshFloor below delegates to
     * setFloorBean.
     */
    public void bindFloor(MovieMainFloorBean.FloorBean floor) {
        floorController.bindFloor(floor);
    }

    public void refreshFloor(MovieMainFloorBean.FloorBean floor) {
        floorController.setFloorBean(floor);
    }

    public void resume() {
        // Only resume checks for a null controller; pause calls release directly.
        if (floorController != null) {
            floorController.refresh();
        }
    }

    public void pause() {
        floorController.release();
    }

}
