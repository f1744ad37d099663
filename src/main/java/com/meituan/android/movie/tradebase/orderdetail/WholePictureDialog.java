/*
 * Payment-success dialog made of one large clickable picture and an optional ad label. It starts
 * the inherited countdown after base creation and inflates its own layout. In bindData it sets the
 * label's visibility from info.showAdLabel and loads dialogData.img. Clicks on the picture itself,
 * throttled to one per 400 ms, dismiss the dialog and emit confirmBtnUrl when it is non-empty.
 * Unlike the other dialogs, this stream is exposed through getBottomTextObservable, not the
 * top-text one.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class WholePictureDialog extends PaySuccessBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieRoundRectFImageView pictureView;
    public ImageView adTipsView;
    /**
     * A null loader makes loadImage do nothing.
     */
    public ImageLoader imageLoader;

    public WholePictureDialog(Context context, int type, MovieOrderDialogWrapper.MovieOrderDialogData dialogData, ImageLoader imageLoader) {
        super(context, type, dialogData);
        Object[] objArr = new Object[4];
        objArr[0] = context;
        objArr[1] = Integer.valueOf(type);
        objArr[2] = dialogData;
        objArr[3] = imageLoader;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11247999)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11247999);
            return;
        }
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[1];
        objArr[0] = savedInstanceState;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16652521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16652521);
            return;
        }
        super.onCreate(savedInstanceState);
        startCountDown();
    }

    @Override
    public final View createContentView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 834170)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 834170);
        }
        View v = View.inflate(getContext(), R.layout.movie_pay_success_big_whole_picture, null);
        this.pictureView = (MovieRoundRectFImageView) v.findViewById(R.id.image);
        this.adTipsView = (ImageView) v.findViewById(R.id.iv_ad_tips);
        return v;
    }

    @Override
    public final void bindData() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9482878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9482878);
            return;
        }
        super.bindData();
        if (this.dialogData != null) {
            int i;
            if (this.adTipsView != null) {
                ImageView imageView = this.adTipsView;
                // The label shows only when info exists and showAdLabel is exactly 1; null info, 0
                // or any other value gives GONE (8) instead of VISIBLE (0).
                if (this.dialogData.info == null || this.dialogData.info.showAdLabel != 1) {
                    i = 8;
                } else {
                    i = 0;
                }
                imageView.setVisibility(i);
            }
            // The URL comes from dialogData.img directly, not from skuInfo as in the deal dialog.
            loadImage(this.pictureView, this.dialogData.img);
        }
    }

    /**
     * Requests the URL returned by ImageUrlUtils.getResizedUrl with 267 by 101; an empty URL or a
     * null loader skips the request.
     */
    private void loadImage(ImageView imageView, String imageUrl) {
        Object[] objArr = new Object[2];
        objArr[0] = imageView;
        objArr[1] = imageUrl;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9641640)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9641640);
            return;
        }
        if (!TextUtils.isEmpty(imageUrl) && this.imageLoader != null) {
            this.imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(imageUrl, 267, 101), new RequestOptions.Builder().build());
        }
    }

    @Override
    public final Observable<String> getBottomTextObservable() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12802322)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12802322);
        }
        // The picture view itself is the click source; the first click in each 400 ms window
        // reaches handleConfirm through WholePictureConfirmClickFunc.
        return RxViews.clicks(this.pictureView).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(new WholePictureConfirmClickFunc(this));
    }

    /**
     * Dismisses, then emits confirmBtnUrl or completes empty; dialogData must be set when a click
     * arrives.
     */
    private Observable handleConfirm(Void aVoid) {
        Object[] objArr = new Object[1];
        objArr[0] = aVoid;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2872278)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2872278);
        }
        dismiss();
        if (!TextUtils.isEmpty(this.dialogData.confirmBtnUrl)) {
            return Observable.just(this.dialogData.confirmBtnUrl);
        }
        return Observable.empty();
    }

    /**
     * Static bridge that lets WholePictureConfirmClickFunc reach the private handler.
     */
    public static Observable dispatchConfirm(WholePictureDialog dialog, Void aVoid) {
        return dialog.handleConfirm(aVoid);
    }
}
