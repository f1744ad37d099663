/*
 * Supplies the empty and error views for a MovieLoadingLayoutBase used by an order list, and lets
 * callers change the text those views show. Both views are inflated from the same layout,
 * movie_layout_filter_empty, so both setters look up the same R.id.error_text child, in whichever
 * view the base class holds in emptyView or errorView. Every method first asks
 * PatchProxy.isSupport whether a replacement is registered through changeQuickRedirect. If one is,
 * the method dispatches to it through PatchProxy.accessDispatch instead of running its own body.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 功能：订单列表
 */
public class MovieOrderListLoadingLayout extends MovieLoadingLayoutBase {
    /**
     * Static hook shared by all instances and passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * The base constructor runs before the PatchProxy check, so a dispatched replacement can add
     * work after base setup but cannot skip it.
     */
    public MovieOrderListLoadingLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f0ce604ad589b8562437772b68b0cda6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f0ce604ad589b8562437772b68b0cda6");
        }
    }

    public MovieOrderListLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b07d46685e7a6a0711d67890f86002bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "b07d46685e7a6a0711d67890f86002bf");
        }
    }


    /**
     * Inflates a new view with no parent on every call. Its layout is the same one getEmptyView
     * uses, so the error and empty states differ only in the text the setters put into them.
     */
    @Override
    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd21e01d3898c2c652416bac17094e04", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd21e01d3898c2c652416bac17094e04");
        } else {
            return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
        }
    }

    @Override
    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe130df2728d0be74ae330253a1232ee", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe130df2728d0be74ae330253a1232ee");
        } else {
            return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
        }
    }

    /**
     * Does nothing when emptyView is still null, or when its error_text child is missing or is not
     * a TextView. Text passed before the view exists is not stored for later.
     */
    @Override
    public void setEmptyStateText(CharSequence emptyText) {
        if (PatchProxy.isSupport(new Object[]{emptyText}, this, changeQuickRedirect, false, "a1f8fac887d1c63c292e0a3e56303bf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{emptyText}, this, changeQuickRedirect, false, "a1f8fac887d1c63c292e0a3e56303bf4");
        } else if (emptyView != null && emptyView.findViewById(R.id.error_text) instanceof TextView) {
            ((TextView) emptyView.findViewById(R.id.error_text)).setText(emptyText);
        }
    }

    /**
     * Uses the same guard as setEmptyStateText but on errorView. Because both views come from one
     * layout, the target id is error_text in both cases.
     */
    @Override
    public void setErrorStateText(CharSequence errorText) {
        if (PatchProxy.isSupport(new Object[]{errorText}, this, changeQuickRedirect, false, "fc73e407af8a15b265e9d262f9427746", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{errorText}, this, changeQuickRedirect, false, "fc73e407af8a15b265e9d262f9427746");
        } else if (errorView != null && errorView.findViewById(R.id.error_text) instanceof TextView) {
            ((TextView) errorView.findViewById(R.id.error_text)).setText(errorText);
        }
    }
}
