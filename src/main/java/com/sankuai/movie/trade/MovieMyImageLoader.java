/*
 * Loads images for the trade screens through one shared loader. Plain URLs go to the ImageLoader
 * service obtained at construction, sometimes rewritten by ImageUrlUtils to a size parsed from a
 * "/width.height/" spec. Glide handles compound drawables on a TextView, GIF bytes turned into a
 * Movie, and paths that are not network URLs. For local files the requested size is completed from
 * the file's own dimensions, read by a bounds-only BitmapFactory decode, and then capped at 4096.
 * Results reach callers through BitmapCallback, an ImageView, a TextView or an Action1.
 */
package com.sankuai.movie.trade;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.common.view.DealNumberItem;
import com.meituan.android.movie.tradebase.util.UriPathResolver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapts the older image-loader calls (their interface is lost; the older trade screens use this
 * class directly) onto the ImageLoader service, with Glide used for compound
 * drawables, animated images and local files. placeholderRes is fixed at construction.
 */
public class MovieMyImageLoader {
    /**
     * Redirect hook read by the PatchProxy checks at the top of most methods. When isSupport
     * returns true, the arguments go to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set lazily by getInstance and then kept. The constructors never assign it, so an instance
     * made with new is separate from the shared one.
     */
    private static MovieMyImageLoader sharedInstance;
    /**
     * Drawable resource id shown by loadWithPlaceholder while a load runs. It is only assigned in
     * the two-argument constructor; the other constructors pass bg_default_cat_gray to it.
     */
    private int placeholderRes;
    /**
     * Resolved through ServiceLoaderFacade with the application context rather than the caller's
     * context. Every service-based load in this class goes through this one instance.
     */
    public ImageLoader imageLoader;

    /** Receives a loaded bitmap, or the failure. */
    public interface BitmapCallback {
        /**
         * Gets the decoded bitmap on success. In loadWithListener it runs after the bitmap is
         * already set on the ImageView.
         */
        void onBitmapLoaded(Bitmap bitmap);

        /**
         * Gets the exception from the service or from Glide. loadWithListener and
         * loadBitmapWithSize accept a null callback, but the local-file path of
         * loadLocalOrNetworkBitmap calls it with no null check.
         */
        void onLoadFailed(Exception exc);
    }

    /**
     * Chains to the two-argument constructor with the default gray placeholder. The patch check
     * here runs only after that constructor has already set both fields.
     */
    public MovieMyImageLoader(Context context) {
        this(context, com.sankuai.movie.R.drawable.bg_default_cat_gray);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "9ece15cec15c88afeaaae1560eb39279", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9ece15cec15c88afeaaae1560eb39279", new Class[]{Context.class}, Void.TYPE);
        }
    }
    /**
     * Takes its context from the application singleton, so it can be used where no Context is at
     * hand. The placeholder is still the default gray one.
     */
    public MovieMyImageLoader() {
        this(MovieApplication.getInstance());
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "0e666e0083248265f45e304b6bbe87bb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0e666e0083248265f45e304b6bbe87bb", new Class[0], Void.TYPE);
        }
    }
    /**
     * i is the placeholder drawable resource id. If the patch check takes the call, neither field
     * is set here.
     */
    public MovieMyImageLoader(Context context, int i) {
        if (PatchProxy.isSupportConstructor(new Object[]{context, Integer.valueOf(i)}, this, patchRedirect, false, "e9339105c411d8e2633165fd177bd5fe", new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i)}, this, patchRedirect, false, "e9339105c411d8e2633165fd177bd5fe", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.placeholderRes = i;
        // getApplicationContext means the service lookup never keeps the caller's own context,
        // such as an Activity.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }
    /**
     * Lazy single instance. Only the first call's context is used to build it; the context given
     * to any later call is ignored.
     */
    public static MovieMyImageLoader getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, "8a57d693f0f6a9b6fa47b1b4bc7f50ae", new Class[]{Context.class}, MovieMyImageLoader.class)) {
            return (MovieMyImageLoader) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, "8a57d693f0f6a9b6fa47b1b4bc7f50ae", new Class[]{Context.class}, MovieMyImageLoader.class);
        }
        if (sharedInstance == null) {
            sharedInstance = new MovieMyImageLoader(context);
        }
        return sharedInstance;
    }
    /**
     * The context parameter is not read. The URL goes to the service unchanged, with no resize and
     * no placeholder.
     */
    public final void loadImage(Context context, String str, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, str, imageView}, this, patchRedirect, false, "0330d2a3df24902a9bf330932356b748", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, imageView}, this, patchRedirect, false, "0330d2a3df24902a9bf330932356b748", new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE);
        } else {
            this.imageLoader.load(imageView, str);
        }
    }
    public final void loadWithPlaceholder(Context context, String str, String sizeSpec, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{context, str, sizeSpec, imageView}, this, patchRedirect, false, "a396a78310f2351b3db7117f8b0663ff", new Class[]{Context.class, String.class, String.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, sizeSpec, imageView}, this, patchRedirect, false, "a396a78310f2351b3db7117f8b0663ff", new Class[]{Context.class, String.class, String.class, ImageView.class}, Void.TYPE);
        } else {
            // The size spec becomes {width, height} before the URL is rewritten. For example,
            // "/300.200/" gives {300, 200}. The placeholder is the one fixed at construction.
            this.imageLoader.loadWithPlaceHolder(imageView, ImageUrlUtils.getResizedUrl(str, parseSizeFromPath(sizeSpec)), this.placeholderRes);
        }
    }
    /**
     * Like loadWithPlaceholder, but the caller is told the outcome. The service's bitmap callback
     * sets the view itself, then forwards the result.
     */
    public final void loadWithListener(Context context, String str, String sizeSpec, final ImageView imageView, final MovieMyImageLoader.BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, str, sizeSpec, imageView, callback}, this, patchRedirect, false, "1565dca56caff55718173fc603f4dcb8", new Class[]{Context.class, String.class, String.class, ImageView.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, sizeSpec, imageView, callback}, this, patchRedirect, false, "1565dca56caff55718173fc603f4dcb8", new Class[]{Context.class, String.class, String.class, ImageView.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE);
            return;
        }
        this.imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(str, parseSizeFromPath(sizeSpec)), new RequestOptions.Builder().bitmapCallback(new com.drarevel.android.image.service.BitmapCallback() {
            // Each anonymous callback has its own redirect field, checked in its methods the same
            // way as the outer class's field.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "ff447a9565f44602a1df9969114a2799", new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "ff447a9565f44602a1df9969114a2799", new Class[]{Bitmap.class}, Void.TYPE);
                    return;
                }
                // The bitmap is set on the view before the callback runs, so the view updates even
                // when callback is null. onError only forwards and never touches the view.
                imageView.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }

            @Override
            public final void onError(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, "7274fda29b0f3542aed727b24978c6ec", new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, "7274fda29b0f3542aed727b24978c6ec", new Class[]{Exception.class}, Void.TYPE);
                } else if (callback != null) {
                    callback.onLoadFailed(exc);
                }
            }
        }).build());
    }
    /**
     * Passes an empty size spec, so loadBitmapWithSize sends the URL unchanged with no resize.
     */
    public final void loadBitmap(Context context, String str, MovieMyImageLoader.BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, str, callback}, this, patchRedirect, false, "5731000947668bc772ba17db0a5bb004", new Class[]{Context.class, String.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, callback}, this, patchRedirect, false, "5731000947668bc772ba17db0a5bb004", new Class[]{Context.class, String.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE);
        } else {
            loadBitmapWithSize(context, str, "", callback);
        }
    }
    /**
     * Reads four config fields: label is the image URL, minValue and maxValue are the target width
     * and height, type is the fallback drawable resource, and count picks the side of the text.
     */
    public final void loadCompoundDrawable(Context context, TextView textView, DealNumberItem config) {
        if (PatchProxy.isSupport(new Object[]{context, textView, config}, this, patchRedirect, false, "fe5b961093d53d9cbee16f54f979afa6", new Class[]{Context.class, TextView.class, DealNumberItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, textView, config}, this, patchRedirect, false, "fe5b961093d53d9cbee16f54f979afa6", new Class[]{Context.class, TextView.class, DealNumberItem.class}, Void.TYPE);
            return;
        }
        TextViewTarget target = new TextViewTarget(textView, config);
        // With an empty URL no request is made. The text view shows the config's default drawable,
        // or stays unchanged if its type (the default drawable) is 0 or less.
        if (!TextUtils.isEmpty(config.label)) {
            DrawableTypeRequest<String> request = Glide.with(context).load(config.label);
            // Glide gets an explicit size only when both values are positive. For example, 48 and
            // 32 asks for a 48x32 bitmap, while 48 and 0 leaves the sizing to the view target.
            if (config.minValue > 0 && config.maxValue > 0) {
                request.asBitmap().override(config.minValue, config.maxValue).into(target);
            } else {
                request.asBitmap().into(target);
            }
        } else {
            TextViewTarget.applyDrawable(target, null);
        }
    }
    /**
     * Loads the URL as a GIF through Glide and hands the caller an android.graphics.Movie made
     * from the same bytes.
     */
    public final void loadMovie(Context context, String str, final rx.functions.Action1<Movie> action) {
        if (PatchProxy.isSupport(new Object[]{context, str, action}, this, patchRedirect, false, "19d1e1099da79e9b0f09fe0d64d5d0ff", new Class[]{Context.class, String.class, rx.functions.Action1.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, action}, this, patchRedirect, false, "19d1e1099da79e9b0f09fe0d64d5d0ff", new Class[]{Context.class, String.class, rx.functions.Action1.class}, Void.TYPE);
        } else {
            // SOURCE disk caching keeps the original encoded file, which is what the callback
            // re-decodes.
            Glide.with(context).load(str).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(new com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable obj, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> animation) {
                    a(obj, animation);
                }

                // Takes the GIF's raw encoded bytes from its decoder and parses them again with
                // Movie.decodeStream. action may get null if decodeStream cannot parse them. Only
                // this success path calls action, so a failed load never calls it.
                private void a(com.bumptech.glide.load.resource.gif.GifDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.gif.GifDrawable> animation) {
                    if (PatchProxy.isSupport(new Object[]{resource, animation}, this, patchRedirect, false, "42e20846dfd37d626f3664d13cdd3023", new Class[]{com.bumptech.glide.load.resource.gif.GifDrawable.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{resource, animation}, this, patchRedirect, false, "42e20846dfd37d626f3664d13cdd3023", new Class[]{com.bumptech.glide.load.resource.gif.GifDrawable.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                        return;
                    }
                    action.call(Movie.decodeStream(new ByteArrayInputStream(resource.getDecoder().getData())));
                }
            });
        }
    }
    /**
     * Loads through the service's loadTarget with no view attached. Both outcomes go to callback
     * only when it is non-null.
     */
    public final void loadBitmapWithSize(Context context, String str, String sizeSpec, final MovieMyImageLoader.BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, str, sizeSpec, callback}, this, patchRedirect, false, "57838a3061f32bb2048ac1290d0d1fcb", new Class[]{Context.class, String.class, String.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, sizeSpec, callback}, this, patchRedirect, false, "57838a3061f32bb2048ac1290d0d1fcb", new Class[]{Context.class, String.class, String.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE);
            return;
        }
        // An empty sizeSpec skips the resize, so the URL goes to the loader as given.
        this.imageLoader.loadTarget(TextUtils.isEmpty(sizeSpec) ? str : ImageUrlUtils.getResizedUrl(str, parseSizeFromPath(sizeSpec)), new com.drarevel.android.image.service.BitmapCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "64a05084427a154e909e8c7793e8b423", new Class[]{Bitmap.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "64a05084427a154e909e8c7793e8b423", new Class[]{Bitmap.class}, Void.TYPE);
                } else if (callback != null) {
                    callback.onBitmapLoaded(bitmap);
                }
            }

            @Override
            public final void onError(Exception exc) {
                if (PatchProxy.isSupport(new Object[]{exc}, this, patchRedirect, false, "6c2f7e70e78ddf8727a41dfd05df767a", new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exc}, this, patchRedirect, false, "6c2f7e70e78ddf8727a41dfd05df767a", new Class[]{Exception.class}, Void.TYPE);
                } else if (callback != null) {
                    callback.onLoadFailed(exc);
                }
            }
        });
    }
    /**
     * Network URLs, meaning http or https as URLUtil.isNetworkUrl checks, take the service path
     * with the same size handling. Any other string, such as a file path or a content URI, is
     * loaded by Glide with a size worked out in getSize.
     */
    public final void loadLocalOrNetworkBitmap(Context context, final String str, String sizeSpec, final MovieMyImageLoader.BitmapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, str, sizeSpec, callback}, this, patchRedirect, false, "525d3d3cadb8c0a0922991b236b609d4", new Class[]{Context.class, String.class, String.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, sizeSpec, callback}, this, patchRedirect, false, "525d3d3cadb8c0a0922991b236b609d4", new Class[]{Context.class, String.class, String.class, MovieMyImageLoader.BitmapCallback.class}, Void.TYPE);
            return;
        }
        // Captured for getSize, which Glide may call after this method has returned.
        final Context applicationContext = context.getApplicationContext();
        if (URLUtil.isNetworkUrl(str)) {
            loadBitmapWithSize(context, str, sizeSpec, callback);
        } else {
            // Parsed once, before the request starts, so getSize reads fixed values however many
            // times Glide asks.
            final int[] requestedSize = parseSizeFromPath(sizeSpec);
            Glide.with(context).load(str).asBitmap().into(new com.bumptech.glide.request.target.BaseTarget<Bitmap>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                    a(obj, animation);
                }

                // Forwards straight to callback. On this path the callback must be non-null.
                private void a(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                    if (PatchProxy.isSupport(new Object[]{bitmap, animation}, this, patchRedirect, false, "7e8c836d0dbb8af97c180a0777c199d5", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, animation}, this, patchRedirect, false, "7e8c836d0dbb8af97c180a0777c199d5", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                        return;
                    }
                    callback.onBitmapLoaded(bitmap);
                }

                @Override
                public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback sizeCallback) {
                    if (PatchProxy.isSupport(new Object[]{sizeCallback}, this, patchRedirect, false, "401c62a94b2432c5642c79907631bd14", new Class[]{com.bumptech.glide.request.target.SizeReadyCallback.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{sizeCallback}, this, patchRedirect, false, "401c62a94b2432c5642c79907631bd14", new Class[]{com.bumptech.glide.request.target.SizeReadyCallback.class}, Void.TYPE);
                        return;
                    }
                    int width = requestedSize[0];
                    int height = requestedSize[1];
                    // A missing side follows the file's aspect ratio; both sides are capped at 4096.
                    if (width > 0 && height == 0) {
                        // Example: spec "/300./" and a 600x400 file give width 300 and height
                        // 400*300/600 = 200, so Glide is told 300x200. If the file can't be read,
                        // height becomes Integer.MIN_VALUE.
                        height = MovieMyImageLoader.this.scaledHeight(width, MovieMyImageLoader.resolvePath(MovieMyImageLoader.this, applicationContext, str));
                    } else if (width == 0 && height > 0) {
                        width = MovieMyImageLoader.this.scaledWidth(height, MovieMyImageLoader.resolvePath(MovieMyImageLoader.this, applicationContext, str));
                    } else if (width == 0 && height == 0) {
                        // With no size at all, both sides are Integer.MIN_VALUE, Glide's marker
                        // for keeping the image's original size. The caps below never change this
                        // value.
                        width = Integer.MIN_VALUE;
                        height = Integer.MIN_VALUE;
                    }
                    // Each side is capped on its own, so the ratio can change. For example,
                    // 5000x2500 becomes 4096x2500, and 5000x5000 becomes 4096x4096.
                    if (width > 4096) {
                        width = 4096;
                    }
                    if (height > 4096) {
                        height = 4096;
                    }
                    sizeCallback.onSizeReady(width, height);
                }

                @Override
                public final void onLoadFailed(Exception exc, Drawable drawable) {
                    if (PatchProxy.isSupport(new Object[]{exc, drawable}, this, patchRedirect, false, "90f9e60b0af7360287b2e84703c3f30a", new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc, drawable}, this, patchRedirect, false, "90f9e60b0af7360287b2e84703c3f30a", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    // Forwards Glide's failure. The drawable argument is not used.
                    callback.onLoadFailed(exc);
                }
            });
        }
    }
    /**
     * Static accessor that lets the anonymous Glide target call the private toLocalPath on a given
     * loader.
     */
    public static String resolvePath(MovieMyImageLoader loader, Context context, String str) {
        return loader.toLocalPath(context, str);
    }
    /**
     * Turns the load string into a file path that BitmapFactory can open. A string with a scheme,
     * such as content or file, goes through UriPathResolver; a bare path such as "/sdcard/a.jpg"
     * has no scheme and is returned as parsed.
     */
    private String toLocalPath(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, this, patchRedirect, false, "0537dbd2835eebe967ba40e283590cce", new Class[]{Context.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, str}, this, patchRedirect, false, "0537dbd2835eebe967ba40e283590cce", new Class[]{Context.class, String.class}, String.class);
        }
        Uri uri = Uri.parse(str);
        String path = uri.getPath();
        if (!TextUtils.isEmpty(uri.getScheme())) {
            return UriPathResolver.getPath(context, uri);
        }
        return path;
    }
    // Reads a "/width.height/" size spec; missing or unparsable parts become 0.
    private int[] parseSizeFromPath(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "eb366921f78b7e88b9f5342c44227d34", new Class[]{String.class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "eb366921f78b7e88b9f5342c44227d34", new Class[]{String.class}, int[].class);
        } else if (TextUtils.isEmpty(str)) {
            return new int[]{0, 0};
        } else {
            // The pattern is compiled on every call and only its first match is used. For example,
            // "/300.200/" gives {300, 200}, "/300./" gives {300, 0}, and "300x200" doesn't match
            // and gives {0, 0}. Digits only, so no negative values come out.
            Matcher matcher = Pattern.compile("/([0-9]*)\\.([0-9]*)/").matcher(str);
            String widthText = "";
            String heightText = "";
            if (matcher.find()) {
                widthText = matcher.group(1);
                heightText = matcher.group(2);
            }
            int width = 0;
            try {
                // A run of digits too long for an int throws here. For example, "/99999999999.10/"
                // gives {0, 10}.
                width = TextUtils.isEmpty(widthText) ? 0 : Integer.parseInt(widthText);
            } catch (NumberFormatException e) {
                // value out of int range; keep 0
            }
            int height = 0;
            try {
                height = TextUtils.isEmpty(heightText) ? 0 : Integer.parseInt(heightText);
            } catch (NumberFormatException e) {
                // value out of int range; keep 0
            }
            return new int[]{width, height};
        }
    }
    /**
     * inJustDecodeBounds reads only the file header, so no pixels are allocated. outWidth is not
     * positive when the file can't be decoded, and the result is then Integer.MIN_VALUE. The maths
     * is integer arithmetic, truncated before Math.round: a 600x400 file with width 301 gives
     * 400*301/600 = 200.
     */
    public final int scaledHeight(int width, String str) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(width), str}, this, patchRedirect, false, "5e4d978fd22d31943ed24d3c6db6849c", new Class[]{Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(width), str}, this, patchRedirect, false, "5e4d978fd22d31943ed24d3c6db6849c", new Class[]{Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        return options.outWidth <= 0 ? Integer.MIN_VALUE : Math.round(options.outHeight * width / options.outWidth);
    }
    /**
     * Mirror of scaledHeight, scaling by width over height. For example, a 600x400 file with
     * height 100 gives 600*100/400 = 150, and an unreadable file gives Integer.MIN_VALUE.
     */
    public final int scaledWidth(int height, String str) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(height), str}, this, patchRedirect, false, "bfd6a3d02758bf77de6bf47f3add7a77", new Class[]{Integer.TYPE, String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(height), str}, this, patchRedirect, false, "bfd6a3d02758bf77de6bf47f3add7a77", new Class[]{Integer.TYPE, String.class}, Integer.TYPE)).intValue();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        return options.outHeight <= 0 ? Integer.MIN_VALUE : Math.round(options.outWidth * height / options.outHeight);
    }
    /**
     * Shows a loaded bitmap as a compound drawable on the side given by config.count. When the
     * config has a size, the bitmap is scaled to it first.
     */
    private static final class TextViewTarget extends com.bumptech.glide.request.target.ViewTarget<TextView, Bitmap> {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Source of the side (count), the fallback resource (type) and the target size (minValue
         * wide, maxValue high).
         */
        private DealNumberItem config;
        private TextView textView;
        public TextViewTarget(TextView view, DealNumberItem drawableConfig) {
            super(view);
            if (PatchProxy.isSupportConstructor(new Object[]{view, drawableConfig}, this, patchRedirect, false, "a3fe6d5e0927b2d5a1ab2740cc83d081", new Class[]{TextView.class, DealNumberItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, drawableConfig}, this, patchRedirect, false, "a3fe6d5e0927b2d5a1ab2740cc83d081", new Class[]{TextView.class, DealNumberItem.class}, Void.TYPE);
                return;
            }
            this.textView = view;
            this.config = drawableConfig;
            // Stores this target as the view's tag.
            view.setTag(this);
        }
        /**
         * Always passes null, whatever drawable is given, so setCompoundDrawable falls back to the
         * config's type resource.
         */
        public static void applyDrawable(TextViewTarget target, Drawable drawable) {
            target.setCompoundDrawable((Drawable) null);
        }
        /**
         * Wraps the bitmap in a drawable and, when a size is configured, rescales it first. The
         * result goes to setCompoundDrawable.
         */
        private void fitBitmap(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
            if (PatchProxy.isSupport(new Object[]{bitmap, animation}, this, patchRedirect, false, "969ec65ad71dc03ff237932bd77664b8", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bitmap, animation}, this, patchRedirect, false, "969ec65ad71dc03ff237932bd77664b8", new Class[]{Bitmap.class, com.bumptech.glide.request.animation.GlideAnimation.class}, Void.TYPE);
                return;
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.textView.getResources(), bitmap);
            // Scales only when the bitmap has positive dimensions and both configured sizes are
            // positive. Otherwise the unscaled drawable is used, and no bounds are set here.
            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && this.config.maxValue > 0 && this.config.minValue > 0) {
                Matrix matrix = new Matrix();
                // The x and y factors are independent, so the image can stretch. For example, a
                // 96x48 bitmap with minValue 24 and maxValue 24 scales by 0.25 and 0.5 to give
                // 24x24.
                matrix.postScale(((float) this.config.minValue) / ((float) bitmap.getWidth()), ((float) this.config.maxValue) / ((float) bitmap.getHeight()));
                bitmapDrawable = new BitmapDrawable(this.textView.getResources(), Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.getMinimumWidth(), bitmapDrawable.getMinimumHeight());
            }
            setCompoundDrawable(bitmapDrawable);
        }
        @Override
        public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
            fitBitmap(obj, animation);
        }
        /**
         * A null drawable is replaced by the config's type resource. When type is 0 or less, the
         * method returns and the view is left as it was.
         */
        private void setCompoundDrawable(Drawable drawable) {
            if (PatchProxy.isSupport(new Object[]{drawable}, this, patchRedirect, false, "a927f50fc9b861740c87ea1841642bd7", new Class[]{Drawable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{drawable}, this, patchRedirect, false, "a927f50fc9b861740c87ea1841642bd7", new Class[]{Drawable.class}, Void.TYPE);
                return;
            }
            if (drawable == null) {
                if (this.config.type <= 0) {
                    return;
                }
                drawable = androidx.core.content.ContextCompat.getDrawable(this.textView.getContext(), this.config.type);
            }
            // 1 left, 2 top, 3 right, 4 bottom
            switch (this.config.count) {
                // Each branch sets all four sides at once, so the other three compound drawables
                // are cleared.
                case 1:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    return;
                case 2:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
                    return;
                case 3:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                    return;
                case 4:
                    this.textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, drawable);
                    return;
                // A count outside 1 to 4 sets nothing, so the view keeps its current drawables.
                default:
                    return;
            }
        }
    }
}
