/*
 * Shows a payment-success dialog with no picture and one confirm button, on top of the full-screen
 * layout from its parent class. getPaySuccessContent inflates a text line, a divider and the
 * button into public fields. initData fills them from mMovieOrderDialogData and hides the divider
 * together with the button when no button text is given. checkOrderDialogIntent turns button taps
 * into a stream that dismisses the dialog and emits the confirm url, and onCreate calls initAdView
 * after the parent setup.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MoviePaySuccessNoPictureSingleDialog extends MoviePaySuccessNoPictureBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Confirm button; its taps drive checkOrderDialogIntent, and it is hidden when confirmBtnText
     * is empty.
     */
    public TextView confirmTv;
    public TextView contentTv;
    /**
     * Divider whose visibility updateConfirmVisibility keeps in step with confirmTv.
     */
    public View deviderView;

    /**
     * Only the five-argument form exists here, so this dialog is always built with an order id and
     * a cinema id.
     */
    public MoviePaySuccessNoPictureSingleDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, long orderId, long cinemaId) {
        super(context, themeResId, movieOrderDialogData, orderId, cinemaId);
        Object[] objArr = {context, Integer.valueOf(themeResId), movieOrderDialogData, new Long(orderId), new Long(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9cd543bd775ca23a03cd45348d4d6f90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9cd543bd775ca23a03cd45348d4d6f90");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8faa8901eb9a6c8d1748fc7369ee88b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8faa8901eb9a6c8d1748fc7369ee88b7");
            return;
        }
        // The parent onCreate runs first, and only then is initAdView called.
        super.onCreate(bundle);
        initAdView();
    }

    @Override
    public View getPaySuccessContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "584379520b5c899a9949b585a8939e5e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "584379520b5c899a9949b585a8939e5e");
        }
        // Views are looked up from the freshly inflated root; a missing id leaves its field null,
        // which updateConfirmVisibility tolerates.
        View inflate = View.inflate(getContext(), R.layout.movie_pay_success_no_picture_single, null);
        this.contentTv = (TextView) inflate.findViewById(R.id.contentTv);
        this.deviderView = inflate.findViewById(R.id.deviderView);
        this.confirmTv = (TextView) inflate.findViewById(R.id.confirmTv);
        return inflate;
    }

    @Override
    public void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53c7db93a40afd4eca99b08985016931", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53c7db93a40afd4eca99b08985016931");
            return;
        }
        super.initData();
        // When the data is null, all binding is skipped and the views keep their layout defaults.
        if (this.mMovieOrderDialogData != null) {
            TradeViewUtils.setTextOrGone(this.contentTv, this.mMovieOrderDialogData.subDesc);
            TradeViewUtils.setTextOrGone(this.confirmTv, this.mMovieOrderDialogData.confirmBtnText);
            // The divider has no text of its own, so its visibility is derived here from the
            // button text. Empty or null confirmBtnText gives GONE for both views, and any other
            // text gives VISIBLE.
            updateConfirmVisibility(TextUtils.isEmpty(this.mMovieOrderDialogData.confirmBtnText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Applies one visibility to the divider and the button together, checking each view for null
     * so it still works if the views were never looked up.
     */
    private void updateConfirmVisibility(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e45e1f5cdb917f19305d13b99287978", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e45e1f5cdb917f19305d13b99287978");
            return;
        }
        if (this.deviderView != null) {
            this.deviderView.setVisibility(visibility);
        }
        if (this.confirmTv != null) {
            this.confirmTv.setVisibility(visibility);
        }
    }

    @Override
    public rx.Observable<String> checkOrderDialogIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Uses the same 400 ms throttleFirst as the picture dialog: only the first tap in each
        // window reaches the helper, so a quick double tap dismisses and emits once.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b098d6661298cfc255af07ab7efcea9a", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b098d6661298cfc255af07ab7efcea9a") : RxViews.clicks(this.confirmTv).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(click -> _lambda$checkOrderDialogIntent$813(this, click));
    }

    // Dismisses the dialog and emits the confirm url if there is one
    public static rx.Observable _lambda$checkOrderDialogIntent$813(MoviePaySuccessNoPictureSingleDialog moviePaySuccessNoPictureSingleDialog, Void click) {
        Object[] objArr = {moviePaySuccessNoPictureSingleDialog, click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9d176514895ca594242a9f134dbd8ad1", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9d176514895ca594242a9f134dbd8ad1");
        }
        moviePaySuccessNoPictureSingleDialog.dismiss();
        // Reads mMovieOrderDialogData directly, so it relies on the dialog having been built with
        // non-null data.
        if (!TextUtils.isEmpty(moviePaySuccessNoPictureSingleDialog.mMovieOrderDialogData.confirmBtnUrl)) {
            return rx.Observable.just(moviePaySuccessNoPictureSingleDialog.mMovieOrderDialogData.confirmBtnUrl);
        }
        // Completes without emitting when confirmBtnUrl is null or empty, so subscribers get
        // nothing beyond the dismissal.
        return rx.Observable.empty();
    }
}
