package com.sankuai.movie.mtnb.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.android.mtnb.basicBusiness.core.AbstractWebviewInitCommand;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.movie.locate.MYLocationHelper;

/**
 * A page's first cookie: the device's uuid and the signed-in user's token, as the app's web pages
 * have them; its position, once the app has one, and its selected city follow as notifications.
 */
public class MovieWebviewInitCommand extends AbstractWebviewInitCommand {

    @Override
    public String getUuid() {
        return KnbConfig.getUuid();
    }

    @Override
    public String getLoginToken() {
        return KnbConfig.getInstance().getUserToken();
    }

    /** One position for the page, the last fix when there is one; none while the page's screen is gone. */
    @Override
    public void addLocationListener(final LocationListener locationListener) {
        Activity activity = getJsBridge() == null ? null : getJsBridge().getActivity();
        Lifecycle lifecycle = activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle() : null;
        MYLocationHelper.getInstance().requestLocation(lifecycle, MYLocationHelper.LocationMode.NORMAL, true,
                new MYLocationHelper.LocationCallback() {
                    @Override
                    public void onLocated(MYLocationHelper.MYLocation location) {
                        locationListener.onLocationGot(location);
                    }
                });
    }

    /** The city that the user selected in the app, after the first cookie. */
    @Override
    public void addCityListener(final CityListener cityListener) {
        Activity activity = getJsBridge() == null ? null : getJsBridge().getActivity();
        if (activity == null) {
            return;
        }
        final long city = CityController.getInstance(activity.getApplicationContext()).getCity().getId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cityListener.onHaveCity(city);
            }
        });
    }
}
