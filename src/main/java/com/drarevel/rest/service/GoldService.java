package com.drarevel.rest.service;

import com.drarevel.rest.model.gold.GoldMissionInfo;
import com.drarevel.rest.model.gold.GoldProjectInfo;
import com.sankuai.meituan.retrofit2.http.f;
import com.sankuai.meituan.retrofit2.http.g;
import com.sankuai.meituan.retrofit2.http.r;
import com.sankuai.meituan.retrofit2.http.w;

import rx.d;

public interface GoldService {

    // 获取任务详情
    @g(a = "media/activity/midas/mission/detail.json")
    d<GoldMissionInfo> getMissionDetail(@w(a = "type") int type);

    // 提交任务完成
    @f
    @r(a = "media/activity/midas/mission/complete.json")
    d<GoldMissionInfo> postMissionComplete(@com.sankuai.meituan.retrofit2.http.d(a = "type") int type,
                                                        @com.sankuai.meituan.retrofit2.http.d(a = "time") long time,
                                                        @com.sankuai.meituan.retrofit2.http.d(a = "shareUserId") long shareUserId,
                                                        @com.sankuai.meituan.retrofit2.http.d(a = "objectId") long objectId);

    // 获取项目上线信息
    @g(a = "media/activity/midas/basis/online.json")
    d<GoldProjectInfo> getProjectOnlineInfo();

}
