/*
 * Declares one parameterless GET that loads the city list as a CitiesVO.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.CitiesVO;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface DianYingService {

    @GET("/mmcs/city/newcities.json")
    Observable<CitiesVO> getCityList();


}
