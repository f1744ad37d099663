/*
 * Holds the per-request settings for the advanceLoad methods: transformation, resize, callbacks,
 * cache flags, placeholder and error resource ids, cross-fade, GIF target, cropping flags, padding
 * and size. Callers fill a Builder through chained setters, each returning the same Builder, then
 * call build(), which copies every Builder field into a new RequestOptions through the private
 * constructor. Both classes expose public mutable fields, and object-valued ones such as Resize
 * and Padding are shared by reference, not copied.
 */
package com.drarevel.android.image.service.option;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.GifCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Transformation2 transformation;
    public Resize resize;
    public BitmapCallback bitmapCallback;
    public GifCallback gifCallback;
    public boolean diskCache;
    public boolean memoryCache;
    public RequestListener listener;
    /**
     * Both resource ids are -1 when their Builder setters were never called, since build() copies
     * the Builder defaults.
     */
    public int placeholderResId;
    public int errorResId;
    public boolean crossFade;
    public GifTarget gifTarget;
    public boolean centerCrop;
    public boolean dontTransform;
    public Padding padding;
    public Size2 size;

    private RequestOptions(Transformation2 transformation, Resize resize, BitmapCallback bitmapCallback, GifCallback gifCallback, boolean diskCache, boolean memoryCache, RequestListener listener, int errorResId, int placeholderResId, boolean crossFade, GifTarget gifTarget, boolean centerCrop, boolean dontTransform, Padding padding, Size2 size) {
        // Booleans are boxed as Byte 1 or 0 in the argument array handed to PatchProxy; the array
        // order matches the parameter list.
        Object[] args = new Object[]{transformation, resize, bitmapCallback, gifCallback, Byte.valueOf((byte) (diskCache ? 1 : 0)), Byte.valueOf((byte) (memoryCache ? 1 : 0)), listener, Integer.valueOf(errorResId), Integer.valueOf(placeholderResId), Byte.valueOf((byte) (crossFade ? 1 : 0)), gifTarget, Byte.valueOf((byte) (centerCrop ? 1 : 0)), Byte.valueOf((byte) (dontTransform ? 1 : 0)), padding, size};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy accepts this call, the patch runs in place of the assignments below, so
        // the fields keep their Java defaults unless the patch sets them.
        if (PatchProxy.isSupport(args, this, redirect, 11841098)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11841098);
        } else {
            this.transformation = transformation;
            this.resize = resize;
            this.bitmapCallback = bitmapCallback;
            this.gifCallback = gifCallback;
            this.diskCache = diskCache;
            this.memoryCache = memoryCache;
            this.listener = listener;
            this.errorResId = errorResId;
            this.crossFade = crossFade;
            this.gifTarget = gifTarget;
            this.centerCrop = centerCrop;
            this.dontTransform = dontTransform;
            this.padding = padding;
            this.placeholderResId = placeholderResId;
            this.size = size;
        }
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Transformation2 transformation;
        public Resize resize;
        public BitmapCallback bitmapCallback;
        public GifCallback gifCallback;
        public boolean diskCache;
        public boolean memoryCache;
        public RequestListener listener;
        public int placeholderResId;
        public int errorResId;
        public boolean crossFade;
        public GifTarget gifTarget;
        public boolean centerCrop;
        public boolean dontTransform;
        public Padding padding;
        public Size2 size;

        public Builder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 6911499)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6911499);
            } else {
                // Defaults are both caches on, ids -1, flags false and objects null; for example
                // new Builder().disableMemoryCache().errorResId(5).build() yields diskCache true,
                // memoryCache false, errorResId 5 and placeholderResId -1.
                this.transformation = null;
                this.resize = null;
                this.bitmapCallback = null;
                this.gifCallback = null;
                this.diskCache = true;
                this.memoryCache = true;
                this.listener = null;
                this.errorResId = -1;
                this.placeholderResId = -1;
                this.crossFade = false;
                this.gifTarget = null;
                this.centerCrop = false;
                this.dontTransform = false;
                this.padding = null;
                this.size = null;
            }
        }

        /**
         * Setters do no validation; passing null clears a previously set object, and the last call
         * for a field wins.
         */
        public final RequestOptions.Builder transformation(Transformation2 transformation) {
            this.transformation = transformation;
            return this;
        }

        public final RequestOptions.Builder resize(Resize resize) {
            this.resize = resize;
            return this;
        }

        /**
         * There is no enableDiskCache, so once disabled the only way back is writing the public
         * diskCache field.
         */
        public final RequestOptions.Builder disableDiskCache() {
            this.diskCache = false;
            return this;
        }

        /**
         * Restores the default true, undoing an earlier disableMemoryCache on the same Builder.
         */
        public final RequestOptions.Builder enableMemoryCache() {
            this.memoryCache = true;
            return this;
        }

        public final RequestOptions.Builder disableMemoryCache() {
            this.memoryCache = false;
            return this;
        }

        /**
         * Loads at the size of the target view, which the loader does for every ImageView target.
         */
        public final RequestOptions.Builder fitViewSize() {
            // No field changes, so build() produces the same RequestOptions with or without this
            // call.
            return this;
        }

        /**
         * Loads once without retrying, which is how the loader runs every request.
         */
        public final RequestOptions.Builder noRetry() {
            // Like fitViewSize, this leaves every field untouched.
            return this;
        }

        /**
         * centerCrop, dontTransform and transformation are copied independently; nothing here
         * rejects setting them together.
         */
        public final RequestOptions.Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public final RequestOptions.Builder dontTransform() {
            this.dontTransform = true;
            return this;
        }

        /**
         * Deprecated setter; there is no Builder setter for gifCallback or size, so those reach
         * build() only through the public fields.
         */
        @Deprecated
        public final RequestOptions.Builder bitmapCallback(BitmapCallback bitmapCallback) {
            this.bitmapCallback = bitmapCallback;
            return this;
        }

        public final RequestOptions.Builder listener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        public final RequestOptions.Builder errorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public final RequestOptions.Builder placeholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        // The argument decides whether cross-fade is switched on.
        public final RequestOptions.Builder crossFade(boolean enabled) {
            this.crossFade = enabled;
            return this;
        }

        public final RequestOptions.Builder gifTarget(GifTarget gifTarget) {
            this.gifTarget = gifTarget;
            return this;
        }

        public final RequestOptions.Builder padding(Padding padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Each call builds a new RequestOptions from the current fields, so the Builder can be
         * reused; a later setter call does not change options already built, but mutating a shared
         * Resize or Padding does.
         */
        public final RequestOptions build() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15133395)) {
                return (RequestOptions) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15133395);
            } else {
                // The constructor takes errorResId before placeholderResId; this call passes them
                // in that order, so changing one side without the other would swap the two ids.
                return new RequestOptions(this.transformation, this.resize, this.bitmapCallback, this.gifCallback, this.diskCache, this.memoryCache, this.listener, this.errorResId, this.placeholderResId, this.crossFade, this.gifTarget, this.centerCrop, this.dontTransform, this.padding, this.size);
            }
        }
    }
}
