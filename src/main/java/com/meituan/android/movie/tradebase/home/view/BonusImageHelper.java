package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.model.Movie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fills the "more" card at the end of a home list: the posters of the first four items folded
 * into the card, drawn as a 2x2 grid under a dimming mask. With fewer than four posters, or when
 * one of them fails to load, the card shows its default background instead.
 */
public final class BonusImageHelper {

    private static final int GRID_SIZE = 4;

    private final Map<View, Subscription> pending = new WeakHashMap<>();

    /**
     * Poster urls of the folded items, in order; an item without a poster gives an empty url.
     */
    public List<String> collectPosters(List<?> items) {
        List<String> urls = new ArrayList<>();
        if (items == null) {
            return urls;
        }
        for (Object item : items) {
            if (item instanceof Movie) {
                String img = ((Movie) item).img;
                urls.add(TextUtils.isEmpty(img) ? "" : img);
            }
        }
        return urls;
    }

    public void bindPosters(Context context, List<String> posterUrls, ImageView defaultBg, RoundImageView poster, View mask) {
        Subscription previous = pending.remove(poster);
        if (previous != null) {
            previous.unsubscribe();
        }
        showDefault(defaultBg, poster, mask);
        if (posterUrls == null || posterUrls.size() < GRID_SIZE) {
            return;
        }
        ImageLoader imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        pending.put(poster, Observable.range(0, GRID_SIZE)
                .map(new ListItemFunc(new ArrayList<>(posterUrls)))
                .concatMap(new ImageLoadFunc(this, imageLoader, null))
                .toList()
                .map(ListConvertFunc.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageBindAction(this, defaultBg, poster, mask, null), new ImageErrorAction(defaultBg)));
    }

    public static String getItemAt(List items, Integer index) {
        return (String) items.get(index);
    }

    public static Observable toImageObservable(BonusImageHelper helper, ImageLoader imageLoader, BitmapCallback callback, String url) {
        return Observable.create(new ImageLoadOnSubscribe(helper, imageLoader, url, callback));
    }

    /**
     * Loads one poster for the subscriber; a non-null callback hears the same result.
     */
    public static void loadImage(BonusImageHelper helper, ImageLoader imageLoader, String url, final BitmapCallback callback, final Subscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            subscriber.onError(new IllegalArgumentException("empty poster url"));
            return;
        }
        imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(url, 74, 99), new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (callback != null) {
                    callback.onSuccess(bitmap);
                }
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
                subscriber.onError(e);
            }
        });
    }

    public static BitmapGridDrawable convertList(List bitmaps) {
        return new BitmapGridDrawable(bitmaps);
    }

    public static void bindImage(BonusImageHelper helper, ImageView defaultBg, RoundImageView poster, View mask, BitmapCallback callback, BitmapGridDrawable drawable) {
        poster.setImageDrawable(drawable);
        defaultBg.setVisibility(View.GONE);
        poster.setVisibility(View.VISIBLE);
        mask.setVisibility(View.VISIBLE);
    }

    /**
     * bindPosters shows the default background before loading, so a failed load leaves it shown.
     */
    public static void handleImageError(ImageView defaultBg, Throwable throwable) {
        defaultBg.setVisibility(View.VISIBLE);
    }

    private static void showDefault(ImageView defaultBg, ImageView poster, View mask) {
        defaultBg.setVisibility(View.VISIBLE);
        poster.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
    }
}
