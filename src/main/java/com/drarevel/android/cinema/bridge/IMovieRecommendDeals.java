/*
 * Declares a view block for recommended deals. It builds its view from a themed context, loads
 * deals for a cinema id and ties into a NestedScrollView. It exposes a PublishSubject of string
 * refresh events, so subscribers see only the events emitted after they subscribe.
 */
package com.drarevel.android.cinema.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.NestedScrollView;

import com.drarevel.android.service.view.ViewBlockProvider;

import rx.subjects.PublishSubject;

public interface IMovieRecommendDeals extends ViewBlockProvider {
    View getView(ContextThemeWrapper context);

    void loadDeals(Context context, long cinemaId);

    void setCinemaId(long cinemaId);

    void setMovieScrollView(NestedScrollView scrollContent, Activity activity);

    PublishSubject<String> getRefreshSubject();

    void destroy();
}
