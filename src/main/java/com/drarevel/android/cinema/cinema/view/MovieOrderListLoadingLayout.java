package com.drarevel.android.cinema.cinema.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderListLoadingLayout extends MovieLoadingLayoutBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieOrderListLoadingLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
            return;
        }
    }

    public MovieOrderListLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "");
            return;
        }
    }

    @Override
    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    @Override
    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    @Override
    public void setEmptyStateText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "");
            return;
        }
        if (emptyView != null && emptyView.findViewById(R.id.error_text) instanceof TextView) {
            ((TextView) (emptyView.findViewById(R.id.error_text))).setText(text);
        }
    }

    @Override
    public void setErrorStateText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "");
            return;
        }
        if (errorView != null && errorView.findViewById(R.id.error_text) instanceof TextView) {
            ((TextView) (errorView.findViewById(R.id.error_text))).setText(text);
        }
    }
}
