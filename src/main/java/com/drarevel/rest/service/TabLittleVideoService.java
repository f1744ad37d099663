/*
 * Fetches the small-video tab detail with one parameterless GET, parsed into TabLittleVideoModel.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.TabLittleVideoModel;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface TabLittleVideoService {
    @GET("tab/portal/position/smallvideo/detail.json")
    Observable<TabLittleVideoModel> getLittleVideoTabDetail();
}
