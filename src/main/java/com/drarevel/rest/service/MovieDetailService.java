package com.drarevel.rest.service;

import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.TvPlayVo;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.HotTopicEntryVO;
import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVoModel;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.MovieRedPackageModel;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.MovieReputationVo;
import com.drarevel.rest.model.moviedetail.ReviewTips;
import com.drarevel.rest.model.moviedetail.ShowSuccessBean;
import com.drarevel.rest.model.moviedetail.ViewedSuccessBean;
import com.drarevel.rest.model.moviedetail.WishUserVo;
import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 操作电影详情相關数据
 */
public interface MovieDetailService {

    // 点击卡片请求
    @GET("mmdb/movie/movieCard.json")
    Observable<MovieModel> getMovieCardDetail(
            @Query("movieId") long movieId);

    // 周边
    @GET("mallpro/v2/movie/{movieId}/deals.json")
    Observable<CartoonListBean> getMovieCartoonRequest(
            @Path("movieId") long movieId,
            @Header("needAuthorization") boolean needAuthorization);

    // 返回评分提示
    @POST("review/comment/movie/{movieId}/rule/tips.json")
    Observable<ReviewTips> getScoreTips(
            @Path("movieId") long movieId,
            @Header("needAuthorization") boolean needAuthorization);

    @POST("review/user/movie/{movieId}/viewed.json")
    Observable<ViewedSuccessBean> postMovieViewed(
            @Path("movieId") long movieId,
            @Header("needAuthorization") boolean needAuthorization);

    // 删除我看过
    @DELETE("review/user/movie/{movieId}/viewed.json")
    Observable<ViewedSuccessBean> deleteMovieViewed(
            @Path("movieId") long movieId,
            @Query("commentId") long commentId,
            @Header("needAuthorization") boolean needAuthorization);

    // 查询分集
    @GET("mmdb/movie/{movieId}/episodes.json")
    Observable<TvPlayVo> getTvPlayRequest(
            @Path("movieId") long movieId,
            @Query("simplify") boolean simplify,
            @Query("all") boolean all);

    // 电影详情
    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieFake> getMovieDetail(
            @Path("movieId") long movieId,
            @Query("refer") String refer);

    // 电影详情
    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieFake> getMovieDetail(
            @Path("movieId") long movieId,
            @Query("refer") String refer,
            @Query("extra") boolean major);

    // 电影基础信息
    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieFake> getMovieBasicInfo(
            @Path("movieId") long movieId,
            @Query("refer") String refer,
            @Query("originType") Boolean originType);

    // 影片票房
    @GET("mmdb/movie/{movieId}/feature/v1/mbox.json")
    Observable<MovieBox> getMovieBox(
            @Path("movieId") long movieId);

    // 实时数据
    @GET("review/realtime/data.json")
    Observable<MovieRealtimeData> getRealTimeData(
            @Query("movieId") long movieId);

    // 演职人员
    @GET("mmdb/v9/movie/{movieId}/celebrities.json")
    Observable<ListActor> getMovieActorList(
            @Path("movieId") long movieId,
            @Query("showPromotion") boolean showPromotion);

    // 荣誉榜
    @GET("mmdb/movie/{movieId}/feature/honors.json")
    Observable<HonorAchiveVo> getMovieHonor(
            @Path("movieId") long movieId);

    // 专业影评
    @GET("mmdb/comments/major/v2/info/{movieId}.json")
    Observable<MajorCommentsPreview> getMovieMajorComment(
            @Path("movieId") long movieId);

    // 票房截图
    @GET("mmdb/support/box/detail/screenshot.json")
    Observable<MovieBoxScreenShot> getMovieBoxScreenShot(
            @Query("movieId") long id);

    // 优惠券信息
    @GET("mmdb/support/movie/detail/coupon.json")
    Observable<CouponInfo> getCouponInfo(
            @Query("movieId") long movieId);

    // 红包
    @GET("market/chief/bonus/activity.json")
    Observable<MovieRedPackageModel> getMovieRedPackage(
            @Query("movieId") long movieId);

    // 发行方
    @GET("mmdb/movie/distribution.json")
    Observable<DistributionVo> getDistrobutionList(
            @Query("movieId") long movieId);

    // 相关电影
    @GET("mmdb/movie/{movieId}/feature/v2/list.json")
    Observable<List<Feature>> getMovieRelated(
            @Path("movieId") long movieId);

    // 热门话题
    @GET("mmdb/support/hotTopic/list.json")
    Observable<HotTopicEntryVO> getHotTopicList(
            @Query("movieId") long movieId);

    // 按类型查询标记数量
    @GET("review/v2/user/marked/movie/count.json")
    Observable<RecordCount> getTimeOrderRecordCount(
            @Query("movieId") long id,
            @Query("type") int type,
            @Query("otherUserId") long userId);

    // 看过记录和想看
    @GET("review/user/{userId}/marked/movie/count.json")
    Observable<RecordCount> getRecordCount(
            @Path("userId") long userId);

    // ugc纠错信息
    @GET("mmdb/error/correct/ugc/{id}/entry.json")
    Observable<UGCSwitchs> getUGCEntrance(
            @Path("id") long movieId,
            @Query("type") String movieShown);

    // 宣传区域
    @GET("mmdb/support/movie/publicity/v2/area.json")
    Observable<MoviePublicityAreaVoModel> getMoviePublicityArea(
            @Query("movieId") long movieId);

    @GET("mmdb/movie/reputation.json")
    Observable<MovieReputationVo> getMovieReputation(
            @Query("movieId") long movieId);

    // 电影口碑
    @GET("mmdb/movie/v2/reputation.json")
    Observable<MovieNewReputation> getMovieV2Reputation(
            @Query("movieId") long movieId);

    // 取消想看的演出
    @POST("https://shows.example/maoyansh/myshow/ajax/newFavor/cancelFavor")
    Observable<ShowSuccessBean> removeWishShow(@Body Map<Object, Object> params);

    // 删除看过的演出
    @POST("https://shows.example/api/mobile/comment/remove")
    Observable<ShowSuccessBean> removeSeenShow(@Body Map<String, Long> params);

    // 添加想看状态图标
    @FormUrlEncoded
    @POST("mmdb/core/publicity/wish/addStatusIcon.json")
    Observable<SuccessBean> postWishStatus(@Field("movieId") long movieId, @Field("iconId") long iconId);

    // 想看用户记录
    @GET("review/movie/wish/records.json")
    Observable<WishUserVo> getWishUserData(@Query("movieId") long movieId);

}
