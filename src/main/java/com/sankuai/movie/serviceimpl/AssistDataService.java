/*
 * Fetches the entry point and the current activity of the celebrity assist assembly from two mmdb
 * endpoints. Both calls build the Api through the INetService loaded in the constructor, with a
 * forced network fetch and zero cache time. Neither call takes parameters or a token.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.AssistAssembleActivityInfo;
import com.drarevel.rest.model.actor.AssistAssembleEntranceInfo;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

/**
 * The entrance and the running activity of the celebrity assist assembly, fetched through the
 * app's INetService.
 */
public class AssistDataService {
    public INetService netService;

    public AssistDataService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    private Api api() {
        // Calls create on every request; the class keeps no Api of its own between calls.
        return this.netService.create(Api.class, "force_network", NetCacheTime.ZERO);
    }

    public Observable<AssistAssembleEntranceInfo> getAssembleEntranceInfo() {
        return api().getAssembleEntranceInfo();
    }

    public Observable<AssistAssembleActivityInfo> getAssembleActivityInfo() {
        return api().getAssembleActivityInfo();
    }

    interface Api {
        @GET("mmdb/celebrity/assist/assemble/entrance.json")
        Observable<AssistAssembleEntranceInfo> getAssembleEntranceInfo();

        @GET("mmdb/celebrity/assist/assemble/activity.json")
        Observable<AssistAssembleActivityInfo> getAssembleActivityInfo();
    }
}
