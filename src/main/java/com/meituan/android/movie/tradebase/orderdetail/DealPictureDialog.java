/*
 * Payment-success dialog that shows one product picture with a title, a sale price, a
 * struck-through original price and a confirm button. It starts the inherited countdown in
 * onCreate and inflates its own layout in createContentView. In bindData it fills those views from
 * dialogData.info.skuInfo, and it exposes confirm clicks through getTopTextObservable. Each
 * throttled confirm click dismisses the dialog and emits the sku button URL when one exists;
 * otherwise it completes with nothing. Every method first asks PatchProxy whether a patch is
 * registered for it, and when one is, the patch runs and the rest of the body is skipped.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public final class DealPictureDialog extends PaySuccessBaseDialog {
    /**
     * Patch hook read by each PatchProxy.isSupport check in this class; each method passes it its
     * arguments array and a numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieRoundRectFImageView pictureView;
    public TextView titleView;
    public MoviePriceTextView priceView;
    public MoviePriceTextView originPriceView;
    public TextView confirmView;
    /**
     * Loader for the product picture; while it is null, loadImage does nothing.
     */
    public ImageLoader imageLoader;

    /**
     * Keeps the image loader after the base constructor runs; bindData needs it set for the
     * picture to load.
     */
    public DealPictureDialog(Context context, int type, MovieOrderDialogWrapper.MovieOrderDialogData dialogData, ImageLoader imageLoader) {
        super(context, type, dialogData);
        Object[] objArr = new Object[4];
        objArr[0] = context;
        objArr[1] = Integer.valueOf(type);
        objArr[2] = dialogData;
        objArr[3] = imageLoader;
        // Same patch check as every method here: a supported patch receives the arguments and the
        // remaining body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3103858)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3103858);
            return;
        }
        this.imageLoader = imageLoader;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[1];
        objArr[0] = savedInstanceState;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 582694)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 582694);
            return;
        }
        super.onCreate(savedInstanceState);
        // Starts the inherited countdown only once base creation has finished.
        startCountDown();
    }

    @Override
    public final View createContentView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10973190)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10973190);
        }
        // findViewById returns null for an id missing from the layout, and the helpers below skip
        // null views.
        View v = View.inflate(getContext(), R.layout.movie_pay_success_new_picture, null);
        this.pictureView = (MovieRoundRectFImageView) v.findViewById(R.id.delaImage);
        this.titleView = (TextView) v.findViewById(R.id.delaTitle);
        this.priceView = (MoviePriceTextView) v.findViewById(R.id.priceTv);
        this.originPriceView = (MoviePriceTextView) v.findViewById(R.id.originPriceTv);
        this.confirmView = (TextView) v.findViewById(R.id.dealConfirm);
        return v;
    }

    @Override
    public final void bindData() {
        String imgUrl = "";
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9623783)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9623783);
            return;
        }
        super.bindData();
        // Without dialogData, nothing is bound and the views keep their layout defaults.
        if (this.dialogData != null) {
            if (this.pictureView != null) {
                // The default drawable goes in first, so the view shows it until the remote image
                // arrives, or for good if no image is loaded.
                this.pictureView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_bg_actives_default));
            }
            if (this.dialogData.info != null && this.dialogData.info.skuInfo != null) {
                imgUrl = this.dialogData.info.skuInfo.imgUrl;
            }
            // Called even when skuInfo is missing; loadImage then gets no usable URL and loads
            // nothing.
            loadImage(this.pictureView, imgUrl);
            // Text, prices and price styling are applied only when skuInfo exists.
            if (!(this.dialogData.info == null || this.dialogData.info.skuInfo == null)) {
                TradeViewUtils.setTextOrGone(this.titleView, this.dialogData.info.skuInfo.title);
                TradeViewUtils.setTextOrGone(this.confirmView, this.dialogData.info.skuInfo.btnText);
                setPrice(this.priceView, this.dialogData.info.skuInfo.activitySalePrice);
                setPrice(this.originPriceView, this.dialogData.info.skuInfo.originSalePrice);
                // Bold and strike-through act on each view's Paint rather than on its text.
                makeBold(this.priceView);
                strikeThrough(this.originPriceView);
            }
        }
    }

    /**
     * Gives the original-price text a strike-through; a null view is ignored.
     */
    private void strikeThrough(TextView priceTextView) {
        Object[] objArr = new Object[1];
        objArr[0] = priceTextView;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2554627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2554627);
            return;
        }
        if (priceTextView != null) {
            // setFlags replaces every paint flag already set with this one.
            priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Turns on fake bold in the view's Paint; a null view or Paint is ignored.
     */
    private void makeBold(TextView textView) {
        Object[] objArr = new Object[1];
        objArr[0] = textView;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15327835)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15327835);
            return;
        }
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
    }

    /**
     * Writes a float price through MoviePriceTextView.setPriceText; null views are skipped.
     */
    private void setPrice(MoviePriceTextView priceTextView, float price) {
        Object[] objArr = new Object[2];
        objArr[0] = priceTextView;
        objArr[1] = Float.valueOf(price);
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2032343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2032343);
            return;
        }
        if (priceTextView != null) {
            priceTextView.setPriceText(price);
        }
    }

    /**
     * Requests the URL returned by ImageUrlUtils.getResizedUrl with 69 by 69. An empty URL or a
     * null loader skips the request, so the default drawable set in bindData stays.
     */
    private void loadImage(ImageView imageView, String avatarUrl) {
        Object[] objArr = new Object[2];
        objArr[0] = imageView;
        objArr[1] = avatarUrl;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3021993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3021993);
            return;
        }
        if (!TextUtils.isEmpty(avatarUrl) && this.imageLoader != null) {
            this.imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(avatarUrl, 69, 69), new RequestOptions.Builder().build());
        }
    }

    /**
     * Stream of URLs from confirm clicks. throttleFirst lets only the first click in each 400 ms
     * window through: clicks at 0, 300 and 450 ms are handled at 0 and 450 ms only. flatMap merges
     * each click's result, so one click yields one URL or nothing.
     */
    @Override
    public final Observable<String> getTopTextObservable() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10354114)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10354114);
        }
        return RxViews.clicks(this.confirmView).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(new DealPictureConfirmClickFunc(this));
    }

    /**
     * Dismisses before choosing the result, so the dialog closes whether or not a URL follows. It
     * emits skuInfo.btnTextUrl when every link down to it is non-null and the string is non-empty;
     * otherwise it returns an empty Observable that completes at once.
     */
    private Observable handleConfirm(Void aVoid) {
        Object[] objArr = new Object[1];
        objArr[0] = aVoid;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5952704)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5952704);
        }
        dismiss();
        if (!TextUtils.isEmpty(this.dialogData != null && this.dialogData.info != null && this.dialogData.info.skuInfo != null ? this.dialogData.info.skuInfo.btnTextUrl : null)) {
            return Observable.just(this.dialogData.info.skuInfo.btnTextUrl);
        }
        return Observable.empty();
    }

    /**
     * Static bridge that lets DealPictureConfirmClickFunc reach the private handleConfirm.
     */
    public static Observable dispatchConfirm(DealPictureDialog dialog, Void aVoid) {
        return dialog.handleConfirm(aVoid);
    }
}
