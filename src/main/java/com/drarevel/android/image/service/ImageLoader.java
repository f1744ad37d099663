/*
 * Declares the image-loading operations an implementation provides, as an IProvider. Requests name
 * a source by URL string, Uri, File or resource id, optionally with a target ImageView, a width
 * and height, a Transformation2 or a RequestOptions bundle. Results come back through
 * BitmapCallback, GifCallback or MovieCallback, as a Future<File>, or as the return value of
 * loadSync and loadBitmap. Overloads that take an ImageView also take the view to load into. The
 * remaining methods expose the placeholder drawables and control caches and tagged requests.
 */
package com.drarevel.android.image.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.drarevel.android.image.service.option.RoundedOption;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.android.serviceloader.IProvider;

import java.io.File;
import java.util.concurrent.Future;

public interface ImageLoader extends IProvider {

    void load(final ImageView target, final String url, final boolean runFromCache);

    void load(final ImageView target, final String url);

    void load(final ImageView target, final String url, final Transformation2 transformation);

    void load(final ImageView target, final String url, final int width, final int height);

    void load(
            final ImageView target, final String url,
            final int width, final int height, final Transformation2 transformation);

    /**
     * All request settings travel in RequestOptions; build it with RequestOptions.Builder, whose
     * defaults keep both caches on and leave the placeholder and error ids at -1.
     */
    void advanceLoad(final ImageView target, final String url, final RequestOptions options);

    /**
     * With no target view, the result can only be observed through the callbacks or listener
     * carried in options.
     */
    void advanceLoad(final String url, final RequestOptions options);

    void advanceLoad(final ImageView target, final File file, final RequestOptions options);

    void advanceLoad(final ImageView target, final Uri uri, final RequestOptions options);

    void advanceLoad(final ImageView target, final int resId, final RequestOptions options);

    void advanceLoadPro(final ImageView target, final String url, final RequestOptions options);

    /**
     * Returns a Future; calling get() blocks until the file is ready and wraps a failure in
     * ExecutionException, so avoid calling get() on the UI thread.
     */
    Future<File> downloadFile(final ImageView target, final String url, final int width, final int height);

    Future<File> downloadFile(final Context context, final String url, final int width, final int height);

    Future<File> downloadFile(final String url, final int width, final int height);

    /**
     * Returns the File directly instead of through a Future or callback, so the caller waits for
     * the whole load.
     */
    File loadSync(final String url);

    File loadSync(final String url, final int width, final int height);

    File loadSync(final ImageView target, final String url);

    File loadSync(final ImageView target, final String url, final int width, final int height);

    File loadSync(final Context context, final String url);

    File loadSync(final Context context, final String url, final int width, final int height);

    void loadGif(final ImageView target, final String url);

    void loadGif(final ImageView target, final String url, final int width, final int height, GifCallback gifcallback);

    void loadGif(final ImageView target, final int resId);

    /**
     * No view is involved, so the result can only reach the caller through callback, whose
     * onSuccess takes a Bitmap and onError an Exception.
     */
    void loadTarget(final Uri uri, final BitmapCallback callback);

    void loadTarget(final String url, final BitmapCallback callback);

    void loadTargetGif(final Uri uri, final GifCallback callback);

    void loadTargetGif(final String url, final GifCallback callback);

    /**
     * Deprecated placeholder overloads; RequestOptions carries placeholderResId and errorResId,
     * which reach a load through advanceLoad.
     */
    @Deprecated
    void loadWithPlaceHolder(final ImageView target, final String url, final int resPlaceHolder);

    @Deprecated
    void loadWithPlaceHolder(final ImageView target, final Uri uri, final int resPlaceHolder);

    @Deprecated
    void loadWithPlaceHolder(final ImageView target, final int resId, final int resPlaceHolder);

    @Deprecated
    void loadWithPlaceHoderAndError(final ImageView target, final String url, final int resPlaceHolder, final int resError);

    @Deprecated
    void loadWithPlaceHoderAndError(final ImageView target, final Uri uri, final int resPlaceHolder, final int resError);

    @Deprecated
    void loadWithRadius(final ImageView target, final String url, final int pxRadius, final RoundedOption callback);

    @Deprecated
    void loadWithRadius(final ImageView target, final Uri uri, final int pxRadius, final RoundedOption callback);

    void load(final ImageView target, final int resId);

    Drawable getLoadingPlaceHolder();

    Drawable getEmptyPlaceHolder();

    void load(final ImageView target, final int resId,
              final int resPlaceHolder);

    void load(final ImageView target, final int resId, final boolean runFromCache);

    void load(final ImageView target, final String url,
              final int resPlaceHolder);

    void load(final ImageView target, final File file, final boolean runFromCache);

    void load(final ImageView target, final Uri uri, final int resPlaceHolder);

    void load(final ImageView target, final String url, final BitmapCallback callback);

    /**
     * With no target view, callback is the only way the transformed Bitmap reaches the caller.
     */
    void load(String url, int width, int height, Transformation2 transformation, BitmapCallback callback);

    void load(String url, Transformation2 transformation, BitmapCallback callback);

    void preLoad(String url, int width, int height, final BitmapCallback callback);

    void preLoad(ImageView target, String url, int width, int height, final BitmapCallback callback);

    void preLoadGif(String url, int width, int height, final GifCallback callback);

    void preLoadGif(ImageView target, String url, int width, int height, final GifCallback callback);

    void load(final ImageView target, final String url, final boolean runFromCache, final BitmapCallback callback);

    void load(final ImageView target, final String url, final int width, final BitmapCallback callback);

    void load(final ImageView target, final String url, final int width, final int height, final BitmapCallback callback);

    void load(final ImageView target, final String url, final int width, final int height, final Transformation2 transformation, final BitmapCallback callback);

    void load(final ImageView target, final Uri uri);

    void load(final ImageView target, final Uri uri, final int width, final int height);

    void load(final ImageView target, final Uri uri, final int width, final int height, final Transformation2 transformation);

    void load(final ImageView target, final File file);

    void load(final ImageView target, final Uri uri, final boolean runFromCache);

    void pauseTag(Context context, Object tag);

    void resumeTag(Context context, Object tag);

    /**
     * Both cache-clearing methods need a Context; RequestOptions.diskCache and memoryCache set
     * caching per request instead.
     */
    void clearDiskCache(Context context);

    void clearMemoryCache(Context context);

    /**
     * Each loadBitmap overload declares throws Exception, so callers must catch or rethrow any
     * failure; the Bitmap is the return value.
     */
    Bitmap loadBitmap(Uri url) throws Exception;

    Bitmap loadBitmap(String url) throws Exception;

    Bitmap loadBitmap(Uri url, int width, int height) throws Exception;

    Bitmap loadBitmap(String url, int width, int height) throws Exception;

    /**
     * MovieCallback declares no methods, so this signature fixes only that results are typed as
     * Movie.
     */
    void loadGifForMovie(ImageView target, String url, final MovieCallback<Movie> movieCallback);

    /**
     * The WH variants take an explicit width and height; the MWH variants omit them, leaving size
     * to the implementation.
     */
    void loadIntoImageGifWH(String url, int width, int height, GifCallback callback);

    void loadIntoImageGifMWH(String url, GifCallback callback);

    void loadIntoImageWH(String url, int width, int height, BitmapCallback callback);

    void loadIntoImageMWH(String url, BitmapCallback callback);
}
