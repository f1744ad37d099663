/*
 * Passes each value that the observed LiveData emits to the home activity's onAdLoaded, cast to
 * AdBean, so a value of another type throws ClassCastException.
 */
package com.sankuai.movie.home;

import androidx.lifecycle.Observer;

import com.drarevel.android.adx.bean.AdBean;

public final class AdObserver implements Observer {
    public final MovieOverseasHomeActivity activity;

    public AdObserver(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        this.activity.onAdLoaded((AdBean) obj);
    }
}
