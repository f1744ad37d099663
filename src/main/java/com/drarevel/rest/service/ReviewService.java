package com.drarevel.rest.service;

import com.drarevel.rest.model.mine.MineWishNumberModel;
import com.drarevel.rest.model.mine.MineWishReservationModel;
import com.drarevel.rest.model.mine.UserCareerRank;
import com.drarevel.rest.model.mine.UserCareerWorksVO;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.pgc.PlusVo;
import com.drarevel.rest.model.pgc.SuccessBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 操作 review相關数据
 */
public interface ReviewService {

    //动态点赞
    @GET("review/common/feed/approve.json")
    Observable<SuccessBean> feedCommonApprove(
            @Query("feedType") int feedType,
            @Query("feedId") long feedId,
            @Query("videoId") long videoId,
            @Query("approved") int approved);

    // The user's wish, watched, hot and uncommented counts.
    @GET("review/user/{userId}/artifacts/count.json")
    Observable<MineWishNumberModel> getMineWishNumber(
            @Path("userId") long userId);

    //我的想看与预约数量
    @GET("review/user/{userId}/artifacts/v2/count.json")
    Observable<MineWishReservationModel> getMineWishReservation(
            @Path("userId") long userId);

    //获取第一次被标记的时间和片名
    @GET("review/user/first/time/v2/works.json")
    Observable<UserCareerWorksVO> getUserFistTimeWorks(
            @Query("userId") long commentId);

    //获取最近标记信息
    @GET("review/user/recent/v2/works.json")
    Observable<UserCareerWorksVO> getUserRecentMarkWork(
            @Query("userId") long commentId);

    //用户UGC数量
    @GET("review/user/{userId}/v1/ugcCount.json")
    Observable<UserFeed> getUserUgcCount(
            @Path("userId") long userId);

    //标记数量排名
    @GET("review/user/marked/count/rank.json")
    Observable<UserCareerRank> getUserMarkedRank(
            @Query("userId") long userId);

    //视频计数增加
    @GET("mmdb/movie/video/count/plus.json")
    Observable<PlusVo> videoCountPlus(
            @Query("videoId") long videoId,
            @Query("type") int type);

}
