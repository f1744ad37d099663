package com.meituan.movie.model.rxrequest.service;

import com.meituan.movie.model.vo.page.CitiesVO;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.j;

public interface DianYingService {

    String IDENTIFY = "dianying";

    @GET(IDENTIFY + "/cities.json")
    j<CitiesVO> getCityList();

}
