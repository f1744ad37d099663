package com.drarevel.android.mrn.bridge;

import android.app.Activity;

import com.drarevel.android.mrn.exception.MRNMovieAntiCrawlerException;
import com.drarevel.android.serviceloader.IProvider;

import rx.Subscriber;

/**
 * Provider hook that gets the activity, the anti-crawler exception and a String-typed Subscriber.
 */
public interface TencentCrawlerCallBack extends IProvider {
    void onCallBack(Activity activity, MRNMovieAntiCrawlerException mrnMovieAntiCrawlerException, Subscriber<? super String> subscriber);
}
