package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.model.Movie;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Fills the "more" card at the end of a home list: the posters of the first four items folded
 * into the card, drawn as a 2x2 grid under a dimming mask. With fewer than four posters, or when
 * one of them fails to load, the card shows its default background instead.
 */
public final class BonusImageHelper {

    private static final int GRID_SIZE = 4;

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

    public void bindPosters(Context context, List<String> posterUrls, final ImageView defaultBg, final ImageView poster, final View mask) {
        if (posterUrls == null || posterUrls.size() < GRID_SIZE) {
            showDefault(defaultBg, poster, mask);
            return;
        }
        final ImageLoader imageLoader = (ImageLoader) ServiceLoaderFacade.load(context, ImageLoader.class);
        Observable.from(new ArrayList<>(posterUrls.subList(0, GRID_SIZE)))
                .concatMap(new Func1<String, Observable<Bitmap>>() {
                    @Override
                    public Observable<Bitmap> call(String url) {
                        return loadBitmap(imageLoader, url);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Bitmap>>() {
                    @Override
                    public void call(List<Bitmap> bitmaps) {
                        poster.setImageDrawable(new BitmapGridDrawable(bitmaps));
                        defaultBg.setVisibility(View.GONE);
                        poster.setVisibility(View.VISIBLE);
                        mask.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showDefault(defaultBg, poster, mask);
                    }
                });
    }

    private static Observable<Bitmap> loadBitmap(final ImageLoader imageLoader, final String url) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                if (TextUtils.isEmpty(url)) {
                    subscriber.onError(new IllegalArgumentException("empty poster url"));
                    return;
                }
                imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(url, 74, 99), new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Exception e) {
                        subscriber.onError(e);
                    }
                });
            }
        });
    }

    private static void showDefault(ImageView defaultBg, ImageView poster, View mask) {
        defaultBg.setVisibility(View.VISIBLE);
        poster.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
    }
}
