/*
 * Supplies the loading, empty and error views for the filter panel on top of
 * MovieLoadingLayoutBase. The empty and error views inflate the same layout, and each call makes a
 * new instance, while the loading view comes from the base class. The two text setters write into
 * the error_text TextView of the emptyView or errorView field. They do nothing until that field is
 * set and holds such a TextView.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFilterLoadingLayout extends MovieLoadingLayoutBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieFilterLoadingLayout(Context context) {
        // Delegates to the two-argument constructor with null attributes; the patch check below
        // runs only after that constructor has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8d2b8ac05d9021285cd0083bfd9c8327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8d2b8ac05d9021285cd0083bfd9c8327");
        }
    }

    public MovieFilterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3a0feab7b32094cfbdadc7f04a93fae7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3a0feab7b32094cfbdadc7f04a93fae7");
        }
    }

    @Override
    public View getErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2eb46920d8b6fd59f5d76d7179fc3307", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2eb46920d8b6fd59f5d76d7179fc3307");
        }
        // Inflated with no parent, so the view is returned unattached.
        return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    @Override
    public View getLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a1a1474543f257af7b931afef8e0349", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a1a1474543f257af7b931afef8e0349");
        }
        // The loading view is the base class's, unchanged.
        return super.getLoadingView();
    }


    @Override
    public View getEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72b4a7619c66b352240932e05f24480b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72b4a7619c66b352240932e05f24480b");
        }
        // Uses the same layout as the error view.
        return View.inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    @Override
    public void setEmptyStateText(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "d524341ec744740aebdceee8c1a9b666", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "d524341ec744740aebdceee8c1a9b666");
            return;
        }
        // The instanceof test is also false when findViewById returns null, so a missing or
        // non-text error_text is skipped rather than cast.
        if (emptyView != null && emptyView.findViewById(R.id.error_text) instanceof TextView) {
            ((TextView) emptyView.findViewById(R.id.error_text)).setText(message);
        }
    }

    @Override
    public void setErrorStateText(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "7488b86329eadaf3c95cc6d3606af31e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "7488b86329eadaf3c95cc6d3606af31e");
            return;
        }
        // The same guard as in setEmptyStateText, applied here to the error view.
        if (errorView != null && errorView.findViewById(R.id.error_text) instanceof TextView) {
            ((TextView) errorView.findViewById(R.id.error_text)).setText(message);
        }
    }
}
