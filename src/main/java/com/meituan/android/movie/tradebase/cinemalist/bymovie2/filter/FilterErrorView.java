/*
 * Builds the error view that CinemaFilterPanel.setFilterError places in its filter container.
 * Every constructor funnels into the three-argument one, which inflates the error layout into this
 * LinearLayout and attaches the shared ErrorRetryClickListener. Clicks then travel from that
 * listener to handleClick and on to dispatchClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterErrorView extends LinearLayout {

    /**
     * PatchProxy redirect hook: when it reports support for a method's id, the call is passed to
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public FilterErrorView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 633455)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 633455);
        }
    }

    private FilterErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10230259)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10230259);
        }
    }

    private FilterErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 3773371)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, 3773371);
            return;
        }
        // initView runs only when PatchProxy does not take over this constructor, so the layout
        // and click listener are set only on that path.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1182577)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1182577);
            return;
        }
        // Inflating with this view as the parent makes the layout's contents this view's children.
        inflate(getContext(), R.layout.movie_cinema_filter_error_layout, this);
        // One shared listener serves all error views, since it keeps no state.
        setOnClickListener(ErrorRetryClickListener.INSTANCE);
    }

    /**
     * Static entry point used by ErrorRetryClickListener; it passes the view to dispatchClick.
     */
    public static void handleClick(View v){
        dispatchClick(v);
    }

    private static void dispatchClick(View v){
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, 382902)) {
            PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, 382902);
        }
    }
}
