/*
 * Warms the image loader's cache for String items that sit a few positions away from the one being
 * shown, so paging through a list of image paths finds them already loaded. A caller passes the
 * list and the current index to preloadAround. It picks items at distances 2 to preloadCount+1
 * from that index, skips any already recorded in loadedPaths, and hands the rest to preloadImage.
 * preloadImage asks the ImageLoader service for a screen-sized URL using the shared IMAGE_OPTIONS.
 * loadedPaths lives as long as the instance, so each path is requested at most once per preloader.
 */
package com.sankuai.movie.base.adapter2;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.Padding;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.movie.still.StillView;

import java.util.HashSet;
import java.util.List;

public final class ImagePreloader<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared builder; each preloadImage call builds fresh options from it. Screen width and height
     * are read once, when the class is initialised, and passed to Padding.
     */
    public static final RequestOptions.Builder IMAGE_OPTIONS = new RequestOptions.Builder().enableMemoryCache().crossFade(true).centerCrop().padding(new Padding(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight));
    /**
     * Only caching and the screen size are set here; every other config field keeps its Java
     * default of 0, false or null.
     */
    public static final PreloadConfig PRELOAD_CONFIG = new PreloadConfig.PreloadConfigBuilder().enableCache().setSize(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight).build();
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Items already requested; it only grows, so repeated calls over the same list never request
     * an item twice.
     */
    public HashSet<T> loadedPaths;
    /**
     * Reach from the current index; with 3 the loop covers distances 2, 3 and 4.
     */
    public int preloadCount;

    public ImagePreloader(Context context2, PreloadConfig preloadConfig) {
        Object[] objArr = {context2, preloadConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8552061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8552061);
            // When PatchProxy takes the call, this return skips every field assignment below.
            return;
        }
        this.preloadCount = 3;
        this.context = context2;
        this.loadedPaths = new HashSet<>();
        this.imageLoader = ServiceLoaderFacade.load(context2.getApplicationContext(), ImageLoader.class);
    }

    /**
     * Nothing happens when CollectionUtils2 reports the list empty or when no network is
     * connected. Example with preloadCount 3, i = 10 and size 13: forward index 12 is taken, while
     * 13 and 14 are out of range; backward indexes 8, 7 and 6 are taken. Neighbours at distance 1
     * are never touched.
     */
    public final void preloadAround(List<T> list, int i) {
        Object[] objArr = {list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12341277)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12341277);
        } else if (!CollectionUtils2.isEmpty(list) && NetworkUtils.isNetworkConnected(MovieApplication.getAppContext())) {
            int size = list.size();
            // Items at distance 2..preloadCount+1 on both sides of the current position.
            for (int i2 = 2; i2 <= this.preloadCount + 1; i2++) {
                int i3 = i + i2;
                if (i3 < size) {
                    T t = list.get(i3);
                    // Only String items are preloaded; items of any other type are passed over
                    // without being recorded.
                    if (t instanceof String) {
                        if (this.loadedPaths.contains(t)) {
                            // This continue jumps to the next distance, so the backward item at
                            // the same distance is not examined in this pass.
                            continue;
                        } else {
                            // Recorded before the request is made, so a load that fails is not
                            // tried again by later calls.
                            this.loadedPaths.add(t);
                            preloadImage((String) t);
                        }
                    }
                }
                int i4 = i - i2;
                if (i4 >= 0) {
                    T t2 = list.get(i4);
                    if ((t2 instanceof String) && !this.loadedPaths.contains(t2)) {
                        this.loadedPaths.add(t2);
                        preloadImage((String) t2);
                    }
                }
            }
        }
    }

    private void preloadImage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9201382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9201382);
        } else {
            // The path is turned into a screen-sized URL first, and options are built anew from
            // the shared builder on every call.
            this.imageLoader.advanceLoad(null, StillView.toScreenSizedUrl(str, this.context), IMAGE_OPTIONS.build());
        }
    }

    /**
     * Holds nine sizing and rendering values, each set once by the constructor.
     */
    public static final class PreloadConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float aspectRatio;
        public boolean cache;
        public boolean centerCrop;
        public float maxScale;
        public float minScale;
        public int height;
        public boolean grayscale;
        public int width;
        public List<Transformation> transformations;

        public PreloadConfig(int i, int i2, boolean z, boolean z2, float f, float f2, float f3, boolean z3, List<Transformation> list) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0), Float.valueOf(f), Float.valueOf(f2), Float.valueOf(f3), Byte.valueOf(z3 ? (byte) 1 : 0), list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11906157)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11906157);
                return;
            }
            this.width = i;
            this.height = i2;
            this.centerCrop = z;
            this.cache = z2;
            this.aspectRatio = f;
            this.minScale = f2;
            this.maxScale = f3;
            this.grayscale = z3;
            this.transformations = list;
        }

        /**
         * Only size and cache have setters, so build passes the remaining seven fields at 0, false
         * or null.
         */
        public static final class PreloadConfigBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public float aspectRatio;
            public boolean cache;
            public boolean centerCrop;
            public float maxScale;
            public float minScale;
            public int height;
            public boolean grayscale;
            public int width;
            public List<Transformation> transformations;

            public final PreloadConfigBuilder setSize(int i, int i2) {
                this.width = i;
                this.height = i2;
                return this;
            }

            public final PreloadConfigBuilder enableCache() {
                this.cache = true;
                return this;
            }

            public final PreloadConfig build() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10537406)) {
                    return (PreloadConfig) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10537406);
                }
                return new PreloadConfig(this.width, this.height, this.centerCrop, this.cache, this.aspectRatio, this.minScale, this.maxScale, this.grayscale, this.transformations);
            }
        }
    }
}
