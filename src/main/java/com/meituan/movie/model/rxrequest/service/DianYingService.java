/*
 * Describes one parameterless GET under the dianying path whose response body is read into a
 * CitiesVO.
 */
package com.meituan.movie.model.rxrequest.service;

import com.drarevel.rest.model.CitiesVO;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface DianYingService {

    String IDENTIFY = "dianying";

    @GET(IDENTIFY + "/cities.json")
    Observable<CitiesVO> getCityList();

}
