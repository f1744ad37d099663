/*
 * Provider contract, under the IProvider type, acting as a factory for injectable UI pieces built
 * per Context; one returns an ImageView injector keyed by Long, another takes a movie id.
 */
package com.drarevel.android.business.viewinject;

import android.content.Context;
import android.widget.ImageView;

import com.drarevel.android.serviceloader.IProvider;

public interface ComponentProvider extends IProvider {

    InjectedComponent createMovieDetailQAnswer(Context context);

    ViewInjector<ImageView, Long> createHomeDoubleRedEnelope(Context context);

    InjectedComponent createMovieDetailShortComment(Context context);

    InjectedComponent createMovieShowDoubleRedEnvolope(Context context, long movieId);
}
