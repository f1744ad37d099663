/*
 * Contract for a pluggable block that shows recommended deals for a cinema. It builds its view
 * from a themed context, loads deals by cinema id and attaches to a host scroll view and
 * container. Refresh signals are published as strings on a shared subject, and destroy ends its
 * use.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.NestedScrollView;

import com.drarevel.android.service.view.ViewBlockProvider;

import rx.subjects.PublishSubject;

public interface IMovieRecommendDeals extends ViewBlockProvider {
    View getView(ContextThemeWrapper appCompatActivity);
    void loadDeals(Context context, long cinemaId);
    /**
     * Callers subscribe to this subject to receive refresh events as strings.
     */
    PublishSubject<String> getRefreshSubject();
    void destroy();
    void setCinemaId(long cinemaId);
    void setMovieScrollView(NestedScrollView scrollView, Activity activity, ViewGroup middleContainer);
}
