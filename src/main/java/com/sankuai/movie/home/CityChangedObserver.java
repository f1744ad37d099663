/*
 * Observes city-selection changes and passes each emitted value to the activity's onCityChanged,
 * cast to OnSelectCityChangedModel, so a value of any other type throws ClassCastException.
 */
package com.sankuai.movie.home;

import androidx.lifecycle.Observer;

import com.drarevel.events.adapter.model.OnSelectCityChangedModel;

public final class CityChangedObserver implements Observer {
    public final MovieOverseasHomeActivity activity;

    public CityChangedObserver(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        this.activity.onCityChanged((OnSelectCityChangedModel) obj);
    }
}
