/*
 * Implements the ImageLoader service on top of Glide's request API. init builds an
 * application-scoped RequestManager and reads loading and error drawables from a themed style. It
 * must run before any method that uses requestManager, mContext or those drawables. Methods that
 * take an ImageView first ask getRequestManager for a manager tied to the view's live Activity, or
 * fall back to the application one, then build a bitmap or GIF request with placeholders,
 * transformations and cache settings, and start it into the view, a SimpleTarget, a fixed size, a
 * preload or a Future. Every listener built here forwards to the static mRequestListener, which
 * all instances share, and returns false so Glide keeps its default handling; advanceLoad routes a
 * RequestOptions object through addLoadConfig, which maps its flags onto one builder and picks the
 * start call.
 */
package com.drarevel.android.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.RequestManager;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.GifCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.MovieCallback;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.RoundedOption;
import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.android.imageloader.glide.transform.RoundedTransformation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.Future;

/**
 * Each instance holds its own RequestManager, context and default drawables once init has run;
 * only the listener field is static and therefore shared by every instance in the process.
 */
public class GlideImageLoader implements ImageLoader {

    public static final String TAG = "GlideImageLoader";
    /**
     * Set in init from the application context. Methods without an ImageView use it directly, and
     * getRequestManager returns it as the fallback, so it stays null and those paths cannot run
     * until init has been called.
     */
    public RequestManager requestManager;
    /**
     * Loading drawable read from the themed style in init; intoImage applies it only when its flag
     * is true, and getLoadingPlaceHolder hands out this same object.
     */
    public Drawable mLoading;
    /**
     * Error drawable from the same style; intoImage shows it when a request with the flag set
     * fails, and getEmptyPlaceHolder returns it.
     */
    public Drawable mError;
    /**
     * Application context rather than the caller's, so keeping it in a field does not hold an
     * Activity alive; every BitmapTransformation adapter below is constructed with it.
     */
    public Context mContext;
    //全局设置，慎用
    public static volatile RequestListener mRequestListener = new RequestListener() {
        // The default listener returns false from both callbacks, which tells Glide the event was
        // not consumed, so Glide still puts the resource or error drawable on the target itself.
        @Override
        public final boolean onException(Exception e, Object obj, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public final boolean onResourceReady(Object resource, Object obj, Target target, boolean isFirstResource, boolean isMemoryCache) {
            return false;
        }
    };

    /**
     * Replaces the listener for every instance at once because the field is static and volatile.
     * Requests already built with .listener(mRequestListener) keep the old object, while the
     * wrappers from getBitmapListener, getGifDrawableListener and addLoadConfig read the field
     * when each event fires and so pick up the new one.
     */
    public static void setLoadListener(RequestListener request) {
        mRequestListener = request;
    }

    /**
     * Must be the first call: it sets requestManager and mContext, which many methods below
     * dereference without a null check.
     */
    @Override
    public void init(Context context) {
        // Keeping the application context means Glide.with here returns the manager bound to the
        // application lifecycle instead of an Activity's.
        mContext = context.getApplicationContext();
        requestManager = Glide.with(mContext);

        // With a null AttributeSet the values come from the theme attribute when the application
        // theme sets it, otherwise from the default style resource given as the last argument.
        TypedArray typedArray = mContext.obtainStyledAttributes(null, R.styleable.drarevel_glide_image_loader_placeholder, R.attr.drarevel_glide_iamge_loader_placeholder_style, R.style.drarevel_glide_image_loader_defualt_placeholder);
        mLoading = typedArray.getDrawable(R.styleable.drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_loading);
        mError = typedArray.getDrawable(R.styleable.drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_error);
        // The TypedArray goes back to the system pool here, so both drawables must be read before
        // this line.
        typedArray.recycle();
    }

    /**
     * 显示图片
     *
     */
    @Override
    public void load(ImageView imageView, int res) {
        // Defaults the flag to true. In intoImage that flag only decides whether mLoading and
        // mError are applied; no crop is set anywhere on this path.
        this.load(imageView, res, true);
    }

    @Override
    public void load(final ImageView imageView, int res, boolean isCenterCrop) {
        // A null manager only comes back when the view lookup fails and init has not set the
        // field, so this return guards calls made before init.
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        // asBitmap decodes the source to a still Bitmap, so an animated GIF resource shows only
        // its first frame.
        BitmapRequestBuilder bitmapRequestBuilder = requestManager.load(res).asBitmap();
        intoImage(imageView, bitmapRequestBuilder.listener(mRequestListener), isCenterCrop);
    }

    /**
     * Shared tail of the simple overloads; the caller has already attached the listener.
     * into(imageView) starts the request and first clears any earlier request Glide had bound to
     * the same view.
     */
    private void intoImage(final ImageView imageView, BitmapRequestBuilder bitmapRequestBuilder, boolean isCenterCrop) {
        // True adds mLoading while the request runs and mError if it fails; false sends the
        // request without either drawable.
        if (isCenterCrop) {
            bitmapRequestBuilder.placeholder(mLoading).error(mError).into(imageView);
        } else {
            bitmapRequestBuilder.into(imageView);
        }
    }

    @Override
    public void load(ImageView imageView, File file) {
        // Same true default as the resource overload.
        this.load(imageView, file, true);
    }

    @Override
    public void load(final ImageView imageView, File file, boolean isCenterCrop) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        // A File model goes through the same bitmap path; whether the file exists is not checked
        // here, that is left to Glide, which reports a failure through the listener.
        BitmapRequestBuilder bitmapRequestBuilder = requestManager.load(file).asBitmap();
        intoImage(imageView, bitmapRequestBuilder.listener(mRequestListener), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, String url) {
        this.load(imageView, url, true);
    }

    @Override
    public void load(final ImageView imageView, String url, boolean isCenterCrop) {
        // TextUtils.isEmpty covers both null and "", and the return happens before any request, so
        // the view keeps whatever it showed before, unlike the errorHolder overloads below that
        // set a drawable first.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        BitmapRequestBuilder bitmapRequestBuilder = requestManager.load(url).asBitmap();

        intoImage(imageView, bitmapRequestBuilder.listener(mRequestListener), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, Uri uri) {
        // Same true default as the other single-argument overloads.
        load(imageView, uri, true);
    }

    @Override
    public void load(ImageView imageView, Uri uri, boolean isCenterCrop) {
        // The Uri overloads do no empty check; the Uri is handed to Glide as it is.
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        BitmapRequestBuilder bitmapRequestBuilder = requestManager.load(uri).asBitmap();
        intoImage(imageView, bitmapRequestBuilder.listener(mRequestListener), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, final String path, BitmapCallback callback) {
        // Defaults the flag to true, as the overloads above do.
        load(imageView, path, true, callback);
    }

    @Override
    public void load(final ImageView imageView, final String path, boolean isCenterCrop, BitmapCallback callback) {
        // An empty path returns here without calling callback, so callers cannot rely on hearing
        // back for every call.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        BitmapRequestBuilder bitmapRequestBuilder = requestManager.load(path).asBitmap();
        // getBitmapListener calls callback first and then the global listener, instead of only the
        // global one as in the plain url load.
        intoImage(imageView, bitmapRequestBuilder.listener(getBitmapListener(callback)), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, int res, final int errorHolder) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        // errorHolder is set as the placeholder shown while loading; no error drawable is set, so
        // on failure Glide falls back to showing that same placeholder.
        requestManager.load(res).asBitmap().listener(mRequestListener).placeholder(errorHolder).into(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, final int errorHolder) {
        if (TextUtils.isEmpty(url)) {
            // No request is made for an empty url, so errorHolder is put on the view directly;
            // otherwise it serves as the loading placeholder, as in the resource overload.
            imageView.setImageResource(errorHolder);
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap().listener(mRequestListener).placeholder(errorHolder).into(imageView);
    }

    @Override
    public void load(ImageView imageView, Uri uri, final int errorHolder) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        // Same placeholder-only handling as the resource and url overloads, without an empty
        // check.
        requestManager.load(uri).asBitmap().listener(mRequestListener).placeholder(errorHolder).into(imageView);
    }

    @Override
    public void load(ImageView imageView, String path, final int errorHolder, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            // The empty case sets the drawable but does not notify callback; non-empty paths
            // report through getBitmapListener.
            imageView.setImageResource(errorHolder);
            return;
        }

        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(path).asBitmap().listener(getBitmapListener(callback)).placeholder(errorHolder).into(imageView);
    }

    @Override
    public void load(ImageView imageView, String path, final int placeHolder, final int errorHolder) {
        if (TextUtils.isEmpty(path)) {
            // An empty path shows placeHolder, not errorHolder; errorHolder is only used when a
            // request that has started fails.
            imageView.setImageResource(placeHolder);
            return;
        }

        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(path).asBitmap().placeholder(placeHolder).error(errorHolder).listener(mRequestListener).into(imageView);
    }

    @Override
    public void load(ImageView imageView, Uri path, final int placeHolder, final int errorHolder) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        // Uri counterpart of the two-drawable url load, with no empty check.
        requestManager.load(path).asBitmap().placeholder(placeHolder).error(errorHolder).listener(mRequestListener).into(imageView);

    }

    @Override
    public void load(ImageView imageView, String path, final int placeHolder, final int errorHolder, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            // Empty path shows placeHolder and skips callback, as in the other callback overloads.
            imageView.setImageResource(placeHolder);
            return;
        }

        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        // Placeholder, error drawable and callback all set on one request; callback hears the
        // outcome before the global listener.
        requestManager.load(path).asBitmap().placeholder(placeHolder).error(errorHolder).listener(getBitmapListener(callback)).into(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, String url) {
        // Empty url returns before any request and leaves the view unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        // asGif makes Glide decode an animated GifDrawable; if the data is not a GIF, Glide
        // reports the load as failed.
        requestManager.load(url).asGif().listener(mRequestListener).into(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, int res) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        // Resource variant of the GIF load, without placeholders.
        requestManager.load(res).asGif().listener(mRequestListener).into(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, String url, final int placeHolder, final int errorHolder, final GifCallback callback) {
        if (TextUtils.isEmpty(url)) {
            // An empty url shows placeHolder directly; otherwise both drawables are set and events
            // reach the global listener through getGifDrawableListener.
            imageView.setImageResource(placeHolder);
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(url).asGif().placeholder(placeHolder).error(errorHolder).listener(getGifDrawableListener(callback)).into(imageView);
    }

    /**
     * No ImageView, so the application-level requestManager is used and the result leaves only
     * through getBitmapListener. into(Integer.MIN_VALUE, Integer.MIN_VALUE) uses Glide's marker
     * for the original size and returns a future target that is not kept.
     */
    @Override
    public void load(final String url, final Transformation2 transformation, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.load(url).asBitmap()
                .transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .listener(getBitmapListener(callback))
                .into(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Same as the overload above with an explicit size.
     */
    @Override
    public void load(final String url, final int width, final int height, final Transformation2 transformation, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.load(url).asBitmap()
                .transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .override(width, height)
                .listener(getBitmapListener(callback))
                .into(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * View variant with a transformation: an empty url shows placeHolder, and callback hears the
     * outcome through getBitmapListener.
     */
    @Override
    public void load(ImageView imageView, final String url, final int placeHolder, final int errorHolder, final Transformation2 transformation, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap()
                .transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .placeholder(placeHolder)
                .error(errorHolder)
                .listener(getBitmapListener(callback))
                .into(imageView);
    }

    /**
     * Same as the previous overload but reports only to the global listener.
     */
    @Override
    public void load(final ImageView imageView, final String url, final int placeHolder, final int errorHolder, final Transformation2 transformation) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap()
                .transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .placeholder(placeHolder)
                .error(errorHolder)
                .listener(mRequestListener)
                .into(imageView);
    }

    /**
     * Uri form of the transformed load, with no empty check.
     */
    @Override
    public void load(final ImageView imageView, final Uri uri, final int placeHolder, final int errorHolder, final Transformation2 transformation) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(uri).asBitmap()
                .transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .placeholder(placeHolder)
                .error(errorHolder)
                .listener(mRequestListener)
                .into(imageView);
    }

    /**
     * Transformed load with no placeholders; an empty url leaves the view untouched.
     */
    @Override
    public void load(final ImageView imageView, final String url, final Transformation2 transformation) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap()
                .transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .listener(mRequestListener)
                .into(imageView);
    }

    /**
     * Same behaviour as the resource load with errorHolder: the drawable is used only as the
     * loading placeholder.
     */
    @Override
    @Deprecated
    public void loadWithPlaceHolder(ImageView imageView, int res, final int placeHolder) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(res).asBitmap().listener(mRequestListener).placeholder(placeHolder).into(imageView);
    }

    /**
     * An empty url shows placeHolder directly; otherwise it is the loading placeholder, with no
     * separate error drawable.
     */
    @Override
    public void loadWithPlaceHolder(ImageView imageView, String url, final int placeHolder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap().listener(mRequestListener).placeholder(placeHolder).into(imageView);
    }

    /**
     * Uri form of loadWithPlaceHolder, with no empty check.
     */
    @Override
    @Deprecated
    public void loadWithPlaceHolder(ImageView imageView, Uri path, final int placeHolder) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(path).asBitmap().listener(mRequestListener).placeholder(placeHolder).into(imageView);

    }

    /**
     * Same chain as the url load with placeHolder and errorHolder.
     */
    @Override
    @Deprecated
    public void loadWithPlaceHoderAndError(ImageView imageView, String url, final int placeHolder, final int errorHolder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap().placeholder(placeHolder).error(errorHolder).listener(mRequestListener).into(imageView);
    }

    /**
     * Uri form, identical to the two-drawable Uri load.
     */
    @Override
    @Deprecated
    public void loadWithPlaceHoderAndError(ImageView imageView, Uri path, final int placeHolder, final int errorHolder) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(path).asBitmap().placeholder(placeHolder).error(errorHolder).listener(mRequestListener).into(imageView);
    }

    /**
     * Hands the decoded bitmap to callback through a SimpleTarget, whose no-argument constructor
     * requests the original size. The listener is mRequestListener itself, so the target's
     * callbacks only run while that listener returns false.
     */
    @Override
    public void loadTarget(String path, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.load(path).asBitmap()
                .listener(mRequestListener)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable errorDrawable) {

                        if (callback != null) {
                            callback.onError(exception);
                        }
                    }

                    // Glide calls this when the request is cleared, for example when its manager
                    // is cleared, and it is reported to callback as a cancellation.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        if (callback != null) {
                            callback.onLoadCancelled();
                        }
                    }
                });
    }

    /**
     * Starts a GIF load at original size into a SimpleTarget on the application-level manager;
     * events reach the global listener.
     */
    @Override
    public void loadTargetGif(String path, final GifCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.load(path).asGif()
                .listener(mRequestListener)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                    }
                });
    }

    @Override
    public void loadTarget(Uri path, final BitmapCallback callback) {
        // Unlike the String version there is no empty check and no onLoadCleared override, so a
        // cleared request produces no callback.
        requestManager.load(path).asBitmap()
                .listener(mRequestListener)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable errorDrawable) {

                        if (callback != null) {
                            callback.onError(exception);
                        }
                    }
                });
    }

    @Override
    public void loadTargetGif(Uri path, final GifCallback callback) {
        // Uri form of the GIF target load on the application-level manager.
        requestManager.load(path).asGif()
                .listener(mRequestListener)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                    }
                });
    }

    /**
     * skipMemoryCache(true) makes Glide neither read nor write the memory cache for this request,
     * so each call decodes again from disk cache or source. The bitmap reaches only callback and
     * the global listener through getBitmapListener.
     */
    @Override
    public void loadIntoImageMWH(String path, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.load(path).asBitmap().skipMemoryCache(true).listener(getBitmapListener(callback)).into(-1, -1);
    }

    /**
     * GIF counterpart of the request above, also bypassing the memory cache.
     */
    @Override
    public void loadIntoImageGifMWH(String path, final GifCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.load(path).asGif().skipMemoryCache(true).listener(getGifDrawableListener(callback)).into(-1, -1);
    }

    /**
     * into(width, height) returns a future target that is dropped, so the bitmap is handed out
     * only through callback.
     */
    @Override
    public void loadIntoImageWH(String path, int width, int height, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        requestManager.load(path).asBitmap().skipMemoryCache(true).listener(getBitmapListener(callback)).into(width, height);
    }

    /**
     * GIF form of the sized load; events reach the global listener via getGifDrawableListener.
     */
    @Override
    public void loadIntoImageGifWH(String path, int width, int height, final GifCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        requestManager.load(path).asGif().skipMemoryCache(true).listener(getGifDrawableListener(callback)).into(width, height);
    }


    /**
     * tag is not read; Glide.with(context) finds the manager for that context and resumeRequests
     * restarts all of its paused requests.
     */
    @Override
    public void resumeTag(Context context, Object tag) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Pauses every request of the manager for context, not just those carrying tag.
     */
    @Override
    public void pauseTag(Context context, Object tag) {
        Glide.with(context).pauseRequests();
    }

    /**
     * No view is passed, so addLoadConfig only starts a request when options set padding, size or
     * a matching callback.
     */
    @Override
    public void advanceLoad(final String url, final RequestOptions options) {
        addLoadConfig(null, requestManager.load(url), options);
    }

    /**
     * Uses the view's manager, so the request follows that Activity's lifecycle when the Activity
     * is alive.
     */
    @Override
    public void advanceLoad(final ImageView imageView, final String url, final RequestOptions options) {
        final RequestManager requestManager = getRequestManager(imageView);
        addLoadConfig(imageView, requestManager.load(url), options);
    }

    /**
     * Like advanceLoad with a view, but always builds on the application-level requestManager, so
     * the request is not tied to the view's Activity.
     */
    @Override
    public void advanceLoadPro(final ImageView imageView, final String url, final RequestOptions options) {
        addLoadConfig(imageView, requestManager.load(url), options);
    }

    @Override
    public void advanceLoad(final ImageView imageView, final Uri url, final RequestOptions options) {
        final RequestManager requestManager = getRequestManager(imageView);
        // This return only fires before init, as in the plain loads.
        if (requestManager == null) {
            return;
        }

        addLoadConfig(imageView, requestManager.load(url), options);
    }

    @Override
    public void advanceLoad(final ImageView imageView, final File url, final RequestOptions options) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        addLoadConfig(imageView, requestManager.load(url), options);
    }

    /**
     * Resource form; the manager comes from the view lookup with the field as fallback.
     */
    @Override
    public void advanceLoad(final ImageView imageView, final int res, final RequestOptions options) {
        final RequestManager requestManager = getRequestManager(imageView);
        addLoadConfig(imageView, requestManager.load(res), options);

    }

    /**
     * Blocks the caller in get() until the bitmap is decoded at width by height, so it must run
     * off the main thread; a load failure comes out as the thrown exception.
     */
    @Override
    public Bitmap loadBitmap(String path, int width, int height) throws Exception {
        return requestManager.load(path).asBitmap().into(width, height).get();
    }

    @Override
    public Bitmap loadBitmap(Uri path, int width, int height) throws Exception {
        return requestManager.load(path).asBitmap().into(width, height).get();
    }

    @Override
    public Bitmap loadBitmap(String path) throws Exception {
        // Original-size variant of the blocking decode, again off the main thread only.
        return requestManager.load(path).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    @Override
    public Bitmap loadBitmap(Uri path) throws Exception {
        return requestManager.load(path).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    /**
     * Applies a RoundedTransformation built from mContext, radius, 0 and option to the decoded
     * bitmap; unlike most url loads, the url is not checked for emptiness here.
     */
    @Override
    @Deprecated
    public void loadWithRadius(ImageView imageView, String url, int radius, RoundedOption option) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url)
                .asBitmap()
                .listener(mRequestListener)
                .transform(new Transformation[]{new RoundedTransformation(mContext, radius, 0, option)})
                .into(imageView);
    }

    @Override
    @Deprecated
    public void loadWithRadius(ImageView imageView, Uri uri, int radius, RoundedOption option) {
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        // Uri form of the radius load, same chain.
        requestManager.load(uri)
                .asBitmap()
                .listener(mRequestListener)
                .transform(new Transformation[]{new RoundedTransformation(mContext, radius, 0, option)})
                .into(imageView);
    }

    /**
     * Blocks until Glide holds the source in its disk cache and returns that cached file at
     * original size. An empty url gives null, and so does any failure, because every Throwable
     * from get is caught and dropped; call it off the main thread.
     */
    @Override
    public File loadSync(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        Future<File> target = requestManager.load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * Uses the caller's context to pick the manager and, unlike its siblings, does not check url
     * before loading.
     */
    @Override
    public File loadSync(Context context, String url) {
        File file = null;
        Future<File> target = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * Sized variant: width and height are passed to downloadOnly instead of the original-size
     * marker.
     */
    @Override
    public File loadSync(String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        Future<File> target = requestManager.load(url).downloadOnly(width,height);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * Same as the sized variant but with the manager of the given context.
     */
    @Override
    public File loadSync(Context context, String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        Future<File> target = Glide.with(context).load(url).downloadOnly(width,height);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * Manager comes from the view's context, so the download follows that Activity's lifecycle
     * when it is alive.
     */
    @Override
    public File loadSync(final ImageView imageView, String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        final RequestManager requestManager = getRequestManager(imageView);
        if(requestManager==null){
            return file;
        }
        Future<File> target = requestManager.load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * View-bound, sized form of the blocking download; failures again give null.
     */
    @Override
    public File loadSync(final ImageView imageView, String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        final RequestManager requestManager = getRequestManager(imageView);
        if(requestManager==null){
            return file;
        }
        Future<File> target = requestManager.load(url).downloadOnly(width,height);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * Returns the future without waiting, so the caller chooses when and where to block on get; an
     * empty url gives null, which callers must check before calling get.
     */
    @Override
    public Future<File> downloadFile(String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        return requestManager.load(url).downloadOnly(width,height);
    }

    /**
     * Non-blocking download with the manager of the given context.
     */
    @Override
    public Future<File> downloadFile(Context context,String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        return Glide.with(context).load(url).downloadOnly(width,height);
    }

    /**
     * Non-blocking download bound to the view's manager; null for an empty url.
     */
    @Override
    public Future<File> downloadFile(ImageView imageView,String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if(requestManager==null){
            return null;
        }
        return requestManager.load(url).downloadOnly(width,height);
    }

    /**
     * Every caller gets this same drawable object, so changes to its bounds or state show wherever
     * else it is drawn.
     */
    @Override
    public Drawable getLoadingPlaceHolder() {
        return mLoading;
    }

    /**
     * Returns the error drawable read in init, shared in the same way.
     */
    @Override
    public Drawable getEmptyPlaceHolder() {
        return mError;
    }

    /**
     * Clears Glide's process-wide memory cache; Glide requires this on the main thread, and any
     * exception it throws is dropped by the catch.
     */
    @Override
    public void clearMemoryCache(Context context) {
        try {
            Glide.get(context.getApplicationContext()).clearMemory();
        } catch (Exception e) {

        }
    }

    /**
     * Clears the disk cache; Glide requires a background thread for this, and any exception is
     * dropped as above.
     */
    @Override
    public void clearDiskCache(Context context) {
        try {
            Glide.get(context.getApplicationContext()).clearDiskCache();
        } catch (Exception e) {

        }
    }

    /**
     * DiskCacheStrategy.SOURCE keeps the original download on disk, and preload(width, height)
     * decodes at that size into a target that releases the result right after, so a later load of
     * the same url at that size can avoid the network. callback is still told through
     * getBitmapListener.
     */
    @Override
    public void preLoad(String url, int width, int height, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.load(url).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).listener(getBitmapListener(callback)).preload(width, height);

    }

    /**
     * GIF form of the preload, with the same source caching.
     */
    @Override
    public void preLoadGif(String url, int width, int height, GifCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.load(url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).listener(getGifDrawableListener(callback)).preload(width, height);

    }

    /**
     * Preload using the view's manager, so it follows that Activity's lifecycle.
     */
    @Override
    public void preLoad(final ImageView imageView, String url, int width, int height, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).listener(getBitmapListener(callback)).preload(width, height);
    }

    /**
     * View-bound GIF preload.
     */
    @Override
    public void preLoadGif(final ImageView imageView, String url, int width, int height, GifCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.load(url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).listener(getGifDrawableListener(callback)).preload(width, height);
    }

    /**
     * Forwards both events to the global listener, read when each event fires, and returns false
     * so Glide still sets the GIF or error drawable on the target.
     */
    private RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable> getGifDrawableListener(final GifCallback callback) {
        return new RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                mRequestListener.onException(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mRequestListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }
        };
    }

    /**
     * Calls callback first, then the global listener; both return values are ignored and false
     * goes back to Glide, so the target still gets the bitmap or error. In loadIntoImageWH the
     * target is a future nobody reads, so callback is the only place the bitmap goes.
     */
    private RequestListener<String, Bitmap> getBitmapListener(final BitmapCallback callback) {
        return new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError(e);
                }
                mRequestListener.onException(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
                mRequestListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }
        };

    }

    /**
     * Loads the GIF with its source kept on disk; on success the raw bytes from resource.getData()
     * are decoded into an android.graphics.Movie.
     */
    @Override
    public void loadGifForMovie(final ImageView imageView, String url, final MovieCallback<Movie> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final RequestManager requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.load(url).asGif()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {

                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                        Movie.decodeStream(new ByteArrayInputStream(resource.getData()));
                    }
                });
    }

    /**
     * Prefers a manager bound to the view's context; when the view is null, or its Activity is
     * destroyed, it falls back to the application-level field. A view in a finished Activity
     * therefore still loads, but through the application manager, so that request outlives the
     * Activity. Null only results when init has not run.
     */
    private RequestManager getRequestManager(final ImageView imageView) {
        RequestManager requestManager = null;
        if (imageView != null) {
            //以imageview中context为准
            requestManager = getRequestManagerByImageViewContext(imageView);
        }
        return requestManager == null ? this.requestManager : requestManager;
    }

    /**
     * imageview 使用 activity的context ，如果当前activity已经销毁，
     * 则不创建RequestManager，返回null
     *
     * @return RequestManager or null
     */
    private RequestManager getRequestManagerByImageViewContext(ImageView imageView) {
        Activity activity = this.getActivityContext(imageView.getContext());
        RequestManager requestManager = null;
        if (activity != null) {
            // Glide.with throws for a destroyed Activity, so this check returns null instead and
            // lets getRequestManager fall back.
            if (!activity.isDestroyed()) {
                // Passes the view's context rather than the unwrapped Activity; Glide walks the
                // wrappers itself and reaches the same Activity-scoped manager.
                requestManager = Glide.with(imageView.getContext());
            }
        }else{
            // A context with no Activity in its wrapper chain, such as the application context,
            // still gets a manager; Glide gives the application-scoped one for it.
            requestManager = Glide.with(imageView.getContext());
        }

        return requestManager;
    }

    /**
     * Applies RequestOptions in a fixed order: request type, transforms and crop, listener,
     * memory-cache skip, disk strategy, size override, drawables, then at most one start call.
     * option is dereferenced without a check, so it must not be null.
     */
    private void addLoadConfig(ImageView imageView, com.bumptech.glide.DrawableTypeRequest bitmapTypeRequest, final RequestOptions option) {
        BitmapRequestBuilder bitmapRequestBuilder = null;
        com.bumptech.glide.GenericRequestBuilder genericRequestBuilder = null;
        // memoryCache picks a Bitmap request when true; when false the DrawableTypeRequest stays,
        // which decodes either a still image or an animated GIF.
        if (option.memoryCache) {
            bitmapRequestBuilder = bitmapTypeRequest.asBitmap();
            if (option.transformation != null) {
                // Same Transformation2 adapter as the transformed loads above, sharing their cache
                // id.
                bitmapRequestBuilder = bitmapRequestBuilder.transform(new BitmapTransformation[]{new BitmapTransformation(mContext) {
                    @Override
                    public final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return option.transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String getId() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }});
            }
            if (option.centerCrop) {
                bitmapRequestBuilder = bitmapRequestBuilder.centerCrop();
            }
            // dontTransform comes last and replaces whatever transformation was set before it, so
            // with both crop flags true, or a custom transformation plus dontTransform, the bitmap
            // is left untransformed.
            if (option.dontTransform) {
                bitmapRequestBuilder = bitmapRequestBuilder.dontTransform();
            }
            genericRequestBuilder = bitmapRequestBuilder;
        } else {
            // These builder calls change the request in place and return it, which is why their
            // results need no reassignment.
            if (option.centerCrop) {
                bitmapTypeRequest.centerCrop();
            }
            if (option.dontTransform) {
                bitmapTypeRequest.dontTransform();
            }
            genericRequestBuilder = bitmapTypeRequest;
        }

        // Reports to option.listener without the target, then to the global listener; returning
        // false keeps Glide's default handling of the result.
        genericRequestBuilder = genericRequestBuilder.listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                if (option.listener != null) {
                    option.listener.onException(e, model, isFirstResource);
                }
                mRequestListener.onException(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (option.listener != null) {
                    option.listener.onResourceReady(resource, model, isFromMemoryCache, isFirstResource);
                }
                mRequestListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }
        });
        // The crossFade flag is mapped here to skipMemoryCache(true); no animation is set on the
        // request.
        if (option.crossFade) {
            genericRequestBuilder = genericRequestBuilder.skipMemoryCache(true);
        }
        if (option.gifTarget != null) {
            // Each GifTarget value maps to the DiskCacheStrategy of the same name, and any other
            // value gives SOURCE; a diskCache of false later overrides all of these.
            if (option.gifTarget == GifTarget.ALL) {
                genericRequestBuilder = genericRequestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            } else if (option.gifTarget == GifTarget.NONE) {
                genericRequestBuilder = genericRequestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            } else if (option.gifTarget == GifTarget.RESULT) {
                genericRequestBuilder = genericRequestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT);
            } else {
                genericRequestBuilder = genericRequestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
            }
        }

        if (option.resize != null) {
            // override takes precedence over a size given later to into, so option.size only
            // matters when resize is null.
            genericRequestBuilder = genericRequestBuilder.override(option.resize.width, option.resize.height);
        }
        // Runs after the gifTarget mapping so it wins: gifTarget ALL with diskCache false ends as
        // NONE.
        if (!option.diskCache) {
            genericRequestBuilder = genericRequestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        }
        // Ids of zero or below are treated as unset, which is why 0 leaves Glide's default.
        if (option.errorResId > 0) {
            genericRequestBuilder = genericRequestBuilder.error(option.errorResId);
        }
        if (option.placeholderResId > 0) {
            genericRequestBuilder = genericRequestBuilder.placeholder(option.placeholderResId);
        }
        // padding's horizontal and vertical are used as preload width and height, and padding
        // takes precedence over size, callbacks and the view.
        if (option.padding != null) {
            genericRequestBuilder.preload(option.padding.horizontal, option.padding.vertical);
        } else if (option.size != null) {
            genericRequestBuilder.into(option.size.width, option.size.height);
        } else {
            // A callback only attaches on its matching branch: bitmapCallback needs memoryCache
            // true, gifCallback needs it false; a callback on the other branch is skipped and the
            // view path runs instead.
            if (option.memoryCache) {
                if (option.bitmapCallback != null) {
                    genericRequestBuilder.into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            option.bitmapCallback.onSuccess(resource);

                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable errorDrawable) {
                            option.bitmapCallback.onError(exception);
                        }
                    });
                    // Returning here keeps the request off the view, so the image goes only to the
                    // callback target.
                    return;
                }
            } else {
                if (option.gifCallback != null) {
                    genericRequestBuilder.into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {

                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> glideAnimation) {
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable errorDrawable) {

                        }
                    });
                    return;
                }
            }
            // With no view and none of the targets above, no start call is made and the built
            // request is dropped.
            if (imageView != null) {
                genericRequestBuilder.into(imageView);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity; a
     * context that is not a ContextWrapper ends the walk with null. A view inflated with a
     * ContextThemeWrapper around an Activity resolves to that Activity in two steps.
     */
    private Activity getActivityContext(Context context) {
        if (context == null) {
            return null;
        }

        if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                return getActivityContext(baseContext);
            }
        }

        return null;
    }
}
