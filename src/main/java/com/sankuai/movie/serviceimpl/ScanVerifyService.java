/*
 * Sends a scanned code with its city, activity and activity type to the spring festival verify
 * endpoint and returns the server's answer as an Observable.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.CacheTime;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.springfestival.ScanVerifyResult;
import com.drarevel.rest.service.ApiService;

import rx.Observable;

/**
 * Verifies a code scanned on a spring festival entrance page, always over the network.
 */
public class ScanVerifyService {
    public INetService netService;

    public ScanVerifyService(Context context) {
        // Loaded from the application context, so the service keeps no reference to the caller's
        // activity.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<ScanVerifyResult> verify(String qrcode, String cityId, String activityId, int activityType) {
        // The platform argument is the fixed string "android"; force_network with
        // CacheTime.NO_CACHE sends each verify to the server.
        return this.netService.create(ApiService.class, "force_network", CacheTime.NO_CACHE).springFestivalQRcodeVerify("android", qrcode, cityId, activityId, activityType);
    }
}
