/*
 * Supplies BaseStatusView with its loading, error and empty child views and widens its retry
 * stream. The loading view comes from movie_progress; the error and empty views both inflate
 * error_view, the error one showing the retry button and the empty one swapping in the text from
 * getEmptyString and the image from getEmptyImage. getRetryObservable merges the base retry events
 * with clicks on the retry button found in createErrorView, so it depends on the error view having
 * been built first.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.component.status.BaseStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.Observable;

public class DrarevelStatusView extends BaseStatusView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in createErrorView and null until then.
     */
    private Button retryButton;

    public DrarevelStatusView(Context context) {
        super(context);
    }

    public DrarevelStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DrarevelStatusView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public final View createLoadingView(LayoutInflater layoutInflater) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater}, this, changeQuickRedirect, false, 15809, new Class[]{LayoutInflater.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater}, this, changeQuickRedirect, false, 15809, new Class[]{LayoutInflater.class}, View.class);
        }
        // Inflated with this as parent for layout params but not attached; the caller receives the
        // detached view.
        return layoutInflater.inflate(R.layout.movie_progress, this, false);
    }

    @Override
    public final View createErrorView(LayoutInflater layoutInflater) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater}, this, changeQuickRedirect, false, 15810, new Class[]{LayoutInflater.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater}, this, changeQuickRedirect, false, 15810, new Class[]{LayoutInflater.class}, View.class);
        }
        View inflate = layoutInflater.inflate(R.layout.error_view, this, false);
        this.retryButton = (Button) inflate.findViewById(R.id.btn_click_refresh);
        // Forced visible whatever the layout declares, so the error state always offers a retry.
        this.retryButton.setVisibility(View.VISIBLE);
        inflate.setVisibility(View.VISIBLE);
        return inflate;
    }

    @Override
    public final View createEmptyView(LayoutInflater layoutInflater) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater}, this, changeQuickRedirect, false, 15811, new Class[]{LayoutInflater.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater}, this, changeQuickRedirect, false, 15811, new Class[]{LayoutInflater.class}, View.class);
        }
        // Reuses the error layout; only its text, text color and image are replaced, and the retry
        // button keeps the layout's own visibility.
        View inflate = layoutInflater.inflate(R.layout.error_view, this, false);
        ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getEmptyString());
        ((TextView) inflate.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        ((ImageView) inflate.findViewById(R.id.no_info_img)).setImageResource(getEmptyImage());
        inflate.setVisibility(View.VISIBLE);
        return inflate;
    }

    /**
     * Non-final, unlike the create methods, so a subclass can change the empty text; getEmptyImage
     * plays the same role for the image.
     */
    public String getEmptyString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15812, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15812, new Class[0], String.class);
        }
        return getContext().getString(R.string.txt_page_empty);
    }

    public int getEmptyImage() {
        return R.drawable.ic_page_empty;
    }

    // also emits when the retry button is clicked
    @Override
    public final Observable<Void> getRetryObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15813, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15813, new Class[0], Observable.class);
        }
        // RxView.clicks observes retryButton as it is now, so before createErrorView has run there
        // is no button to observe.
        return super.getRetryObservable().mergeWith(RxView.clicks(this.retryButton));
    }
}
