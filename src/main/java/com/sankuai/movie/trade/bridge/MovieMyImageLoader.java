/*
 * Adapts the trade module's image-loading interface onto Glide and Picasso. It loads remote or
 * resource images and delivers them in one of three ways: as compound drawables on a TextView, as
 * GIF drawables, or as android.graphics.Movie objects passed to callbacks. Each public method
 * first checks PatchProxy for a replacement body; otherwise it starts one asynchronous request,
 * and the result arrives later through a target or listener. loadTextViewDrawable works with the
 * nested DrawableTextTarget, which holds the TextView and its DealNumberItem config, scales the
 * bitmap to minValue by maxValue and places it on the side chosen by count.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.common.view.DealNumberItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoDrawable;
import com.squareup.picasso.PicassoGifDrawable;

import java.io.ByteArrayInputStream;

import rx.functions.Action1;

public class MovieMyImageLoader implements MovieImageLoader {
    /**
     * Patch hook read at the top of each method: when PatchProxy.isSupport reports a patch for
     * that method's numeric id, accessDispatch runs the patch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing to set up, because every request obtains Glide or Picasso from the context passed to
     * that call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void loadTextViewDrawable(Context context, final TextView textView, final DealNumberItem dealNumberItem) {
        Object[] objArr = {context, textView, dealNumberItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10189988)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10189988);
            return;
        }
        DrawableTextTarget drawableTextTarget = new DrawableTextTarget(textView, dealNumberItem);
        // An empty label means there is no URL, so no request is made; resetDrawable shows the
        // config.type resource if type is positive and otherwise leaves the TextView's drawables
        // untouched.
        if (TextUtils.isEmpty(dealNumberItem.label)) {
            DrawableTextTarget.resetDrawable(drawableTextTarget, null);
        } else if (dealNumberItem.minValue <= 0 || dealNumberItem.maxValue <= 0) {
            // If either dimension is zero or negative, the bitmap loads at its natural size, and
            // showScaledBitmap will also skip its scaling step for the same reason.
            Glide.with(context).load(dealNumberItem.label).asBitmap().into(drawableTextTarget);
        } else {
            // minValue is used as the width and maxValue as the height; with minValue 40 and
            // maxValue 20, Glide is asked for a 40x20 bitmap, which showScaledBitmap then scales
            // to exactly that size.
            Glide.with(context).load(dealNumberItem.label).asBitmap().override(dealNumberItem.minValue, dealNumberItem.maxValue).into(drawableTextTarget);
        }
    }

    @Override
    public void loadGifImageToDrawable(Context context, String str, final Action1<PicassoGifDrawable> action1) {
        Object[] objArr = {context, str, action1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15502619)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15502619);
        } else {
            // The GIF comes through Picasso, whose drawable for a GIF is a PicassoGifDrawable.
            Picasso.with(context).load(str).diskCacheStrategy(com.squareup.picasso.DiskCacheStrategy.SOURCE).into(new SimpleTarget<PicassoDrawable>() {
                @Override
                public final void onResourceReady(PicassoDrawable resource, GlideAnimation<? super PicassoDrawable> animation) {
                    // Any other drawable type is dropped, and in that case action1 is never
                    // called.
                    if (resource instanceof PicassoGifDrawable) {
                        deliverResource((PicassoGifDrawable) resource, animation);
                    }
                }

                private void deliverResource(PicassoGifDrawable resource, GlideAnimation<? super PicassoDrawable> animation) {
                    action1.call(resource);
                }
            });
        }
    }

    @Override
    public void loadGifImageToGifDrawable(final Context context, String str, ImageView imageView, final Action1<Object> action1) {
        Object[] objArr = {context, str, imageView, action1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15423211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15423211);
        } else {
            // SOURCE caching keeps the original GIF bytes on disk, so repeat loads skip the
            // network without re-encoding frames.
            Glide.with(context).load(str).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GifDrawable>() {
                @Override
                public final boolean onException(Exception exc, String obj, Target<GifDrawable> target, boolean isFirstResource) {
                    return handleLoadFailed(exc, obj, target, isFirstResource);
                }

                // action1 receives null so the caller still learns the load ended. Returning false
                // lets Glide go on with its normal failure handling for the ImageView target.
                private boolean handleLoadFailed(Exception exc, String str, Target<GifDrawable> target, boolean isFirstResource) {
                    action1.call(null);
                    DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "全景动效gif加载失败", exc);
                    return false;
                }

                @Override
                public final boolean onResourceReady(GifDrawable resource, String obj, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return handleResourceReady(resource, obj, target, isFromMemoryCache, isFirstResource);
                }

                // Returning false lets Glide still set the GifDrawable into imageView; the
                // callback gets the same instance that is displayed.
                private boolean handleResourceReady(GifDrawable resource, String str, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    action1.call(resource);
                    return false;
                }
            }).into(imageView);
        }
    }

    @Override
    public void loadGifImage(Context context, String str, final Action1<Movie> action1) {
        Object[] objArr = {context, str, action1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16753776)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16753776);
        } else {
            // This target does not override the failure callback, so a failed load never calls
            // action1.
            Glide.with(context).load(str).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GifDrawable>() {
                @Override
                public final void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                    decodeGifResource(resource, animation);
                }

                private void decodeGifResource(GifDrawable resource, GlideAnimation<? super GifDrawable> animation) {
                    // The decoder's raw GIF bytes are re-parsed into a Movie. Movie.decodeStream
                    // returns null when it cannot decode, so action1 may receive null.
                    action1.call(Movie.decodeStream(new ByteArrayInputStream(resource.getDecoder().getData())));
                }
            });
        }
    }

    @Override
    public void loadGifImage(Context context, int i, ImageView imageView) {
        Object[] objArr = {context, Integer.valueOf(i), imageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 679146)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 679146);
        } else {
            // The int is loaded as a resource id and animated as a GIF. No disk cache strategy is
            // set here, so Glide's default applies.
            Glide.with(context).load(Integer.valueOf(i)).asGif().into(imageView);
        }
    }

    /**
     * Glide bitmap target that turns the loaded image into a compound drawable on the TextView. It
     * reads these DealNumberItem fields: label as the URL, minValue as the target width, maxValue
     * as the target height, type as a fallback drawable resource id, and count as the side.
     */
    static final class DrawableTextTarget extends ViewTarget<TextView, Bitmap> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DealNumberItem config;
        public TextView textView;

        // Falls back to the configured drawable resource, if any.
        public static void resetDrawable(DrawableTextTarget drawableTextTarget, Drawable drawable) {
            drawableTextTarget.applyCompoundDrawable(null);
        }

        public DrawableTextTarget(TextView textView2, DealNumberItem dealNumberItem) {
            super(textView2);
            Object[] objArr = {textView2, dealNumberItem};
            ChangeQuickRedirect changeQuickRedirect = DrawableTextTarget.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 403568)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 403568);
                return;
            }
            this.textView = textView2;
            this.config = dealNumberItem;
            this.textView.setTag(this);
        }

        @Override
        public final void onResourceReady(Bitmap obj, GlideAnimation<? super Bitmap> animation) {
            // The animation argument is passed on but not used for any transition.
            showScaledBitmap(obj, animation);
        }

        private void applyCompoundDrawable(Drawable drawable) {
            Object[] objArr = {drawable};
            ChangeQuickRedirect changeQuickRedirect = DrawableTextTarget.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9324392)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9324392);
            } else if (drawable != null || this.config.type > 0) {
                if (drawable == null) {
                    // config.type is treated as a drawable resource id here, and only this branch
                    // reaches it.
                    drawable = ContextCompat.getDrawable(this.textView.getContext(), this.config.type);
                }
                // 1 = left, 2 = top, 3 = right, 4 = bottom
                switch (this.config.count) {
                    case 1:
                        this.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        return;
                    case 2:
                        this.textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        return;
                    case 3:
                        this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        return;
                    case 4:
                        this.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                        return;
                }
            }
        }

        private void showScaledBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
            Object[] objArr = {bitmap, animation};
            ChangeQuickRedirect changeQuickRedirect = DrawableTextTarget.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4678571)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4678571);
                return;
            }
            // The unscaled drawable is kept whenever the bitmap is null or empty, or either
            // configured dimension is not positive.
            Drawable bitmapDrawable = new BitmapDrawable(this.textView.getResources(), bitmap);
            if (!(bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || this.config.maxValue <= 0 || this.config.minValue <= 0)) {
                Matrix matrix = new Matrix();
                // Scale factors map the bitmap exactly onto minValue by maxValue; an 80x40 bitmap
                // with minValue 40 and maxValue 20 gets factors 0.5 and 0.5 and becomes 40x20,
                // filtered because the last createBitmap argument is true.
                matrix.postScale(((float) this.config.minValue) / ((float) bitmap.getWidth()), ((float) this.config.maxValue) / ((float) bitmap.getHeight()));
                bitmapDrawable = new BitmapDrawable(this.textView.getResources(), Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.getMinimumWidth(), bitmapDrawable.getMinimumHeight());
            }
            applyCompoundDrawable(bitmapDrawable);
        }
    }
}
