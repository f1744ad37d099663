/*
 * Lets the caller decide, on each drag attempt, whether an AppBarLayout may be dragged.
 * setDragCallBack installs a drag callback on the given behavior that asks the supplied Func0.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.IMovieDragCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func0;

public class MovieDragCallbackImpl implements IMovieDragCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override // com.meituan.android.movie.tradebase.cinemalist.bymovie2.IMovieDragCallback
    public void setDragCallBack(AppBarLayout.Behavior behavior, final Func0<Boolean> func0) {
        Object[] objArr = {behavior, func0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10085116)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10085116);
        } else {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
                public final boolean canDrag(AppBarLayout appBarLayout) {
                    // func0 runs on every canDrag check, so its answer may change over time. A
                    // null result would throw when it is unboxed.
                    return func0.call().booleanValue();
                }
            });
        }
    }
}
