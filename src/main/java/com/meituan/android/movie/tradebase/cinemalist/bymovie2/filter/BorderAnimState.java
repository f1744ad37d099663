/*
 * Error panel for the cinema filter: it gives its base view the error layout id and, in initViews,
 * attaches the shared HotSurroundingAdapter listener to the error layout. A tap travels from
 * HotSurroundingAdapter.onClick to dispatchErrorClick and then to onErrorLayoutClick, whose only
 * code is the patch hook.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BorderAnimState extends BaseFilterView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If a patch is registered for the constructor, PatchProxy.accessDispatch runs it after the
     * base constructor; otherwise nothing more is set up here.
     */
    public BorderAnimState(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2282247)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2282247);
        }
    }

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_error_layout;
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10942378)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10942378);
        } else {
            // One static listener instance serves every BorderAnimState, since the handler it
            // reaches keeps no state.
            findViewById(R.id.error_layout).setOnClickListener(HotSurroundingAdapter.INSTANCE);
        }
    }

    /**
     * Static entry point so the listener class can reach the private handler.
     */
    public static void dispatchErrorClick(View view) {
        onErrorLayoutClick(view);
    }

    // No action: the listener only makes the error layout consume taps.
    private static void onErrorLayoutClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9745512)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9745512);
        }
    }
}
