/*
 * Provider contract that maps the trade module's navigation onto the host app. String methods
 * return route identifiers for pages. Intent-returning methods build intents for the caller to
 * start. Void methods (cashier, login, logout, risk verification, map, movie tab) carry out the
 * action with the Activity or Context they are given.
 */
package com.meituan.android.movie.tradebase.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntDef;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouteTarget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MovieIRouterConfig extends IProvider {
    String hotList();

    String orderCenterTab();

    //支付界面
    int TYPE_SEAT = 0; //选座 正常流程
    int TYPE_DEAL = 1; //优惠套餐
    @IntDef({TYPE_SEAT, TYPE_DEAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface OrderType {

    }

    //选座页面
    String selectSeat();

    String payDeal();

    String seatOrderDetail();

    String dealOrderDetail();

    String payDiscountCard();

    String seatPayResult();

    String dealPayResult();

    String discountCardPayResult();

    String openCashier();

    String paySeat();

    String movieMain();

    String giftCard();

    String moreMerchantList();

    String movieCinemaList();

    String poiCinema();

    String fansMeeting();

    String webPageUrlParamKey();

    String capture();

    String riskVerify();

    void goToMovieTab(int tab);

    void cashier(Activity activity, String orderId, String token, @OrderType int orderType, String paySource);

    Intent orderDetailCommentDetail(long dealId, boolean isFromDetail);

    /**
     * Unlike the Intent-returning overload, this one returns nothing and takes a Context, so the
     * implementation acts on it directly instead of handing back an Intent.
     */
    void orderDetailCommentDetail(Context context, long poiId, long orderId, boolean isGoods);

    String orderDetailCommentShare();

    Intent orderListIntent(int tab);

    Intent trailerIntent(long movieId, long source);

    Intent movieReview(long movieId);

    Intent orderDetailCommentShare(long dealId, long orderId, int isSharePoint, long poiid);

    Intent movieDetailIntent(long id, String source);

    Intent onlineMovieDetail(long id);

    Intent cinemaDetailIntent(MovieCinema cinema);

    Intent vodPayResult(long orderId);

    Intent webPageIntent(String url);

    Intent xiaomiWalletInfo(Context context);

    Intent fansMeetingShare(String fansMeetingDetailUrl);

    void startRiskVerify(Activity context, String token, String orderId, String ticket, MovieRouteTarget target);

    void login(Activity context, MovieLoginStateListener listener);

    void jumpToMap(Activity activity, MovieCinema movieCinema);

    Intent goToSelectCityPage(Context context, String activityName);

    Intent goToSearchCinemaPage(Context context, long movieId, String movieName, String cinemaIds, int accessFrom);

    void logout(Activity activity);

    Intent movieWishShare2(Context context, long movieId, long wishNum);
}
