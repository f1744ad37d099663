/*
 * Loads label images for cinemas in batches and pushes one MovieLabelInfo per label onto a
 * caller's ReplaySubject. For each label, loadImages picks a drawn outline shape, a bitmap already
 * in labelsCache, or a Glide download whose target emits when it finishes or fails. Downloaded
 * bitmaps and built shapes go into two LRU caches of fifteen entries each. The Glide targets are
 * kept per cinema id so that clear and clearAll can cancel them later.
 */
package com.sankuai.movie.trade.cinema.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.ReplaySubject;

public class MovieMyBatchesImageLoaderManager implements MovieBatchesImageManager {
    public static final int CACHED_SIZE = 15;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each cinema id to the Glide targets started for it by its last loadImages call. clear
     * removes the entry.
     */
    public LongSparseArray<List<SimpleTarget<Bitmap>>> cinemasTargetList;
    public Context context;
    public LruCache<String, Bitmap> labelsCache;
    /**
     * Corner radius of label outlines in pixels, converted from 1 dp once in the constructor.
     */
    public int labelRadius;
    /**
     * Keyed by the label name joined directly to the color string, so one label name with two
     * colors gets two shapes.
     */
    public LruCache<String, GradientDrawable> shapeCache;

    @Override
    public void init(Context context) {
    }

    public MovieMyBatchesImageLoaderManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6368342)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6368342);
            return;
        }
        this.cinemasTargetList = new LongSparseArray<>();
        this.labelsCache = new LruCache<>(15);
        this.shapeCache = new LruCache<>(15);
        // Uses the application instance as context, so Glide loads here are tied to the
        // application rather than to a screen.
        this.context = MovieApplication.getInstance();
        this.labelRadius = TradeViewUtils.dpToPx(this.context, 1.0f);
    }

    @Override
    public void loadImages(MovieCinema movieCinema, ReplaySubject<MovieLabelInfo> replaySubject) {
        Object[] objArr = {movieCinema, replaySubject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8855867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8855867);
            return;
        }
        final List<SimpleTarget<Bitmap>> arrayList = new ArrayList<>();
        // Labels without a url, and labels whose bitmap is cached, are emitted right away, while
        // downloads emit later. The subject can therefore receive labels in a different order than
        // getLabels returns them.
        for (final MovieCinema.MovieLabel movieLabel : movieCinema.getLabels()) {
            if (TextUtils.isEmpty(movieLabel.url)) {
                // A label with no url is shown as a drawn outline only, and getShapeDrawable
                // returns null when the label has no color.
                MovieLabelInfo fromLabel = MovieLabelInfo.fromLabel(movieLabel);
                fromLabel.setDrawable(getShapeDrawable(movieLabel.name, movieLabel.color));
                replaySubject.onNext(fromLabel);
            } else if (this.labelsCache.get(movieLabel.url) != null) {
                MovieLabelInfo fromLabel2 = MovieLabelInfo.fromLabel(movieLabel);
                // A cache hit sets only the bitmap, and no outline drawable is attached on this
                // path.
                fromLabel2.setBitmap(this.labelsCache.get(movieLabel.url));
                replaySubject.onNext(fromLabel2);
            } else {
                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    public final MovieLabelInfo labelInfo = MovieLabelInfo.fromLabel(movieLabel);

                    @Override
                    public final void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        onBitmapReady(resource, transition);
                    }

                    private void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        this.labelInfo.setBitmap(bitmap).setDrawable(MovieMyBatchesImageLoaderManager.this.getShapeDrawable(movieLabel.name, movieLabel.color));
                        // Only successful downloads are cached by url, so a url that failed is
                        // downloaded again on the next loadImages call.
                        MovieMyBatchesImageLoaderManager.this.labelsCache.put(movieLabel.url, bitmap);
                        if (replaySubject != null) {
                            replaySubject.onNext(this.labelInfo);
                        }
                    }

                    @Override
                    public final void onLoadFailed(Exception error, Drawable errorDrawable) {
                        // On failure the label falls back to the outline drawable alone and is
                        // still emitted, so the subscriber hears about every label.
                        this.labelInfo.setDrawable(MovieMyBatchesImageLoaderManager.this.getShapeDrawable(movieLabel.name, movieLabel.color));
                        if (replaySubject != null) {
                            replaySubject.onNext(this.labelInfo);
                        }
                    }
                };
                Glide.with(this.context).load(movieLabel.url).asBitmap().into(target);
                arrayList.add(target);
            }
        }
        // The list stored under this cinema id holds only the Glide targets started in this call.
        this.cinemasTargetList.put(movieCinema.cinemaId, arrayList);
    }

    public Drawable getShapeDrawable(String name, String color) {
        Object[] objArr = {name, color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6490314)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6490314);
        } else if (TextUtils.isEmpty(color)) {
            return null;
        } else {
            // For example, name "IMAX" and color "#FF0000" give the key "IMAX#FF0000", and a hit
            // returns that same shared drawable instance.
            GradientDrawable cached = this.shapeCache.get(name + color);
            if (cached != null) {
                return cached;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setStroke(2, getParsedColor(color));
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius((float) this.labelRadius);
            gradientDrawable.setColor(ContextCompat.getColor(this.context, 17170445));
            this.shapeCache.put(name + color, gradientDrawable);
            return gradientDrawable;
        }
    }

    public int getParsedColor(String color) {
        Object[] objArr = {color};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14516411)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14516411)).intValue();
        }
        try {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some color names.
            // Anything it rejects, such as "#GG0000", lands in the catch and yields a fixed
            // fallback color.
            return Color.parseColor(color);
        } catch (Exception unused) {
            return -16777216;
        }
    }

    @Override
    public void clear(long cinemaId) {
        Object[] objArr = {new Long(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6553476)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6553476);
            return;
        }
        // Every target stored for this cinemaId by loadImages is passed to Glide.clear.
        for (SimpleTarget<Bitmap> target : this.cinemasTargetList.get(cinemaId, new ArrayList<>())) {
            Glide.clear(target);
        }
        // An id that was never loaded yields the empty default list, so the loop does nothing and
        // remove has no effect.
        this.cinemasTargetList.remove(cinemaId);
    }

    @Override
    public void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16298137)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16298137);
            return;
        }
        // Walks the indexes from the end because each clear call removes that entry. Going forward
        // would shift later entries down and skip some of them.
        for (int i = this.cinemasTargetList.size() - 1; i >= 0; i--) {
            clear(this.cinemasTargetList.keyAt(i));
        }
    }
}
