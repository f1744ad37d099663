/*
 * Passes each emitted value to the activity's onListLoaded, cast to a raw List, so a non-List
 * value throws ClassCastException.
 */
package com.sankuai.movie.home;

import androidx.lifecycle.Observer;

import java.util.List;

public final class HomeListObserver implements Observer {
    public final MovieOverseasHomeActivity activity;

    public HomeListObserver(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        this.activity.onListLoaded((List) obj);
    }
}
