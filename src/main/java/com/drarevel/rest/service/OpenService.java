package com.drarevel.rest.service;

import com.google.gson.JsonObject;
import com.drarevel.rest.model.BoxOffice;
import com.drarevel.rest.model.ConfigValue;
import com.drarevel.rest.model.VersionInfoVO;
import com.drarevel.rest.model.community.UserWithData;
import com.drarevel.rest.model.movielib.MoviesVO;
import com.meituan.movie.model.datarequest.account.bean.WXToken;
import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

/**
 * 操作开放平台的接口
 */
public interface OpenService {

    // 版本更新
    @GET("https://updates.example/api/v2/appstatus")
    Observable<VersionInfoVO> getAppUpdateInfo(
            @Query("type") String type,
            @Query("name") String name,
            @Query("version") String version,
            @Query("channel") String channel,
            @Query("userid") String userid);

    // 配置项
    @GET("https://mobile-config.example/config/v1/keyvalue.json?appname=movie&platform=android")
    Observable<ConfigValue>  getConfigValue(@Query("version") String version);

    // 获取上映提醒
    @GET("https://notices.example/dianying/notice/movies.json")
    Observable<MoviesVO> getReleaseRemind(@Query("deviceId") String deviceId);

    // 获得验证码
    @FormUrlEncoded
    @POST("https://account.example/user/sendnew2")
    Observable<JsonObject> getVerificationCode(@FieldMap Map<String, String> map);

    // 绑定验证号
    @FormUrlEncoded
    @POST("https://account.example/user/verifynew2")
    Observable<JsonObject> bindVerification(
            @Field("mobile") String mobile,
            @Field("uuid") String uuid,
            @Field("token") String token,
            @Field("verifycode") String verifycode);

    // 获取用户信息
    @GET("https://account.example/user/info")
    Observable<UserWithData> getUserInfoRequest(@Header("token") String token);

    // 获取微信token
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WXToken> getWXToken(@Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grant_type);


    // 引导流信息
    @GET("https://guide.example/newGuide/share/{movieId}.json")
    Observable<GuideShareBean> getGuideShareInfo(@Path("movieId") String movieId,
            @Query("token") String token);

    // 获取票房
    @GET("mmdb/support/boxOffice/boxDaily.json")
    Observable<BoxOffice> getBoxOfficeData();

}
