/*
 * Supplies the routes and navigation actions that the movie trade module asks its host app for.
 * Most methods return fixed route strings on one of two app schemes, others build view Intents,
 * and a few act at once: login, logout, cashier launch, map view, comment dialog and tab switch.
 * The class keeps no state of its own beyond two scheme constants. webPageIntent is the one shared
 * path: it keeps the app's own links as they are and wraps any other link in the in-app web route,
 * and cinemaDetailIntent reuses it.
 */
package com.sankuai.movie.trade.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.pay.cashier.PaymentLauncher;
import com.drarevel.android.presentation.comment.CommentDetailDialogFragment;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.GoToMovieTabModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.FragmentUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouteTarget;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.notify.AccountNotifyManager;
import com.sankuai.movie.permission.PermissionHelper;

import java.util.HashMap;

public class MovieRouterConfigImpl implements MovieIRouterConfig {

    /**
     * Scheme for most route strings here, and one of the two schemes webPageIntent keeps as an
     * in-app link.
     */
    public static final String DEFAULT_SCHEME = "meituanmovie";

    /**
     * Second in-app scheme; webPageIntent matches it without regard to case, just as it does
     * DEFAULT_SCHEME.
     */
    public static final String DEFAULT_SCHEME2 = "drarevel";

    @Override
    public void init(Context context) {
    }

    @Override
    public String moreMerchantList() {
        return null;
    }

    @Override
    public String riskVerify() {
        return "";
    }

    @Override
    public void startRiskVerify(Activity activity, String s, String s2, String s3,
                                MovieRouteTarget movieRouteTarget) {
    }

    @Override
    public String capture() {
        return "";
    }

    @Override
    public String payDeal() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/deal/pay";
    }

    @Override
    public String orderDetailCommentShare() {
        return DEFAULT_SCHEME2 + "://tickets.example/moviecomment_share";
    }

    @Override
    public String paySeat() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/submitorder?orderId";
    }

    @Override
    public String seatOrderDetail() {
        return DEFAULT_SCHEME + "://www.movie.example/mine/orderlist/seatorder?orderId=xxx";
    }

    @Override
    public String dealOrderDetail() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/deal_order_detail?orderId=xxx";
    }

    @Override
    public String selectSeat() {
        return DEFAULT_SCHEME + "://www.movie.example/reserve?seqNo=xxx&scheduleDate=xxx";
    }

    @Override
    public String openCashier() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/pay/opencashier?tradeno=xx&pay_token=xx";
    }

    @Override
    public String seatPayResult() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/seat_pay_result?orderId=xxx";
    }

    @Override
    public String dealPayResult() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/deal/pay_result";
    }

    @Override
    public String discountCardPayResult() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/emember_card_status_result?applyOrderId=xx&ememberCardId=xx&openDiscountCardPageId=xx";
    }

    @Override
    public String payDiscountCard() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/buydiscountcard?tradeno=xx&pay_token=xx&applyOrderId=xx&ememberCardId=xx";
    }

    @Override
    public String orderCenterTab() {
        return null;
    }

    @Override
    public Intent orderDetailCommentDetail(long movieId, boolean showInput) {
        return null;
    }

    @Override
    public Intent orderDetailCommentShare(long movieId, long cinemaId, int score, long orderId) {
        return null;
    }

    @Override
    public String giftCard() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/pay/point/card";
    }

    /**
     * movieMain and hotList return the same filmlist route, so both entries open one page.
     */
    @Override
    public String movieMain() {
        return DEFAULT_SCHEME + "://www.movie.example/filmlist";
    }

    @Override
    public String hotList() {
        return DEFAULT_SCHEME + "://www.movie.example/filmlist";
    }

    @Override
    public String movieCinemaList() {
        return DEFAULT_SCHEME + "://www.movie.example/movie_schedule?id=xxx&date=xxx&nm=xxx&inner=1";
    }

    @Override
    public String poiCinema() {
        return DEFAULT_SCHEME + "://www.movie.example/cinema?id=xxx&movieId=xxx&scheduleDate=xxx";
    }

    @Override
    public String fansMeeting() {
        return DEFAULT_SCHEME + "://www.movie.example/movie/fans_meeting?cinemaId=xxx";
    }

    /**
     * Query key that carries a wrapped link; it matches the "url" key that webPageIntent appends
     * when it wraps an outside link.
     */
    @Override
    public String webPageUrlParamKey() {
        return "url";
    }

    @Override
    public Intent onlineMovieDetail(long movieId) {
        return null;
    }

    /**
     * Passes an empty string as the first argument and hands the movie and video ids through as
     * they are.
     */
    @Override
    public Intent trailerIntent(long moiveId, long videoId) {
        return MovieIntents.openMovieVideo("", moiveId, videoId);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing copy of the target in the
     * task, so going back to the list does not stack a second one.
     */
    @Override
    public Intent orderListIntent(int status) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(MovieIntents.buildUri("orderlist", new String[]{"type", "0", "logictype", "0"}));
        return intent;
    }

    /**
     * String.format with no arguments returns the text unchanged. appendQueryParameter encodes
     * each value, so id 42 and name "A B" give .../movie?id=42&nm=A%20B.
     */
    @Override
    public Intent movieDetailIntent(long movieId, String movieName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("meituanmovie://www.movie.example/movie")).buildUpon()
                .appendQueryParameter("id", String.valueOf(movieId))
                .appendQueryParameter("nm", movieName)
                .build());
    }

    /**
     * Both branches set isTrade=true on the Intent. getScheme returns null for a scheme-less
     * string, and equalsIgnoreCase(null) is false, so such input is wrapped like an outside link.
     */
    @Override
    public Intent webPageIntent(String url) {
        Uri uri = Uri.parse(url);
        if (DEFAULT_SCHEME.equalsIgnoreCase(uri.getScheme()) || DEFAULT_SCHEME2.equalsIgnoreCase(uri.getScheme())) {
            // A link on either app scheme is sent on unchanged, query included.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("isTrade", true);
            return intent;
        } else {
            // Links outside the app's own schemes open in the in-app web page
            uri = Uri.parse(String.format(DEFAULT_SCHEME + "://www.movie.example")).buildUpon()
                    .appendEncodedPath("web")
                    .appendQueryParameter("url", url)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra("isTrade", true);
            return intent;
        }
    }

    @Override
    public Intent cinemaDetailIntent(MovieCinema cinema) {
        // The https link is on neither app scheme, so webPageIntent wraps it in the web route.
        // cinema must not be null.
        return webPageIntent(String.format("https://m.tickets.example/cinemadetailpage/%s", cinema.cinemaId));
    }

    @Override
    public void jumpToMap(final Activity activity, final MovieCinema cinema) {
        // Nothing is read until the Runnable runs inside PermissionHelper.runWithPermission, so
        // location and cinema fields are taken at that moment.
        PermissionHelper.runWithPermission(activity, new Runnable() {
            @Override
            public void run() {
                // Points are "lat,lng" strings, for example 31.2 and 121.5 give "31.2,121.5".
                String cinemaPoint = cinema.lat + "," + cinema.lng;
                MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
                // With no known location, localPoint is an empty string and not null.
                String localPoint = location == null ? "" : location.getLatitude() + "," + location.getLongitude();
                // Removes brackets but keeps the text inside, so "Star (East)" becomes "Star
                // East". A null name becomes "".
                String name = cinema.name != null ? cinema.name.replace("(", "").replace(")", "") : "";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("meituanmovie://www.movie.example/cinema_postiion"));
                intent.putExtra("cinemaPoint", cinemaPoint);
                intent.putExtra("localPoint", localPoint);
                intent.putExtra("name", name);
                // City comes from the AccountService singleton, not from the cinema.
                intent.putExtra("cityName", AccountService.getInstance().getUserCityName());
                intent.putExtra("id", cinema.cinemaId);
                intent.putExtra("cinema_addr", cinema.addr);
                activity.startActivity(intent);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public Intent movieReview(long movieId) {
        return MovieIntents.openMovieScore(movieId);
    }

    @Override
    public Intent movieWishShare2(Context context, long movieId, long score) {
        // type and shareType are both set to 1. The Intent returned is whatever the MediumRouter
        // service loaded for this context builds from these params.
        final MediumRouter.ShareCardParams params = new MediumRouter.ShareCardParams();
        params.movieId = movieId;
        params.type = 1;
        params.shareType = 1;
        // Callers pass the signed-in user's id as the third argument.
        params.userId = score;
        return ServiceLoaderFacade.load(context, MediumRouter.class).shareCard(params);
    }

    @Override
    public void login(Activity activity, MovieLoginStateListener loginStateListener) {
        // Subscribes with two action objects built from the listener. Success and error results
        // reach the listener through the helpers below.
        UserCenter.getInstance(activity)
                .userObservable(activity)
                .subscribe(new LoginSuccessAction(loginStateListener), new LoginErrorAction(loginStateListener));
    }

    /**
     * Reports state 1 for any signed-in user; the listener gets no user details.
     */
    static void onLoginSucceeded(MovieLoginStateListener loginStateListener, User user) {
        loginStateListener.onLoginStateChanged(1);
    }

    /**
     * Reports state 2 whatever the error, so the listener cannot tell failure causes apart.
     */
    static void onLoginFailed(MovieLoginStateListener loginStateListener, Throwable ignored) {
        loginStateListener.onLoginStateChanged(2);
    }

    @Override
    public void logout(final Activity activity) {
        AccountService service = AccountService.getInstance();
        // With no AccountService instance the request params are null, and a LogoutInfo is still
        // sent.
        HashMap params = service != null ? service.buildRequestParams() : null;
        LogoutInfo.DefaultData defaultData = new LogoutInfo.DefaultData("MovieRouterConfigImpl 登出");
        LogoutInfo value = new LogoutInfo("com.sankuai.movie", defaultData, params);
        // The logout itself is done by AccountNotifyManager; this method only builds its input.
        AccountNotifyManager.getInstance().logout(value);
    }

    @Override
    public void cashier(Activity activity, String tradeNo, String payToken, int paySource, String extraInfo) {
        // Hands the trade number, pay token and pay source to PaymentLauncher, which starts
        // payment from the given activity.
        PaymentLauncher.launch(activity, tradeNo, payToken, paySource);
    }

    @Override
    public Intent fansMeetingShare(String shareId) {
        // shareId goes into the encoded seqNo query value.
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse(DEFAULT_SCHEME + "://www.movie.example/merchant/fans_meeting_share").buildUpon()
                        .appendQueryParameter("seqNo", shareId)
                        .build());
    }

    @Override
    public Intent vodPayResult(long orderId) {
        // The order id is written in decimal, so 1001 gives .../vod/payresult?orderId=1001.
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse(DEFAULT_SCHEME + "://www.movie.example/movie/vod/payresult").buildUpon()
                        .appendQueryParameter("orderId", String.valueOf(orderId))
                        .build());
    }

    @Override
    public void orderDetailCommentDetail(Context context, long id, long tag, boolean b) {
        // The dialog needs a support fragment manager, so a context that does not resolve to a
        // FragmentActivity makes the call return quietly with nothing shown.
        Activity activity = CommentUtils.findActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        Bundle arguments = new Bundle();
        // id becomes the movie id and tag the comment id. The dialog opens with movie info and the
        // input box both hidden.
        arguments.putLong("movieid", id);
        arguments.putLong("commentid", tag);
        arguments.putInt(" ugc_type", 11);
        arguments.putBoolean("show_movie_info", false);
        arguments.putBoolean("show_input", false);
        FragmentUtils.findOrAddFragment(((FragmentActivity) activity).getSupportFragmentManager(),
                CommentDetailDialogFragment.class, arguments);
    }

    @Override
    public void goToMovieTab(int index) {
        // Posts the tab index on the event bus stream; whatever observes that stream does the
        // switch, and the caller gets no result back.
        BusApiFactory.createProxy(EventStreams.class).observeGoToMovieTab().post(new GoToMovieTabModel(index));
    }

    @Override
    public Intent goToSearchCinemaPage(Context context, long movieId, String movieName, String date, int hasScheduleDate) {
        // The Intent has data but no action. searchType is always "2", so movie 7 named "X" on a
        // date D gives ...search?searchType=2&movieId=7&movieName=X&movieDate=D.
        String urlPrefix = "drarevel://tickets.example/vertical/search";
        Uri.Builder builder = Uri.parse(urlPrefix).buildUpon();

        builder.appendQueryParameter("searchType", "2");
        builder.appendQueryParameter("movieId", String.valueOf(movieId));
        builder.appendQueryParameter("movieName", movieName);
        builder.appendQueryParameter("movieDate", date);

        Intent intent = new Intent();
        intent.setData(builder.build());

        return intent;
    }

    @Override
    public Intent goToSelectCityPage(Context context, String cityName) {
        // Explicit Intent bound to CityListActivity through the caller's context; the current city
        // name goes in the cityName extra.
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("cityName", cityName);
        return intent;
    }

    @Override
    public Intent xiaomiWalletInfo(Context context) {
        // Fixed view Intent on the second scheme with no query.
        Uri uri = Uri.parse("drarevel://tickets.example/movie/xiaomiwallet");
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
