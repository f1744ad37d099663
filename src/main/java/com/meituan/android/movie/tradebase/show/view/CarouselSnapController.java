/*
 * Bridges carousel selection events to snapping. When the base click handler reports an item
 * selected, the event goes to the SnapCallback given at creation. When it reports an item
 * deselected, the RecyclerView smooth-scrolls to that item's position. Instances come only from
 * create, which passes the RecyclerView and layout manager straight to CarouselClickHandler. Every
 * method first asks PatchProxy whether a replacement is registered and, if so, dispatches its
 * arguments there instead of running its own body.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CarouselSnapController extends CarouselClickHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and called without a null check, so unless the method is
     * patched, a null callback passed to create throws a NullPointerException on the first
     * selection.
     */
    public SnapCallback callback;

    public interface SnapCallback {
        void onItemSnapped(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View view);
    }

    /**
     * super runs before the patch check, so the base handler receives the views even when the rest
     * of this body is replaced.
     */
    private CarouselSnapController(SnapCallback snapCallback, RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager) {
        super(recyclerView, carouselLayoutManager);
        Object[] objArr = {snapCallback, recyclerView, carouselLayoutManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6112927)) {
            this.callback = snapCallback;
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6112927);
        }
    }

    @Override
    public final void onItemSelected(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View view) {
        Object[] objArr = {recyclerView, carouselLayoutManager, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16270604)) {
            this.callback.onItemSnapped(recyclerView, carouselLayoutManager, view);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16270604);
        }
    }

    @Override
    public final void onItemDeselected(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, View view) {
        Object[] objArr = {recyclerView, carouselLayoutManager, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8351280)) {
            // The layout manager turns the view into a position and the list smooth-scrolls toward
            // it, so a deselect event moves the carousel rather than reaching the callback.
            recyclerView.smoothScrollToPosition(carouselLayoutManager.getPosition(view));
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8351280);
        }
    }

    public static CarouselSnapController create(SnapCallback snapCallback, RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager) {
        Object[] objArr = {snapCallback, recyclerView, carouselLayoutManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3934961) ? (CarouselSnapController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3934961) : new CarouselSnapController(snapCallback, recyclerView, carouselLayoutManager);
    }
}
