/*
 * Builds cinema label images and pushes them into a ReplaySubject, one MovieLabelInfo per label,
 * each carrying a bordered shape drawable, a bitmap, or both. Bitmaps come from an in-memory cache
 * or from Glide. The Glide targets started for a cinema are kept under its id so clear and
 * clearAll can cancel them later. Shape drawables come from getShapeDrawable, which reuses them
 * through a second small cache and takes its stroke color from getParsedColor. Most methods first
 * ask PatchProxy whether a replacement is registered and, if so, run that instead of their own
 * body.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.Keep;
import androidx.collection.LongSparseArray;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.ReplaySubject;

@Keep
public class MovieMyBatchesImageLoaderManager implements MovieBatchesImageManager {

    /**
     * Entry limit for both LruCaches; since neither overrides sizeOf, each holds at most 15 items
     * before evicting the least recently used.
     */
    public static final int CACHED_SIZE = 15;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Glide targets started by loadImages, keyed by cinema id; clear reads and removes one entry,
     * which is how pending loads get cancelled.
     */
    public LongSparseArray<List<SimpleTarget<Bitmap>>> cinemasTargetList;
    /**
     * Decoded label bitmaps keyed by label url, filled by the Glide success callback and checked
     * in loadImages before any new load starts.
     */
    public LruCache<String, Bitmap> labelsCache;
    /**
     * Shape drawables keyed by label name followed by color, e.g. "IMAX" and "#FF6600" give the
     * key "IMAX#FF6600".
     */
    public LruCache<String, GradientDrawable> shapeCache;
    /**
     * Corner radius in pixels for label shapes: 1dp converted with the app context's density.
     */
    public int labelRadius;

    public MovieMyBatchesImageLoaderManager() {
        // When PatchProxy reports a replacement, that runs instead and every field below stays
        // null or zero.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2899f9862cb2f1d7a82408e379d8720", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2899f9862cb2f1d7a82408e379d8720", new Class[0], Void.TYPE);
            return;
        }
        this.cinemasTargetList = new LongSparseArray<>();
        this.labelsCache = new LruCache<>(CACHED_SIZE);
        this.shapeCache = new LruCache<>(CACHED_SIZE);
        // init ignores its argument, so Glide and ContextCompat here always use the application
        // context taken at construction.
        this.context = MovieApplication.getAppContext();
        this.labelRadius = TradeViewUtils.dpToPx(this.context, 1.0f);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager
    public void init(Context context) {
    }

    /**
     * Emits one MovieLabelInfo per label. Labels with no url or with a cached url are emitted
     * during this loop, while loaded ones are emitted from the target callbacks.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager
    public void loadImages(MovieCinema cinema, ReplaySubject<MovieLabelInfo> subject) {
        if (PatchProxy.isSupport(new Object[]{cinema, subject}, this, changeQuickRedirect, false, "58a77d2d1616b2714a8201757a05bc79", 4611686018427387904L, new Class[]{MovieCinema.class, ReplaySubject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema, subject}, this, changeQuickRedirect, false, "58a77d2d1616b2714a8201757a05bc79", new Class[]{MovieCinema.class, ReplaySubject.class}, Void.TYPE);
            return;
        }
        // Collects only the targets started by this call; labels resolved without a network load
        // add nothing to it.
        List<SimpleTarget<Bitmap>> list = new ArrayList<>();
        for (final MovieCinema.MovieLabel label : cinema.getLabels()) {
            // A label without a url gets only a shape drawable and is emitted at once.
            if (TextUtils.isEmpty(label.url)) {
                MovieLabelInfo image = MovieLabelInfo.fromLabel(label);
                image.setDrawable(getShapeDrawable(label.name, label.color));
                subject.onNext(image);
            } else if (this.labelsCache.get(label.url) != null) {
                MovieLabelInfo image2 = MovieLabelInfo.fromLabel(label);
                image2.setBitmap(this.labelsCache.get(label.url));
                subject.onNext(image2);
            } else {
                SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // Created together with the target, so the same MovieLabelInfo instance is
                    // filled and emitted by whichever callback fires.
                    public MovieLabelInfo image = MovieLabelInfo.fromLabel(label);

                    @Override
                    public final void onResourceReady(Bitmap obj, GlideAnimation<? super Bitmap> animation) {
                        onBitmapReady(obj, animation);
                    }

                    private void onBitmapReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        if (PatchProxy.isSupport(new Object[]{resource, animation}, this, changeQuickRedirect, false, "5643ed0c010f73476afa80f39ef610ab", 4611686018427387904L, new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{resource, animation}, this, changeQuickRedirect, false, "5643ed0c010f73476afa80f39ef610ab", new Class[]{Bitmap.class, GlideAnimation.class}, Void.TYPE);
                            return;
                        }
                        // Success sets both bitmap and shape, then caches the bitmap so later
                        // calls for the same url take the cache branch instead of loading again.
                        this.image.setBitmap(resource).setDrawable(MovieMyBatchesImageLoaderManager.this.getShapeDrawable(label.name, label.color));
                        MovieMyBatchesImageLoaderManager.this.labelsCache.put(label.url, resource);
                        if (subject != null) {
                            subject.onNext(this.image);
                        }
                    }

                    @Override
                    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "568c59fd57c1b68177d799e3eb2fc31e", 4611686018427387904L, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, "568c59fd57c1b68177d799e3eb2fc31e", new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                            return;
                        }
                        // On failure the label is still emitted, with just its shape drawable, so
                        // the subject gets an item for this label on both outcomes.
                        this.image.setDrawable(MovieMyBatchesImageLoaderManager.this.getShapeDrawable(label.name, label.color));
                        if (subject != null) {
                            subject.onNext(this.image);
                        }
                    }
                };
                // The load completes asynchronously, so items from this branch can reach the
                // subject after later labels that were emitted directly.
                Glide.with(this.context).load(label.url).asBitmap().into(bitmapTarget);
                list.add(bitmapTarget);
            }
        }
        // Kept under the cinema id so clear can cancel these loads; putting a new list for the
        // same id replaces the earlier one.
        this.cinemasTargetList.put(cinema.cinemaId, list);
    }

    public Drawable getShapeDrawable(String text, String color) {
        if (PatchProxy.isSupport(new Object[]{text, color}, this, changeQuickRedirect, false, "467b676ca35143c21f2be2cfbaf85a67", 4611686018427387904L, new Class[]{String.class, String.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{text, color}, this, changeQuickRedirect, false, "467b676ca35143c21f2be2cfbaf85a67", new Class[]{String.class, String.class}, Drawable.class);
        }
        // An empty or null color yields no drawable, so callers pass null to setDrawable.
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        GradientDrawable labelDrawable = this.shapeCache.get(text + color);
        if (labelDrawable != null) {
            return labelDrawable;
        }
        // Outline-only rectangle: 2px stroke in the parsed color, corners rounded by labelRadius,
        // transparent fill; shape 0 is GradientDrawable's rectangle constant.
        GradientDrawable labelDrawable2 = new GradientDrawable();
        labelDrawable2.setStroke(2, getParsedColor(color));
        labelDrawable2.setShape(0);
        labelDrawable2.setCornerRadius(this.labelRadius);
        labelDrawable2.setColor(ContextCompat.getColor(this.context, android.R.color.transparent));
        this.shapeCache.put(text + color, labelDrawable2);
        return labelDrawable2;
    }

    public int getParsedColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "a1deee9a9068bd7e5cd5ed9d2096c8b1", 4611686018427387904L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "a1deee9a9068bd7e5cd5ed9d2096c8b1", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        try {
            // Color.parseColor throws on strings it cannot read, such as "red!"; the catch returns
            // a fixed color instead, so a bad color string still yields a stroke.
            return Color.parseColor(color);
        } catch (Exception e) {
            return -16777216;
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager
    public void clear(long cid) {
        if (PatchProxy.isSupport(new Object[]{new Long(cid)}, this, changeQuickRedirect, false, "968846d1e8046026a76c7443b1aa9ca2", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cid)}, this, changeQuickRedirect, false, "968846d1e8046026a76c7443b1aa9ca2", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // An unknown id falls back to an empty list, so nothing is cancelled. Glide.clear cancels
        // each target's pending request, so its callbacks no longer emit.
        for (SimpleTarget<Bitmap> target : this.cinemasTargetList.get(cid, new ArrayList<>())) {
            Glide.clear(target);
        }
        this.cinemasTargetList.remove(cid);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b92c4450b53854bfa86368adc14d7e1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b92c4450b53854bfa86368adc14d7e1d", new Class[0], Void.TYPE);
            return;
        }
        // Walks from the last index down because clear removes the key at index i, and removal
        // shifts only later entries; with three ids it clears index 2, then 1, then 0.
        for (int i = this.cinemasTargetList.size() - 1; i >= 0; i--) {
            clear(this.cinemasTargetList.keyAt(i));
        }
    }
}
