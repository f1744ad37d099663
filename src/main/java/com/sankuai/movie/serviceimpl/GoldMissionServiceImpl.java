/*
 * Asks GoldService for the detail of a mission by type, and reports a mission as complete. Both
 * calls build the shared GoldService interface on each request with a forced network fetch and
 * zero cache time.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.gold.GoldMissionInfo;
import com.drarevel.rest.service.GoldService;

import rx.Observable;

/**
 * Gold missions through GoldService: the detail of a mission of one type, and reporting one done.
 */
public class GoldMissionServiceImpl {
    public INetService netService;

    public GoldMissionServiceImpl(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    public Observable<GoldMissionInfo> getMissionInfo(int type) {
        return this.netService.create(GoldService.class, "force_network", NetCacheTime.ZERO).getMissionDetail(type);
    }

    public Observable<GoldMissionInfo> completeMission(int type, long time, long shareUserId, long objectId) {
        // time, shareUserId and objectId are handed to postMissionComplete unchanged. The reply
        // has the same GoldMissionInfo type as getMissionInfo.
        return this.netService.create(GoldService.class, "force_network", NetCacheTime.ZERO).postMissionComplete(type, time, shareUserId, objectId);
    }
}
