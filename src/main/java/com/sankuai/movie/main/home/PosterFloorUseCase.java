/*
 * Wraps a single poster floor controller as a use case that loads the home video-hall block. Its
 * layout params and null-on-error loading follow CardFloorUseCase. bindPoster hands floor data to
 * the controller. resumePoster calls onRefresh only when the controller is present, and
 * pausePoster releases it.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.HomeVideoHallView;
import com.sankuai.movie.main.controller.FloorViewController;

import rx.Observable;

public final class PosterFloorUseCase extends UseCase<Void, HomeVideoHallView> {

    public FloorViewController posterController;

    public PosterFloorUseCase(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DimensionUtils.dpToPx(5);
        params.leftMargin = DimensionUtils.dpToPx(-5);
        params.topMargin = DimensionUtils.dpToPx(-5);
        posterController = new FloorViewController(context, params);
    }

    @Override
    public Observable<? extends HomeVideoHallView> createObservable(PageParams<Void> params) {
        // Errors from the reload become a single null item, so a failed poster floor still
        // completes as a value.
        return posterController.reloadObservable(false)
                .onErrorResumeNext(Observable.just(null));
    }

    public void bindPoster(MovieMainFloorBean.FloorBean floor) {
        posterController.setFloorBean(floor);
    }

    /**
     * The controller's refresh method here is onRefresh, not refresh as in the card floor holder.
     */
    public void resumePoster() {
        if (posterController != null) {
            posterController.onRefresh();
        }
    }

    public void pausePoster() {
        posterController.release();
    }
}
