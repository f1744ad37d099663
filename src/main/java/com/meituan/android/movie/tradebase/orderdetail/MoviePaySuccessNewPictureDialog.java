/*
 * Shows a payment-success dialog that promotes one sku with an image, a title, an activity price
 * beside a struck-through original price, and a button. getPaySuccessContent inflates the layout
 * and stores its views in the public fields. initData then fills those fields from
 * mMovieOrderDialogData.info.skuInfo, so it only has views to fill once getPaySuccessContent has
 * run. checkOrderDialogIntent turns button taps into a stream that dismisses the dialog and emits
 * the sku button link. Every method first asks PatchProxy whether a patch replaces it, and if so
 * returns the patched result without running its own body.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import android.graphics.Paint;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class MoviePaySuccessNewPictureDialog extends MoviePaySuccessBaseDialog {
    /**
     * Patch hook passed to PatchProxy at the start of every method in this class; it is static, so
     * all instances share it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view fields below stay null until getPaySuccessContent runs; initData and the click
     * stream read them from there.
     */
    public MovieRoundRectFImageView delaImage;
    public TextView delaTitle;
    public MoviePriceTextView priceTv;
    public MoviePriceTextView originPriceTv;
    public TextView dealConfirm;
    /**
     * Loader given to the constructor; when it is null, bindImageData loads nothing and the
     * placeholder drawable stays.
     */
    public ImageLoader mMovieImageLoader;

    public MoviePaySuccessNewPictureDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, ImageLoader mMovieImageLoader) {
        super(context, themeResId, movieOrderDialogData);
        Object[] objArr = {context, Integer.valueOf(themeResId), movieOrderDialogData, mMovieImageLoader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch takes over the constructor, it returns here before mMovieImageLoader is
        // stored, which leaves that field null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85d99fe72261583aaa85eda5de01ee1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85d99fe72261583aaa85eda5de01ee1b");
            return;
        }
        this.mMovieImageLoader = mMovieImageLoader;
    }

    @Override
    public View getPaySuccessContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "213322cc86e3dea38643246405982efd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "213322cc86e3dea38643246405982efd");
        }
        // Inflated without a parent, so the caller decides where the returned view is placed.
        View inflate = View.inflate(getContext(), R.layout.movie_pay_success_new_picture, null);
        this.delaImage = (MovieRoundRectFImageView) inflate.findViewById(R.id.delaImage);
        this.delaTitle = (TextView) inflate.findViewById(R.id.delaTitle);
        this.priceTv = (MoviePriceTextView) inflate.findViewById(R.id.priceTv);
        this.originPriceTv = (MoviePriceTextView) inflate.findViewById(R.id.originPriceTv);
        this.dealConfirm = (TextView) inflate.findViewById(R.id.dealConfirm);
        return inflate;
    }

    @Override
    public void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3945ea2a90b9d21dab9d0da082ee957d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3945ea2a90b9d21dab9d0da082ee957d");
            return;
        }
        super.initData();
        if (this.mMovieOrderDialogData != null) {
            // The placeholder is set first so the image slot shows something while the remote
            // image loads or when there is no url.
            if (this.delaImage != null) {
                this.delaImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_bg_actives_default));
            }
            // When info or skuInfo is missing, the url is the empty string, which bindImageData
            // treats as nothing to load.
            bindImageData(this.delaImage, (this.mMovieOrderDialogData.info == null || this.mMovieOrderDialogData.info.skuInfo == null) ? "" : this.mMovieOrderDialogData.info.skuInfo.imgUrl);
            // Here both info and skuInfo are non-null; otherwise the text and price views keep
            // their layout defaults.
            if (!(this.mMovieOrderDialogData.info == null || this.mMovieOrderDialogData.info.skuInfo == null)) {
                TradeViewUtils.setTextOrGone(this.delaTitle, this.mMovieOrderDialogData.info.skuInfo.title);
                TradeViewUtils.setTextOrGone(this.dealConfirm, this.mMovieOrderDialogData.info.skuInfo.btnText);
                setPrice(this.priceTv, this.mMovieOrderDialogData.info.skuInfo.activitySalePrice);
                setPrice(this.originPriceTv, this.mMovieOrderDialogData.info.skuInfo.originSalePrice);
                // Only the sale price is drawn bold; the original price gets the strike-through
                // instead.
                fixTextBoldBug(this.priceTv);
                addThroughDecoration(this.originPriceTv);
            }
        }
    }

    private void addThroughDecoration(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac81bdcf25f7ffe08a7abe15b09a3593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac81bdcf25f7ffe08a7abe15b09a3593");
        } else if (textView != null) {
            // 16 is the strike-through paint flag
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Turns on the paint's fake-bold flag, which thickens strokes while drawing instead of
     * switching to a bold typeface.
     */
    private void fixTextBoldBug(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d394c1b054e7de1d3a769a47c9530516", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d394c1b054e7de1d3a769a47c9530516");
        } else if (textView != null && textView.getPaint() != null) {
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * The float goes to the price view unchanged, so formatting such as decimals is left to
     * MoviePriceTextView.
     */
    private void setPrice(MoviePriceTextView moviePriceTextView, float price) {
        Object[] objArr = {moviePriceTextView, new Float(price)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28281d8dcf2e9dc4372acac7ffe673f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28281d8dcf2e9dc4372acac7ffe673f9");
        } else if (moviePriceTextView != null) {
            moviePriceTextView.setPriceText(price);
        }
    }

    /**
     * Skips loading for a null or empty url or a missing loader, which leaves whatever drawable
     * the view already shows.
     */
    private void bindImageData(ImageView imageView, String str) {
        Object[] objArr = {imageView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb74458a8030b5d0d568eca675deb2d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb74458a8030b5d0d568eca675deb2d7");
        } else if (!TextUtils.isEmpty(str) && this.mMovieImageLoader != null) {
            // Requests a 138 by 138 resized variant of the url, using default request options.
            this.mMovieImageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(str, 138, 138), new RequestOptions.Builder().build());
        }
    }

    @Override
    public rx.Observable<String> checkOrderDialogIntent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // throttleFirst passes the first tap and drops the rest within the next 400 ms, so taps at
        // 0, 150 and 450 ms give clicks at 0 and 450. Each tap that passes is mapped through the
        // helper below into zero or one url.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ed70c0304d98728e32ace1f98a22da3", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ed70c0304d98728e32ace1f98a22da3") : RxViews.clicks(this.dealConfirm).throttleFirst(400, TimeUnit.MILLISECONDS).flatMap(click -> _lambda$checkOrderDialogIntent$814(this, click));
    }

    // Dismisses the dialog and emits the sku button link when it has one
    public static rx.Observable _lambda$checkOrderDialogIntent$814(MoviePaySuccessNewPictureDialog moviePaySuccessNewPictureDialog, Void click) {
        Object[] objArr = {moviePaySuccessNewPictureDialog, click};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e94840c3516f5387d9455617e4e789b2", 4611686018427387904L)) {
            return (rx.Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e94840c3516f5387d9455617e4e789b2");
        }
        // Dismissal comes first and happens every time; a missing data chain or an empty link only
        // changes what is emitted.
        moviePaySuccessNewPictureDialog.dismiss();
        // The null chain collapses to null, which TextUtils.isEmpty treats like an empty string,
        // so a missing info or skuInfo yields Observable.empty instead of an exception.
        if (!TextUtils.isEmpty((moviePaySuccessNewPictureDialog.mMovieOrderDialogData == null || moviePaySuccessNewPictureDialog.mMovieOrderDialogData.info == null || moviePaySuccessNewPictureDialog.mMovieOrderDialogData.info.skuInfo == null) ? null : moviePaySuccessNewPictureDialog.mMovieOrderDialogData.info.skuInfo.btnTextUrl)) {
            return rx.Observable.just(moviePaySuccessNewPictureDialog.mMovieOrderDialogData.info.skuInfo.btnTextUrl);
        }
        // An empty observable completes with no value, so flatMap adds nothing to the stream for
        // this tap.
        return rx.Observable.empty();
    }
}
