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

import com.bumptech.glide.a_2;
import com.bumptech.glide.f.a.e_2;
import com.bumptech.glide.f.b.j_2;
import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.d_2;
import com.bumptech.glide.p;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.GifCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.MovieCallback;
import com.drarevel.android.image.service.option.CacheStrategy;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.RoundedOption;
import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.android.imageloader.glide.transform.RoundedTransformation;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.Future;

/**
 * ImageLoader over the bundled image library. Loads that take an ImageView pick a request manager
 * from the view's context through getRequestManager. Loads without a view always use the one built
 * in init. init must therefore run first, or those calls throw NullPointerException on
 * requestManager.
 */
public class GlideImageLoader implements ImageLoader {

    public static final String TAG = "GlideImageLoader";
    /**
     * Built in init from the application context. It is the fallback for view-bound loads and the
     * only manager for view-less ones.
     */
    public p requestManager;
    /**
     * Loading and error drawables read from the theme in init. They stay null before init, and
     * also when the style defines no drawable for that attribute.
     */
    public Drawable mLoading;
    public Drawable mError;
    public Context mContext;
    //全局设置，慎用
    public static volatile f_2 mRequestListener = new f_2() {
        @Override
        public final boolean a(Exception e, Object obj, m target, boolean isFirstResource) {
            return false;
        }

        @Override
        public final boolean a(Object resource, Object obj, m target, boolean isFirstResource, boolean isMemoryCache) {
            return false;
        }
    };

    /**
     * Replaces the hook for all loaders at once. The value must not be null, because the
     * forwarding listeners call mRequestListener without a null check when a request finishes.
     */
    public static void setLoadListener(f_2 request) {
        mRequestListener = request;
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
        requestManager = i_2.c(mContext);

        // Values come from the theme's placeholder style attribute. The default style is used only
        // when the theme does not set that attribute.
        TypedArray typedArray = mContext.obtainStyledAttributes(null, R.styleable.drarevel_glide_image_loader_placeholder, R.attr.drarevel_glide_iamge_loader_placeholder_style, R.style.drarevel_glide_image_loader_defualt_placeholder);
        mLoading = typedArray.getDrawable(R.styleable.drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_loading);
        mError = typedArray.getDrawable(R.styleable.drarevel_glide_image_loader_placeholder_drarevel_glide_image_loader_placeholder_error);
        // The TypedArray is recycled after both reads and must not be touched afterwards.
        typedArray.recycle();
    }

    /**
     * 显示图片
     *
     */
    @Override
    public void load(ImageView imageView, int res) {
        this.load(imageView, res, true);
    }

    @Override
    public void load(final ImageView imageView, int res, boolean isCenterCrop) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        a_2 bitmapRequestBuilder = requestManager.a(res).e();
        intoImage(imageView, bitmapRequestBuilder.a(mRequestListener), isCenterCrop);
    }

    /**
     * isCenterCrop only decides whether the init drawables mLoading and mError are passed to the
     * builder before the view. When it is false, neither is passed.
     */
    private void intoImage(final ImageView imageView, a_2 bitmapRequestBuilder, boolean isCenterCrop) {
        if (isCenterCrop) {
            bitmapRequestBuilder.a(mLoading).b(mError).a(imageView);
        } else {
            bitmapRequestBuilder.a(imageView);
        }
    }

    @Override
    public void load(ImageView imageView, File file) {
        this.load(imageView, file, true);
    }

    @Override
    public void load(final ImageView imageView, File file, boolean isCenterCrop) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        a_2 bitmapRequestBuilder = requestManager.a(file).e();
        intoImage(imageView, bitmapRequestBuilder.a(mRequestListener), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, String url) {
        this.load(imageView, url, true);
    }

    /**
     * An empty or null URL returns before any request, so the view keeps whatever it showed
     * before.
     */
    @Override
    public void load(final ImageView imageView, String url, boolean isCenterCrop) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        a_2 bitmapRequestBuilder = requestManager.a(url).e();

        intoImage(imageView, bitmapRequestBuilder.a(mRequestListener), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, Uri uri) {
        load(imageView, uri, true);
    }

    @Override
    public void load(ImageView imageView, Uri uri, boolean isCenterCrop) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        a_2 bitmapRequestBuilder = requestManager.a(uri).e();
        intoImage(imageView, bitmapRequestBuilder.a(mRequestListener), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, final String path, BitmapCallback callback) {
        load(imageView, path, true, callback);
    }

    @Override
    public void load(final ImageView imageView, final String path, boolean isCenterCrop, BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        a_2 bitmapRequestBuilder = requestManager.a(path).e();
        intoImage(imageView, bitmapRequestBuilder.a(getBitmapListener(callback)), isCenterCrop);
    }

    @Override
    public void load(ImageView imageView, int res, final int errorHolder) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(res).e().a(mRequestListener).a(errorHolder).a(imageView);
    }

    @Override
    public void load(ImageView imageView, String url, final int errorHolder) {
        // An empty URL shows errorHolder directly, without starting a request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorHolder);
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e().a(mRequestListener).a(errorHolder).a(imageView);
    }

    @Override
    public void load(ImageView imageView, Uri uri, final int errorHolder) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(uri).e().a(mRequestListener).a(errorHolder).a(imageView);
    }

    @Override
    public void load(ImageView imageView, String path, final int errorHolder, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(errorHolder);
            return;
        }

        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(path).e().a(getBitmapListener(callback)).a(errorHolder).a(imageView);
    }

    @Override
    public void load(ImageView imageView, String path, final int placeHolder, final int errorHolder) {
        // An empty path shows placeHolder, not errorHolder, and no request is started.
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }

        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(path).e().a(placeHolder).b(errorHolder).a(mRequestListener).a(imageView);
    }

    @Override
    public void load(ImageView imageView, Uri path, final int placeHolder, final int errorHolder) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(path).e().a(placeHolder).b(placeHolder).a(mRequestListener).a(imageView);

    }

    @Override
    public void load(ImageView imageView, String path, final int placeHolder, final int errorHolder, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageResource(placeHolder);
            return;
        }

        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(path).e().a(placeHolder).b(placeHolder).a(getBitmapListener(callback)).a(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).f().a(mRequestListener).a(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, int res) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(res).f().a(mRequestListener).a(imageView);
    }

    @Override
    public void loadGif(ImageView imageView, String url, final int placeHolder, final int errorHolder, final GifCallback callback) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(url).f().a(placeHolder).b(placeHolder).a(getGifDrawableListener(callback)).a(imageView);
    }

    /**
     * There is no view: the request uses the init manager, and the result reaches the caller only
     * through callback.
     */
    @Override
    public void load(final String url, final Transformation2 transformation, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.a(url).e()
                .a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .a(getBitmapListener(callback))
                .d(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void load(final String url, final int width, final int height, final Transformation2 transformation, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.a(url).e()
                .a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .a(width)
                .b(height)
                .a(getBitmapListener(callback))
                .d(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void load(ImageView imageView, final String url, final int placeHolder, final int errorHolder, final Transformation2 transformation, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e()
                .a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .a(placeHolder)
                .b(errorHolder)
                .a(getBitmapListener(callback))
                .a(imageView);
    }

    @Override
    public void load(final ImageView imageView, final String url, final int placeHolder, final int errorHolder, final Transformation2 transformation) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e()
                .a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .a(placeHolder)
                .b(errorHolder)
                .a(mRequestListener)
                .a(imageView);
    }

    @Override
    public void load(final ImageView imageView, final Uri uri, final int placeHolder, final int errorHolder, final Transformation2 transformation) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(uri).e()
                .a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .a(placeHolder)
                .b(errorHolder)
                .a(mRequestListener)
                .a(imageView);
    }

    @Override
    public void load(final ImageView imageView, final String url, final Transformation2 transformation) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e()
                .a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }})
                .a(mRequestListener)
                .a(imageView);
    }

    @Override
    @Deprecated
    public void loadWithPlaceHolder(ImageView imageView, int res, final int placeHolder) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(res).e().a(mRequestListener).a(placeHolder).a(imageView);
    }

    @Override
    public void loadWithPlaceHolder(ImageView imageView, String url, final int placeHolder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e().a(mRequestListener).a(placeHolder).a(imageView);
    }

    @Override
    @Deprecated
    public void loadWithPlaceHolder(ImageView imageView, Uri path, final int placeHolder) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(path).e().a(mRequestListener).a(placeHolder).a(imageView);

    }

    @Override
    @Deprecated
    public void loadWithPlaceHoderAndError(ImageView imageView, String url, final int placeHolder, final int errorHolder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeHolder);
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e().a(placeHolder).b(errorHolder).a(mRequestListener).a(imageView);
    }

    @Override
    @Deprecated
    public void loadWithPlaceHoderAndError(ImageView imageView, Uri path, final int placeHolder, final int errorHolder) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(path).e().a(placeHolder).b(errorHolder).a(mRequestListener).a(imageView);
    }

    /**
     * Always uses the init manager. callback may be null, and the placeholder callback is
     * deliberately a no-op.
     */
    @Override
    public void loadTarget(String path, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.a(path).e()
                .a(mRequestListener)
                .a(new j_2<Bitmap>() {

                    @Override
                    public void a(Bitmap resource, e_2<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void a(Drawable placeholder) {

                    }

                    @Override
                    public void a(Exception exception, Drawable errorDrawable) {

                        if (callback != null) {
                            callback.onError(exception);
                        }
                    }
                });
    }

    @Override
    public void loadTargetGif(String path, final GifCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.a(path).f()
                .a(mRequestListener)
                .a(new j_2<com.bumptech.glide.load.resource.c.b_2>() {
                    @Override
                    public void a(com.bumptech.glide.load.resource.c.b_2 resource, e_2<? super com.bumptech.glide.load.resource.c.b_2> glideAnimation) {
                    }

                    @Override
                    public void a(Drawable placeholder) {

                    }

                    @Override
                    public void a(Exception exception, Drawable errorDrawable) {
                    }
                });
    }

    @Override
    public void loadTarget(Uri path, final BitmapCallback callback) {
        requestManager.a(path).e()
                .a(mRequestListener)
                .a(new j_2<Bitmap>() {

                    @Override
                    public void a(Bitmap resource, e_2<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }

                    @Override
                    public void a(Drawable placeholder) {

                    }

                    @Override
                    public void a(Exception exception, Drawable errorDrawable) {

                        if (callback != null) {
                            callback.onError(exception);
                        }
                    }
                });
    }

    @Override
    public void loadTargetGif(Uri path, final GifCallback callback) {
        requestManager.a(path).f()
                .a(mRequestListener)
                .a(new j_2<com.bumptech.glide.load.resource.c.b_2>() {
                    @Override
                    public void a(com.bumptech.glide.load.resource.c.b_2 resource, e_2<? super com.bumptech.glide.load.resource.c.b_2> glideAnimation) {
                    }

                    @Override
                    public void a(Drawable placeholder) {

                    }

                    @Override
                    public void a(Exception exception, Drawable errorDrawable) {
                    }
                });
    }

    @Override
    public void loadIntoImageMWH(String path, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.a(path).e().a(true).a(getBitmapListener(callback)).d(-1, -1);
    }

    @Override
    public void loadIntoImageGifMWH(String path, final GifCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        requestManager.a(path).f().a(true).a(getGifDrawableListener(callback)).d(-1, -1);
    }

    @Override
    public void loadIntoImageWH(String path, int width, int height, final BitmapCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        requestManager.a(path).e().a(true).a(getBitmapListener(callback)).d(width, height);
    }

    @Override
    public void loadIntoImageGifWH(String path, int width, int height, final GifCallback callback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        requestManager.a(path).f().a(true).a(getGifDrawableListener(callback)).d(width, height);
    }


    /**
     * tag is never read. The call goes to the manager for the given context as a whole, so it
     * covers all of that manager's requests, not only tagged ones.
     */
    @Override
    public void resumeTag(Context context, Object tag) {
        i_2.c(context).c();
    }

    @Override
    public void pauseTag(Context context, Object tag) {
        i_2.c(context).b();
    }

    /**
     * View-less variant: it uses the init manager and passes a null view, so addLoadConfig never
     * attaches to a view.
     */
    @Override
    public void advanceLoad(final String url, final RequestOptions options) {
        addLoadConfig(null, requestManager.a(url), options);
    }

    @Override
    public void advanceLoad(final ImageView imageView, final String url, final RequestOptions options) {
        final p requestManager = getRequestManager(imageView);
        addLoadConfig(imageView, requestManager.a(url), options);
    }

    /**
     * Ignores the view's context and always uses the init manager, but the result is still
     * attached to imageView.
     */
    @Override
    public void advanceLoadPro(final ImageView imageView, final String url, final RequestOptions options) {
        addLoadConfig(imageView, requestManager.a(url), options);
    }

    @Override
    public void advanceLoad(final ImageView imageView, final Uri url, final RequestOptions options) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        addLoadConfig(imageView, requestManager.a(url), options);
    }

    @Override
    public void advanceLoad(final ImageView imageView, final File url, final RequestOptions options) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        addLoadConfig(imageView, requestManager.a(url), options);
    }

    @Override
    public void advanceLoad(final ImageView imageView, final int res, final RequestOptions options) {
        final p requestManager = getRequestManager(imageView);
        addLoadConfig(imageView, requestManager.a(res), options);

    }

    /**
     * Declares Exception, so any failure from get() reaches the caller. loadSync instead returns
     * null.
     */
    @Override
    public Bitmap loadBitmap(String path, int width, int height) throws Exception {
        return (Bitmap) requestManager.a(path).e().d(width, height).get();
    }

    @Override
    public Bitmap loadBitmap(Uri path, int width, int height) throws Exception {
        return (Bitmap) requestManager.a(path).e().d(width, height).get();
    }

    @Override
    public Bitmap loadBitmap(String path) throws Exception {
        return (Bitmap) requestManager.a(path).e().d(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    @Override
    public Bitmap loadBitmap(Uri path) throws Exception {
        return (Bitmap) requestManager.a(path).e().d(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    }

    @Override
    @Deprecated
    public void loadWithRadius(ImageView imageView, String url, int radius, RoundedOption option) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url)
                .e()
                .a(mRequestListener)
                .a(new g_2[]{new RoundedTransformation(mContext, radius, 0, option)})
                .a(imageView);
    }

    @Override
    @Deprecated
    public void loadWithRadius(ImageView imageView, Uri uri, int radius, RoundedOption option) {
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(uri)
                .e()
                .a(mRequestListener)
                .a(new g_2[]{new RoundedTransformation(mContext, radius, 0, option)})
                .a(imageView);
    }

    /**
     * Blocks the calling thread in Future.get until the file is ready. Any Throwable is swallowed,
     * so a null result covers an empty URL, a failed load and an interrupted wait alike.
     */
    @Override
    public File loadSync(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        Future<File> target = requestManager.a(url).c(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    @Override
    public File loadSync(Context context, String url) {
        File file = null;
        Future<File> target = i_2.c(context).a(url).c(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    @Override
    public File loadSync(String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        Future<File> target = requestManager.a(url).c(width,height);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    @Override
    public File loadSync(Context context, String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        Future<File> target = i_2.c(context).a(url).c(width,height);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    @Override
    public File loadSync(final ImageView imageView, String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        final p requestManager = getRequestManager(imageView);
        if(requestManager==null){
            return file;
        }
        Future<File> target = requestManager.a(url).c(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    @Override
    public File loadSync(final ImageView imageView, String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        File file = null;
        final p requestManager = getRequestManager(imageView);
        if(requestManager==null){
            return file;
        }
        Future<File> target = requestManager.a(url).c(width,height);
        try {
            file = target.get();
        } catch (Throwable e) {

        }
        return file;
    }

    /**
     * Returns null for an empty URL, so callers must check before calling get().
     */
    @Override
    public Future<File> downloadFile(String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        return requestManager.a(url).c(width,height);
    }

    @Override
    public Future<File> downloadFile(Context context,String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        return i_2.c(context).a(url).c(width,height);
    }

    @Override
    public Future<File> downloadFile(ImageView imageView,String url,int width,int height) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        final p requestManager = getRequestManager(imageView);
        if(requestManager==null){
            return null;
        }
        return requestManager.a(url).c(width,height);
    }

    @Override
    public Drawable getLoadingPlaceHolder() {
        return mLoading;
    }

    @Override
    public Drawable getEmptyPlaceHolder() {
        return mError;
    }

    /**
     * Any Exception from the call is swallowed, so failures are silent. clearDiskCache below does
     * the same.
     */
    @Override
    public void clearMemoryCache(Context context) {
        try {
            i_2.b(context.getApplicationContext()).n();
        } catch (Exception e) {

        }
    }

    @Override
    public void clearDiskCache(Context context) {
        try {
            i_2.b(context.getApplicationContext()).o();
        } catch (Exception e) {

        }
    }

    @Override
    public void preLoad(String url, int width, int height, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.a(url).e().a(com.bumptech.glide.load.engine.b_2.SOURCE).a(getBitmapListener(callback)).e(width, height);

    }

    @Override
    public void preLoadGif(String url, int width, int height, GifCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        requestManager.a(url).f().a(com.bumptech.glide.load.engine.b_2.SOURCE).a(getGifDrawableListener(callback)).e(width, height);

    }

    @Override
    public void preLoad(final ImageView imageView, String url, int width, int height, BitmapCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).e().a(com.bumptech.glide.load.engine.b_2.SOURCE).a(getBitmapListener(callback)).e(width, height);
    }

    @Override
    public void preLoadGif(final ImageView imageView, String url, int width, int height, GifCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }
        requestManager.a(url).f().a(com.bumptech.glide.load.engine.b_2.SOURCE).a(getGifDrawableListener(callback)).e(width, height);
    }

    /**
     * Forwards both outcomes to the global hook only. The hook's return value is ignored and false
     * is always returned.
     */
    private f_2<String, com.bumptech.glide.load.resource.c.b_2> getGifDrawableListener(final GifCallback callback) {
        return new f_2<String, com.bumptech.glide.load.resource.c.b_2>() {

            @Override
            public boolean a(Exception e, String model, m<com.bumptech.glide.load.resource.c.b_2> target, boolean isFirstResource) {
                mRequestListener.a(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean a(com.bumptech.glide.load.resource.c.b_2 resource, String model, m<com.bumptech.glide.load.resource.c.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                mRequestListener.a(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }
        };
    }

    /**
     * callback may be null. When present, it runs before the global hook, so an exception thrown
     * from the callback stops the hook from seeing the event. The hook's return value is ignored
     * and false is always returned.
     */
    private f_2<String, Bitmap> getBitmapListener(final BitmapCallback callback) {
        return new f_2<String, Bitmap>() {
            @Override
            public boolean a(Exception e, String model, m<Bitmap> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError(e);
                }
                mRequestListener.a(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean a(Bitmap resource, String model, m<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
                mRequestListener.a(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }
        };

    }

    @Override
    public void loadGifForMovie(final ImageView imageView, String url, final MovieCallback<Movie> callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final p requestManager = getRequestManager(imageView);
        if (requestManager == null) {
            return;
        }

        requestManager.a(url).f()
                .a(com.bumptech.glide.load.engine.b_2.SOURCE)
                .a(new j_2<com.bumptech.glide.load.resource.c.b_2>() {

                    @Override
                    public void a(com.bumptech.glide.load.resource.c.b_2 resource, e_2<? super com.bumptech.glide.load.resource.c.b_2> glideAnimation) {
                        Movie.decodeStream(new ByteArrayInputStream(resource.c().b()));
                    }
                });
    }

    /**
     * A null imageView goes straight to the init manager.
     */
    private p getRequestManager(final ImageView imageView) {
        p requestManager = null;
        if (imageView != null) {
            //以imageview中context为准
            requestManager = getRequestManagerByImageViewContext(imageView);
        }
        // Falls back to the manager built in init whenever the view yields none, including a view
        // whose activity is already destroyed. Such a request still runs, bound to the application
        // context rather than the dead activity. The result is null only when init has not run.
        return requestManager == null ? this.requestManager : requestManager;
    }

    /**
     * imageview 使用 activity的context ，如果当前activity已经销毁，
     * 则不创建RequestManager，返回null
     *
     * @return RequestManager or null
     */
    private p getRequestManagerByImageViewContext(ImageView imageView) {
        // Only an activity that is found and already destroyed gives null. A context with no
        // activity in its wrapper chain, such as the application context, still gets a manager for
        // itself. Activity.isDestroyed needs API level 17.
        Activity activity = this.getActivityContext(imageView.getContext());
        p requestManager = null;
        if (activity != null) {
            if (!activity.isDestroyed()) {
                requestManager = i_2.c(imageView.getContext());
            }
        }else{
            requestManager = i_2.c(imageView.getContext());
        }

        return requestManager;
    }

    /**
     * option must not be null, since memoryCache is read before anything else. memoryCache picks
     * which builder the rest of the steps configure. option.transformation is only read on the
     * memoryCache path, and there it is added before centerCrop and dontTransform.
     */
    private void addLoadConfig(ImageView imageView, com.bumptech.glide.d_2 bitmapTypeRequest, final RequestOptions option) {
        a_2 bitmapRequestBuilder = null;
        com.bumptech.glide.e_2 genericRequestBuilder = null;
        if (option.memoryCache) {
            bitmapRequestBuilder = bitmapTypeRequest.e();
            if (option.transformation != null) {
                bitmapRequestBuilder = bitmapRequestBuilder.a(new d_2[]{new d_2(mContext) {
                    @Override
                    public final Bitmap a(com.bumptech.glide.load.engine.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
                        return option.transformation.transform(toTransform, outWidth, outHeight);
                    }

                    @Override
                    public final String a() {
                        return "com.drarevel.imageloader.glide.Advance.Transform";
                    }
                }});
            }
            if (option.centerCrop) {
                bitmapRequestBuilder = bitmapRequestBuilder.d();
            }
            if (option.dontTransform) {
                bitmapRequestBuilder = bitmapRequestBuilder.c();
            }
            genericRequestBuilder = bitmapRequestBuilder;
        } else {
            if (option.centerCrop) {
                bitmapTypeRequest.b();
            }
            if (option.dontTransform) {
                bitmapTypeRequest.a();
            }
            genericRequestBuilder = bitmapTypeRequest;
        }

        // Every advance load gets this listener. option.listener, when set, hears the event before
        // the global hook. The result is false no matter what either of them does.
        genericRequestBuilder = genericRequestBuilder.b(new f_2() {
            @Override
            public boolean a(Exception e, Object model, m target, boolean isFirstResource) {
                if (option.listener != null) {
                    option.listener.onException(e, model, isFirstResource);
                }
                mRequestListener.a(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean a(Object resource, Object model, m target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (option.listener != null) {
                    option.listener.onResourceReady(resource, model, isFromMemoryCache, isFirstResource);
                }
                mRequestListener.a(resource, model, target, isFromMemoryCache, isFirstResource);
                return false;
            }
        });
        if (option.crossFade) {
            genericRequestBuilder = genericRequestBuilder.b(true);
        }
        // A null gifTarget leaves the strategy unset. Any value other than ALL, NONE or RESULT is
        // mapped to SOURCE.
        if (option.gifTarget != null) {
            if (option.gifTarget == CacheStrategy.ALL) {
                genericRequestBuilder = genericRequestBuilder.b(com.bumptech.glide.load.engine.b_2.ALL);
            } else if (option.gifTarget == CacheStrategy.NONE) {
                genericRequestBuilder = genericRequestBuilder.b(com.bumptech.glide.load.engine.b_2.NONE);
            } else if (option.gifTarget == CacheStrategy.RESULT) {
                genericRequestBuilder = genericRequestBuilder.b(com.bumptech.glide.load.engine.b_2.RESULT);
            } else {
                genericRequestBuilder = genericRequestBuilder.b(com.bumptech.glide.load.engine.b_2.SOURCE);
            }
        }

        if (option.resize != null) {
            genericRequestBuilder = genericRequestBuilder.b(option.resize.width, option.resize.height);
        }
        if (!option.diskCache) {
            genericRequestBuilder = genericRequestBuilder.j();
        }
        // Only positive resource ids are applied, so 0 or a negative value means "no error
        // drawable". The same rule applies to the placeholder below.
        if (option.errorResId > 0) {
            genericRequestBuilder = genericRequestBuilder.d(option.errorResId);
        }
        if (option.placeholderResId > 0) {
            genericRequestBuilder = genericRequestBuilder.c(option.placeholderResId);
        }
        // padding wins over size. With either one set, the request is finished with those two
        // numbers, and neither imageView nor bitmapCallback is used.
        if (option.padding != null) {
            genericRequestBuilder.e(option.padding.width, option.padding.height);
        } else if (option.size != null) {
            genericRequestBuilder.d(option.size.width, option.size.height);
        } else {
            if (option.memoryCache) {
                // A bitmapCallback only takes effect on the memoryCache path. When set, it
                // receives the result, and the early return means imageView is never attached.
                if (option.bitmapCallback != null) {
                    genericRequestBuilder.a(new j_2<Bitmap>() {

                        @Override
                        public void a(Bitmap resource, e_2<? super Bitmap> glideAnimation) {
                            option.bitmapCallback.onSuccess(resource);

                        }

                        @Override
                        public void a(Drawable placeholder) {

                        }

                        @Override
                        public void a(Exception exception, Drawable errorDrawable) {
                            option.bitmapCallback.onError(exception);
                        }
                    });
                    return;
                }
            } else {
                if (option.gifCallback != null) {
                    genericRequestBuilder.a(new j_2<com.bumptech.glide.load.resource.c.b_2>() {

                        @Override
                        public void a(com.bumptech.glide.load.resource.c.b_2 resource, e_2<? super com.bumptech.glide.load.resource.c.b_2> glideAnimation) {
                        }

                        @Override
                        public void a(Drawable placeholder) {

                        }

                        @Override
                        public void a(Exception exception, Drawable errorDrawable) {

                        }
                    });
                    return;
                }
            }
            // With no padding, size or callback and a null view, as in the view-less advanceLoad,
            // nothing more is called on the builder here.
            if (imageView != null) {
                genericRequestBuilder.a(imageView);
            }
        }
    }

    /**
     * Walks the ContextWrapper base chain until it meets an Activity. For example, a themed
     * wrapper around an activity returns that activity. An Application is a wrapper whose base is
     * not one, so it ends in null. A null or non-wrapper context returns null at once. The
     * recursion is as deep as the wrapper chain.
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
