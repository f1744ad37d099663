package com.drarevel.android.cinema.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.view.d;
import androidx.core.widget.NestedScrollView;

import com.drarevel.android.service.view.ViewBlockProvider;

import rx.g.b;

/**
 * View block for a cinema's recommended deals. Call destroy when the host is done with it.
 */
public interface IMovieRecommendDeals extends ViewBlockProvider {
    View getView(d context);

    void loadDeals(Context context, long cinemaId);

    void setCinemaId(long cinemaId);

    void setMovieScrollView(NestedScrollView scrollContent, Activity activity);

    b<String> getRefreshSubject();

    void destroy();
}
