/*
 * Answers a page's location request through MYLocationHelper and turns its callback into one
 * onGetLocationResult call. The request is tied to the context's lifecycle when the context is a
 * LifecycleOwner.
 */
package com.sankuai.movie.mtnb.geo;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.android.mtnb.geo.AbstractGetLocationCommand;
import com.sankuai.movie.locate.MYLocationHelper;

/**
 * A page's position: the app's last fix when there is one, else the device's next one; none while
 * the page's screen is gone.
 */
public class MovieGetLocationCommand extends AbstractGetLocationCommand {

    @Override
    public void doGetLocation(final Listener listener, Context context) {
        // Null when the context is not a LifecycleOwner, so the request is then bound to no
        // lifecycle.
        Lifecycle lifecycle = context instanceof LifecycleOwner ? ((LifecycleOwner) context).getLifecycle() : null;
        MYLocationHelper.getInstance().requestLocation(lifecycle, MYLocationHelper.LocationMode.NORMAL, true,
                new MYLocationHelper.LocationCallback() {
                    @Override
                    public void onLocated(MYLocationHelper.MYLocation location) {
                        // Success passes the fix's latitude, longitude and accuracy with a null
                        // error.
                        listener.onGetLocationResult(true, location.getLatitude(), location.getLongitude(),
                                location.getAccuracy(), null);
                    }

                    @Override
                    public void onFailed(String reason) {
                        // Failure reports zero coordinates and accuracy together with the helper's
                        // reason.
                        listener.onGetLocationResult(false, 0, 0, 0, reason);
                    }
                });
    }
}
