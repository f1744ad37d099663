/*
 * Loads one image through the ImageLoader service with an ImageEffectTransformation attached to
 * the request. It wraps the returned bitmap in a BitmapDrawable and pushes it into a subject.
 * Callers subscribe through getBlurDrawableObservable and then call load; each successful load
 * emits one drawable.
 */
package com.drarevel.android.presentation.stream.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.presentation.sharecard.utils.ImageEffectTransformation;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Loads a cover image, blurs it and hands it out as a drawable for a room's background.
 */
public final class BgImageBlurHelper {
    public Activity activity;
    /**
     * A PublishSubject keeps no past value, so a subscriber that arrives after a load has finished
     * never sees that drawable; subscribe before calling load.
     */
    public PublishSubject<Drawable> blurDrawableSubject = PublishSubject.create();

    public BgImageBlurHelper(Activity activity) {
        this.activity = activity;
    }

    public Observable<Drawable> getBlurDrawableObservable() {
        return blurDrawableSubject;
    }

    /**
     * Returns without loading when activity is null; the activity is needed again for its
     * resources when the bitmap arrives.
     */
    public void load(String url) {
        if (activity == null) {
            return;
        }
        ImageLoader imageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        imageLoader.advanceLoad(null, url, new RequestOptions.Builder()
                .transformation(new ImageEffectTransformation.Builder(activity.getApplicationContext()).build())
                .bitmapCallback(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A null bitmap emits nothing, the same as a failure.
                        if (bitmap != null) {
                            blurDrawableSubject.onNext(new BitmapDrawable(activity.getResources(), bitmap));
                        }
                    }

                    // Failures are dropped: the subject gets neither a value nor an error, so
                    // observers keep waiting.
                    @Override
                    public void onError(Exception e) {
                    }
                }).build());
    }
}
