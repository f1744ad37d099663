/*
 * Supplies the views a loading container uses for its loading, empty and error states in the
 * cinema filter, and lets callers set the message shown in the empty and error views. The loading
 * state keeps the base class view. The empty and error states both inflate the same filter empty
 * layout. The two text setters write into the error_text TextView of whichever view is held in the
 * inherited emptyView or errorView field. Each method first offers the call to PatchProxy and runs
 * its own body only when no redirect is registered.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFilterLoadingLayout extends MovieLoadingLayoutBase {
    public static ChangeQuickRedirect changeQuickRedirect;


    public MovieFilterLoadingLayout(Context context) {
        // Delegating to the two-argument constructor with null attributes runs that constructor's
        // PatchProxy check first. This constructor's own check comes after it, and since nothing
        // follows that check, both paths end in the same state.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e119b5114014c30bf2d7a4a7c6a1e322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e119b5114014c30bf2d7a4a7c6a1e322");
        }
    }

    public MovieFilterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41d564fcaa1d7c013a9367cd5ab6dec2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41d564fcaa1d7c013a9367cd5ab6dec2");
        }
    }


    @Override
    public View getLoadingView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b64c6c0b69cc0d8be1087495797f9e3c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b64c6c0b69cc0d8be1087495797f9e3c");
        }
        // Keeps the loading view of MovieLoadingLayoutBase unchanged.
        return super.getLoadingView();
    }

    @Override
    public View getEmptyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f68af86d04585aaa5f25448bd1da159e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f68af86d04585aaa5f25448bd1da159e");
        }
        // Inflating with a null root returns a new, unattached view on each call, so the empty and
        // error states never share one instance even though they use the same layout.
        return inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    @Override
    public View getErrorView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "031f5e2f9c9b4fc50c0e59ce643439e1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "031f5e2f9c9b4fc50c0e59ce643439e1");
        }
        // The error state reuses the empty layout, so the two differ only in the text set through
        // setErrorStateText.
        return inflate(getContext(), R.layout.movie_layout_filter_empty, null);
    }

    /**
     * Text is set only when emptyView is non-null and its error_text child is a TextView. The
     * child is then looked up a second time to set it.
     */
    @Override
    public void setEmptyStateText(CharSequence emptyStateText) {
        Object[] objArr = {emptyStateText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4600d7b0d2bcd3a188d54c7446fbafe3", 4611686018427387904L)) {
            // Does nothing while emptyView is null, or if it holds no TextView with id
            // error_text. The text is not stored for a view created later.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4600d7b0d2bcd3a188d54c7446fbafe3");
        } else if (!(this.emptyView == null || !(this.emptyView.findViewById(R.id.error_text) instanceof TextView))) {
            ((TextView) this.emptyView.findViewById(R.id.error_text)).setText(emptyStateText);
        }
    }

    /**
     * The instanceof test also covers a missing child, because a null result from findViewById
     * fails instanceof and nothing is set.
     */
    @Override
    public void setErrorStateText(CharSequence errorStateText) {
        Object[] objArr = {errorStateText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e2fd7cd5979252c48ba39550b3cbe2b6", 4611686018427387904L)) {
            // Same rules as setEmptyStateText, applied to errorView.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e2fd7cd5979252c48ba39550b3cbe2b6");
        } else if (!(this.errorView == null || !(this.errorView.findViewById(R.id.error_text) instanceof TextView))) {
            ((TextView) this.errorView.findViewById(R.id.error_text)).setText(errorStateText);
        }
    }
}
