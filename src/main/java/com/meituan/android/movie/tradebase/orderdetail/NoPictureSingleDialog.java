/*
 * Text-only payment-success dialog with one content line and a single confirm button, built on
 * NoPictureBaseDialog. It calls loadAd after base creation and inflates its own layout. In
 * bindData it shows the description and button text from dialogData, hides the divider and button
 * together when the button text is empty, and hides the inherited countdown text. Confirm clicks,
 * throttled to one per 400 ms, dismiss the dialog and emit confirmBtnUrl when it is non-empty.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class NoPictureSingleDialog extends NoPictureBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView contentView;
    public View dividerView;
    public TextView confirmView;

    /**
     * Both long arguments go to the base constructor in the order given.
     */
    public NoPictureSingleDialog(Context context, int type, MovieOrderDialogWrapper.MovieOrderDialogData dialogData, long delay, long duration) {
        super(context, type, dialogData, delay, duration);
        Object[] objArr = new Object[5];
        objArr[0] = context;
        objArr[1] = Integer.valueOf(type);
        objArr[2] = dialogData;
        objArr[3] = Long.valueOf(delay);
        objArr[4] = Long.valueOf(duration);
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10426374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10426374);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[1];
        objArr[0] = savedInstanceState;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10019445)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10019445);
            return;
        }
        super.onCreate(savedInstanceState);
        // Loads the inherited ad instead of starting the countdown that the picture dialogs use.
        loadAd();
    }

    @Override
    public final View createContentView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12651212)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12651212);
        }
        View v = View.inflate(getContext(), R.layout.movie_pay_success_no_picture_single, null);
        this.contentView = (TextView) v.findViewById(R.id.contentTv);
        // The divider is only shown or hidden, never filled with data.
        this.dividerView = v.findViewById(R.id.deviderView);
        this.confirmView = (TextView) v.findViewById(R.id.confirmTv);
        return v;
    }

    @Override
    public final void bindData() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10051179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10051179);
            return;
        }
        super.bindData();
        if (this.dialogData != null) {
            TradeViewUtils.setTextOrGone(this.contentView, this.dialogData.subDesc);
            TradeViewUtils.setTextOrGone(this.confirmView, this.dialogData.confirmBtnText);
            // Example: a null or empty confirmBtnText gives GONE for both divider and button, so
            // no empty button row is left; any non-empty text shows both.
            setButtonsVisibility(TextUtils.isEmpty(this.dialogData.confirmBtnText) ? View.GONE : View.VISIBLE);
            // countDownText is used without a null check, so the base class must have created it
            // before bindData runs.
            this.countDownText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one visibility value to the divider and the confirm button, skipping whichever is
     * null.
     */
    private void setButtonsVisibility(int visible) {
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(visible);
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15548464)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15548464);
            return;
        }
        if (this.dividerView != null) {
            this.dividerView.setVisibility(visible);
        }
        if (this.confirmView != null) {
            this.confirmView.setVisibility(visible);
        }
    }

    @Override
    public final Observable<String> getTopTextObservable() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15022033)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15022033);
        }
        // The first click in each 400 ms window is mapped through NoPictureConfirmClickFunc, and
        // the results are merged into one URL stream.
        return RxViews.clicks(this.confirmView).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(new NoPictureConfirmClickFunc(this));
    }

    private Observable handleConfirm(Void aVoid) {
        Object[] objArr = new Object[1];
        objArr[0] = aVoid;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5315165)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5315165);
        }
        // Dismisses first, then emits confirmBtnUrl if it is non-empty, or else an empty
        // Observable, so subscribers see completion without a value. dialogData must be set when a
        // click arrives.
        dismiss();
        if (!TextUtils.isEmpty(this.dialogData.confirmBtnUrl)) {
            return Observable.just(this.dialogData.confirmBtnUrl);
        }
        return Observable.empty();
    }

    /**
     * Static bridge that lets NoPictureConfirmClickFunc call the private handler.
     */
    public static Observable dispatchConfirm(NoPictureSingleDialog dialog, Void aVoid) {
        return dialog.handleConfirm(aVoid);
    }
}
