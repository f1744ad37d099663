/*
 * Shows one large picture, loaded from the order data's img URL, as the body of the pay-success
 * dialog, with an ad tip shown when the data flags it. The base onCreate first calls
 * getPaySuccessContent, which inflates the picture layout and keeps its image views. It then calls
 * initData, which binds the title and text through the base class before loading the picture. Taps
 * on the picture reach callers through clickAdImageIntent, which closes the dialog and emits the
 * confirm-button URL.
 */
package com.meituan.android.movie.tradebase.orderdetail;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePaySuccessBigWholePictureDialog extends MoviePaySuccessBaseDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed in through the constructor; when it is null, the picture keeps its placeholder.
     */
    public ImageLoader mMovieImageLoader;
    public MovieRoundRectFImageView image;
    public ImageView imageAD;

    public MoviePaySuccessBigWholePictureDialog(Context context, int themeResId, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, ImageLoader movieImageLoader) {
        // Uses the three-argument base constructor, so movieId and cinemaId stay 0 for this
        // dialog.
        super(context, themeResId, movieOrderDialogData);
        if (PatchProxy.isSupport(new Object[]{context, themeResId, movieOrderDialogData, movieImageLoader}, this, changeQuickRedirect, false, "f7fe50390aede9f75c5f2fdb9ca466f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, themeResId, movieOrderDialogData, movieImageLoader}, this, changeQuickRedirect, false, "f7fe50390aede9f75c5f2fdb9ca466f4");
            return;
        }
        this.mMovieImageLoader = movieImageLoader;
    }

    @Override
    public View getPaySuccessContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a754761354435b956cf3df55efc133a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a754761354435b956cf3df55efc133a");
        } else {
            View contentView = View.inflate(getContext(), R.layout.movie_pay_success_big_whole_picture, null);
            // Both views are captured here because the base initView calls this method before
            // initData, which reads them.
            image = contentView.findViewById(R.id.image);
            imageAD = contentView.findViewById(R.id.iv_ad_tips);
            return contentView;
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff466c73b5450d4b6ff412f38e91f334", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff466c73b5450d4b6ff412f38e91f334");
            return;
        }
        // The base call sets the title and description first; the null check is repeated because
        // the base method just returns instead of signalling missing data.
        super.initData();
        if (mMovieOrderDialogData == null) return;
        if (image != null) {
            // Sets the default drawable before the network load, so the frame is filled even when
            // the URL is empty or the load has not finished.
            image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_bg_actives_default));
        }
        if (imageAD != null) {
            // Only showAdLabel == 1 shows the tip; a missing info object or any other value, such
            // as 0 or 2, hides it.
            imageAD.setVisibility((mMovieOrderDialogData != null &&
                    mMovieOrderDialogData.info != null &&
                    mMovieOrderDialogData.info.showAdLabel == 1)
                    ? View.VISIBLE : View.GONE);
        }
        bindImageData(image, mMovieOrderDialogData.img);
    }

    private void bindImageData(ImageView imageView, String url) {
        if (PatchProxy.isSupport(new Object[]{imageView, url}, this, changeQuickRedirect, false, "57e4f946c473ac2ac4fa5169aaaca6de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url}, this, changeQuickRedirect, false, "57e4f946c473ac2ac4fa5169aaaca6de");
            return;
        }
        // An empty or null URL, or no loader, skips loading and leaves the placeholder in place.
        if (!TextUtils.isEmpty(url) && mMovieImageLoader != null) {
            RequestOptions options = (new RequestOptions.Builder()).build();
            mMovieImageLoader
                    .advanceLoad(imageView, ImageUrlUtils.getResizedUrl(url, 618, 442), options);
        }
    }

    @Override
    public Observable<String> clickAdImageIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4da03cb9c6df94378ef92ee81257dc93", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4da03cb9c6df94378ef92ee81257dc93");
        } else {
            // throttleFirst keeps the first tap and drops others within the next 400 ms: taps at
            // 0, 150 and 500 ms yield clicks at 0 and 500. image is assigned only in
            // getPaySuccessContent, so subscribe to this after onCreate.
            return RxViews.clicks(image).throttleFirst(400L, TimeUnit.MILLISECONDS).flatMap((v) -> {
                // Each accepted tap closes the dialog; a non-empty confirmBtnUrl is then emitted
                // for the caller to open, otherwise that tap produces nothing.
                dismiss();
                if (!TextUtils.isEmpty(mMovieOrderDialogData.confirmBtnUrl))
                    return Observable.just(mMovieOrderDialogData.confirmBtnUrl);
                return Observable.empty();
            });
        }
    }

}
