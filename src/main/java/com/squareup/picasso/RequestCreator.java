/*
 * Collects a request's options in fields, then builds a Glide request from them when a target is
 * given. configure copies the shared options onto whichever Glide builder the target needs.
 * Drawable targets go through start, where a DrawableAdapter serves as Glide's target and a
 * ListenerAdapter as its listener. The listener records whether the result came from memory and
 * converts it, and the adapter hands that same converted PicassoDrawable to the caller's target.
 * Bitmap targets and get use asBitmap. A Drawable source given to into(PicassoDrawableTarget)
 * never reaches Glide and is rendered on the spot.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * One image request: the source, then the options, then the target it goes into. Glide does the
 * loading; its results are handed on as PicassoDrawables (or bitmaps for a Target and get()).
 */
public class RequestCreator {
    private final Picasso picasso;
    private final Object model;
    private int placeholderResId;
    private int errorResId;
    /**
     * SIZE_ORIGINAL means no resize was asked for, so the image decodes at its own size.
     */
    private int targetWidth = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    private int targetHeight = com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
    /**
     * Null leaves Glide's default disk strategy in place.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private RequestListener<Object, PicassoDrawable> listener;
    private boolean noFade;
    private boolean crossFade;
    private boolean skipMemoryCache;
    private Object tag;
    /**
     * Kept in insertion order; each transformation gets the previous one's output.
     */
    private final List<Transformation> transformations = new ArrayList<>();

    RequestCreator(Picasso picasso, Object model) {
        this.picasso = picasso;
        this.model = model;
    }

    public RequestCreator placeholder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public RequestCreator error(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    // Groups the request with others of the same tag; Glide ties a request to its view's
    // lifecycle instead, so the tag only names the group
    public RequestCreator tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The size takes effect in configure and render, and also as the SimpleTarget size for a
     * bitmap Target.
     */
    public RequestCreator resize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        return this;
    }

    /**
     * Shows the result at once instead of fading it in.
     */
    public RequestCreator noFade() {
        this.noFade = true;
        return this;
    }

    /**
     * Fades a drawable result in over the placeholder.
     */
    public RequestCreator crossFade() {
        this.crossFade = true;
        return this;
    }

    public RequestCreator skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }

    /**
     * Applied to the decoded bitmap in the order added.
     */
    public RequestCreator transform(Transformation transformation) {
        transformations.add(transformation);
        return this;
    }

    public RequestCreator diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    /**
     * Told of the result before the target; it receives the target given to into().
     */
    public RequestCreator listener(RequestListener<Object, PicassoDrawable> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Loads the image and waits for it; not on the main thread.
     */
    public Bitmap get() throws InterruptedException, ExecutionException {
        // Blocks until Glide's future completes. Without resize, the bitmap comes at its original
        // size.
        return configure(Glide.with(picasso.context).load(model).asBitmap()).into(targetWidth, targetHeight).get();
    }

    /**
     * Shows the image in the view; GIFs play as often as they say.
     */
    public void into(ImageView imageView) {
        // LOOP_INTRINSIC makes a GIF loop as many times as the file says.
        into(new DrawableImageViewTarget(imageView, GlideDrawable.LOOP_INTRINSIC));
    }

    public void into(com.bumptech.glide.request.target.Target<? super PicassoDrawable> target) {
        // The Glide target receives PicassoDrawables through the adapter, never raw
        // GlideDrawables.
        start(new DrawableAdapter((com.bumptech.glide.request.target.Target<PicassoDrawable>) target, null));
    }

    /**
     * A Drawable source is drawn at the requested size (or its own) and handed over at once.
     */
    public void into(PicassoDrawableTarget target) {
        // A Drawable source skips Glide entirely: no placeholder, no caching, no onLoadStarted,
        // and the result is reported as MEMORY on the calling thread.
        if (model instanceof Drawable) {
            target.onResourceReady(new PicassoBitmapDrawable(render((Drawable) model)), Picasso.LoadedFrom.MEMORY);
            return;
        }
        start(new DrawableAdapter(null, target));
    }

    public void into(final Target target) {
        // A one-element array lets the listener record a flag that the target reads later. Glide
        // calls the listener before the target, so the flag is set by the time onResourceReady
        // reads it.
        final boolean[] fromMemory = new boolean[1];
        configure(Glide.with(picasso.context).load(model).asBitmap()).listener(new RequestListener<Object, Bitmap>() {
            @Override
            public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target<Bitmap> glideTarget, boolean isFirstResource) {
                // Returning false lets Glide go on to the target's own callbacks.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> glideTarget, boolean isFromMemoryCache, boolean isFirstResource) {
                fromMemory[0] = isFromMemoryCache;
                return false;
            }
        }).into(new SimpleTarget<Bitmap>(targetWidth, targetHeight) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                target.onPrepareLoad(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Any result not from memory, disk hits included, is reported as NETWORK.
                target.onBitmapLoaded(resource, fromMemory[0] ? Picasso.LoadedFrom.MEMORY : Picasso.LoadedFrom.NETWORK);
            }
        });
    }

    private void start(DrawableAdapter adapter) {
        // The ListenerAdapter is installed even without a caller's listener, because it is what
        // sets fromMemory on the adapter.
        configure(Glide.with(picasso.context).load(model)).listener(new ListenerAdapter(listener)).into(adapter);
    }

    private <R> GenericRequestBuilder<Object, ?, ?, R> configure(GenericRequestBuilder<Object, ?, ?, R> builder) {
        // 0 means no resource id was set.
        if (placeholderResId != 0) {
            builder = builder.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            builder = builder.error(errorResId);
        }
        // Only the width is checked; a resize call always sets both sizes.
        if (targetWidth != com.bumptech.glide.request.target.Target.SIZE_ORIGINAL) {
            builder = builder.override(targetWidth, targetHeight);
        }
        if (diskCacheStrategy != null) {
            builder = builder.diskCacheStrategy(diskCacheStrategy.toGlide());
        }
        // noFade wins over crossFade when both are set.
        if (noFade) {
            // crossFade applies only to drawable requests; the bitmap requests of get and
            // into(Target) ignore it.
            builder = builder.dontAnimate();
        } else if (crossFade && builder instanceof DrawableRequestBuilder) {
            ((DrawableRequestBuilder<?>) builder).crossFade();
        }
        // Applied every time, so the default of false goes to Glide explicitly.
        builder = builder.skipMemoryCache(skipMemoryCache);
        if (!transformations.isEmpty()) {
            GlideTransformation[] glideTransformations = new GlideTransformation[transformations.size()];
            for (int i = 0; i < glideTransformations.length; i++) {
                glideTransformations[i] = new GlideTransformation(picasso, transformations.get(i));
            }
            // Drawable builders take bitmap transformations through bitmapTransform; the asBitmap
            // builders take them through transform.
            if (builder instanceof DrawableRequestBuilder) {
                ((DrawableRequestBuilder<?>) builder).bitmapTransform(glideTransformations);
            } else {
                ((BitmapRequestBuilder<?, ?>) builder).transform(glideTransformations);
            }
        }
        return builder;
    }

    private Bitmap render(Drawable drawable) {
        // A positive requested size wins; otherwise the drawable's own size is used, at least 1.
        // For example, a drawable reporting -1 by -1 without a resize renders as a 1x1 bitmap.
        int width = targetWidth > 0 ? targetWidth : Math.max(drawable.getIntrinsicWidth(), 1);
        int height = targetHeight > 0 ? targetHeight : Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        for (Transformation transformation : transformations) {
            // Transformations are told the rendered size, the same way GlideTransformation tells
            // them Glide's output size.
            if (transformation instanceof BitmapTransformation) {
                ((BitmapTransformation) transformation).setSize(width, height);
            }
            bitmap = transformation.transform(bitmap);
        }
        return bitmap;
    }

    /**
     * Runs a Transformation inside Glide, telling a BitmapTransformation the size wanted first.
     */
    private static final class GlideTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        private final Transformation transformation;

        GlideTransformation(Picasso picasso, Transformation transformation) {
            // Glide's BitmapTransformation takes a context in its constructor.
            super(picasso.context);
            this.transformation = transformation;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are the size Glide is decoding for, so size-dependent
            // transformations match the request.
            if (transformation instanceof BitmapTransformation) {
                ((BitmapTransformation) transformation).setSize(outWidth, outHeight);
            }
            return transformation.transform(toTransform);
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache keys, so two transformations that give different
            // output need different keys.
            return transformation.key();
        }
    }

    /**
     * A drawable that is already a PicassoDrawable passes through unchanged, and a GIF is decoded
     * into frames. Any other type is cast to GlideBitmapDrawable, which throws ClassCastException
     * if the cast does not hold.
     */
    static PicassoDrawable toPicassoDrawable(GlideDrawable drawable) {
        if (drawable instanceof PicassoDrawable) {
            return (PicassoDrawable) drawable;
        }
        if (drawable instanceof GifDrawable) {
            return decodeFrames((GifDrawable) drawable);
        }
        return new PicassoBitmapDrawable(((GlideBitmapDrawable) drawable).getBitmap());
    }

    /**
     * Decodes every frame of the GIF's data once, with a decoder of its own so that the GIF's
     * playback is left alone.
     */
    private static PicassoGifDrawable decodeFrames(GifDrawable gif) {
        // Frames are fresh bitmaps outside Glide's pool. release does nothing, so clearing the
        // decoder leaves the frames intact for the new drawable.
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        // Reads the GIF's raw data, so Glide's running GifDrawable and its decoder stay untouched.
        decoder.read(gif.getData());
        int count = decoder.getFrameCount();
        List<Bitmap> frames = new ArrayList<>(count);
        int[] delays = new int[count];
        for (int i = 0; i < count; i++) {
            // advance has to come before getNextFrame so that frame i is decoded, and its delay is
            // read by the same index.
            decoder.advance();
            delays[i] = decoder.getDelay(i);
            frames.add(decoder.getNextFrame());
        }
        int loopCount = decoder.getLoopCount();
        // The loop count is read first, because clear releases the decoder's state.
        decoder.clear();
        return new PicassoGifDrawable(frames, delays, loopCount);
    }

    /**
     * Glide's target for a request: turns each GlideDrawable into a PicassoDrawable once and
     * passes the events on to the Glide target or the PicassoDrawableTarget it was made for.
     */
    private static final class DrawableAdapter implements com.bumptech.glide.request.target.Target<GlideDrawable> {
        /**
         * Only one of target and picassoTarget is set, depending on which into made the adapter; a
         * null target here means the request is for a PicassoDrawableTarget.
         */
        final com.bumptech.glide.request.target.Target<PicassoDrawable> target;
        private final PicassoDrawableTarget picassoTarget;
        private Request request;
        private GlideDrawable source;
        private PicassoDrawable converted;
        /**
         * Set by ListenerAdapter just before Glide calls onResourceReady.
         */
        boolean fromMemory;

        DrawableAdapter(com.bumptech.glide.request.target.Target<PicassoDrawable> target, PicassoDrawableTarget picassoTarget) {
            this.target = target;
            this.picassoTarget = picassoTarget;
        }

        /**
         * Converting the same GlideDrawable again returns the cached result. The listener and the
         * target therefore get one object, and a GIF's frames are decoded only once.
         */
        PicassoDrawable convert(GlideDrawable resource) {
            if (resource != source) {
                source = resource;
                converted = toPicassoDrawable(resource);
            }
            return converted;
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (picassoTarget != null) {
                picassoTarget.onLoadStarted(placeholder);
            } else {
                target.onLoadStarted(placeholder);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            if (picassoTarget != null) {
                picassoTarget.onLoadFailed(e, errorDrawable);
            } else {
                target.onLoadFailed(e, errorDrawable);
            }
        }

        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
            if (picassoTarget != null) {
                picassoTarget.onResourceReady(convert(resource), fromMemory ? Picasso.LoadedFrom.MEMORY : Picasso.LoadedFrom.NETWORK);
            } else {
                // The Glide animation is passed on, so fades run on the converted drawable.
                target.onResourceReady(convert(resource), glideAnimation);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // PicassoDrawableTarget has no clear event, so only a Glide target hears this.
            if (target != null) {
                target.onLoadCleared(placeholder);
            }
        }

        @Override
        public void getSize(final com.bumptech.glide.request.target.SizeReadyCallback cb) {
            if (picassoTarget != null) {
                // Bridges the PicassoDrawableTarget's size answer to Glide's own callback type.
                picassoTarget.getSize(new SizeReadyCallback() {
                    @Override
                    public void onSizeReady(int width, int height) {
                        cb.onSizeReady(width, height);
                    }
                });
            } else {
                target.getSize(cb);
            }
        }

        @Override
        public void setRequest(Request request) {
            // A Glide target keeps the request itself, for example on its view, which lets Glide
            // find and cancel an earlier request for the same view. Otherwise the request lives
            // only in this adapter.
            if (target != null) {
                target.setRequest(request);
            } else {
                this.request = request;
            }
        }

        @Override
        public Request getRequest() {
            return target != null ? target.getRequest() : request;
        }

        @Override
        public void onStart() {
            // Lifecycle events matter only to Glide targets; a PicassoDrawableTarget has none.
            if (target != null) {
                target.onStart();
            }
        }

        @Override
        public void onStop() {
            if (target != null) {
                target.onStop();
            }
        }

        @Override
        public void onDestroy() {
            if (target != null) {
                target.onDestroy();
            }
        }
    }

    /**
     * Notes whether a result came from memory, and tells the caller's listener, if any, in
     * PicassoDrawables.
     */
    private static final class ListenerAdapter implements RequestListener<Object, GlideDrawable> {
        private final RequestListener<Object, PicassoDrawable> listener;

        ListenerAdapter(RequestListener<Object, PicassoDrawable> listener) {
            this.listener = listener;
        }

        @Override
        public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
            // The cast holds because start always passes a DrawableAdapter. The caller's listener
            // sees the caller's Glide target, which is null for a PicassoDrawableTarget. Returning
            // true keeps Glide from notifying the target.
            return listener != null && listener.onException(e, model, ((DrawableAdapter) target).target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, Object model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            DrawableAdapter adapter = (DrawableAdapter) target;
            // The flag goes on the adapter before the target hears of the result, since Glide
            // calls the listener first.
            adapter.fromMemory = isFromMemoryCache;
            return listener != null && listener.onResourceReady(adapter.convert(resource), model, adapter.target, isFromMemoryCache, isFirstResource);
        }
    }
}
