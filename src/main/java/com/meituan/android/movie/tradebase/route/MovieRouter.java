/*
 * Builds Android Intents, and starts a few flows, that lead to movie trade pages: cinema lists,
 * seat selection, payment, orders, derivative goods, comments and web pages. Page addresses come
 * either from a MovieIRouterConfig or from string resources; the config is loaded once through
 * ServiceLoaderFacade and cached in a static field. Parameterised routes go through
 * buildParamsIntent and then buildUriIntent, which put the parameters in the query and add
 * inner=1. Most public Intent methods finally pass their Intent through routeIntent, which may
 * swap the address for one configured through CopyWriterHelper. Most methods first offer the call
 * to PatchProxy under their own id, and run their body only when no redirect is reported.
 */
package com.meituan.android.movie.tradebase.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieIRouterConfig;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 包括若干个工具方法，便于页面跳转
 */
public final class MovieRouter {
    /**
     * Filled lazily by getRouterConfig with the first non-null service it loads; it is public and
     * static, so every caller shares it until it is replaced.
     */
    public static MovieIRouterConfig routerConfig;
    /**
     * Handed to every PatchProxy.isSupport and accessDispatch call in the class, together with the
     * argument array and the method's id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 电影的影院列表
     *
     * @param context
     * @param movieId
     * @param inner   未使用
     * @return
     */
    public static Intent movieCinemaListIntent(Context context, long movieId, int inner) {
        // Arguments are boxed into an array for PatchProxy. When isSupport reports a redirect for
        // this id, the dispatched result is returned and the body is skipped; the later methods
        // follow the same pattern.
        Object[] args = {context, new Long(movieId), 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14467884)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14467884);
        } else {
            // The inner argument is not read: the route always carries inner=1 and hideMovieInfo=0
            // next to movieId. Because inner is already present, buildUriIntent adds no second
            // one.
            return routeIntent(context, buildParamsIntent(getRouterConfig(context).movieCinemaList(), "movieId", movieId, "inner", 1, "hideMovieInfo", 0));
        }

    }


    /**
     * 影院主页
     *
     * @param cinemaId
     */
    public static Intent poiCinemaIntent(Context context, long cinemaId) {
        Object[] args = {context, new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4509216)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4509216);
        } else {
            // Only cinemaId is passed, so buildUriIntent appends inner=1. For example, cinemaId 7
            // gives the poiCinema address with cinemaId=7 and inner=1 in its query, in HashMap
            // order.
            return routeIntent(context, buildParamsIntent(getRouterConfig(context).poiCinema(), "cinemaId", cinemaId));
        }
    }

    /**
     * 影院主页
     *
     * @param cinemaId 影院id
     * @param shopId   门店id
     * @param poiId    poiId
     * @return intent
     */
    public static Intent cinemaShopPoiIntent(Context context, long cinemaId, long shopId, long poiId) {
        Object[] args = {context, new Long(cinemaId), new Long(shopId), new Long(poiId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1441282)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1441282);
        } else {
            // Unlike the other poiCinema methods, this result is not passed through routeIntent,
            // so no CopyWriterHelper replacement applies to it.
            return buildParamsIntent(getRouterConfig(context).poiCinema(), "cinemaId", cinemaId, "shopId", shopId, "poiId", poiId);
        }
    }

    /**
     * 影院排期列表
     *
     * @param cinemaId 影院id
     * @param shopId   门店id
     * @param poiId    poiId
     * @param movieId  电影id
     * @param date     日期
     */
    public static Intent cinemaMovieDateIntent(Context context,
                                               long cinemaId, long shopId, long poiId,
                                               long movieId, String date) {
        Object[] args = {context, new Long(cinemaId), new Long(shopId), new Long(poiId), new Long(movieId), date};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9317764)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9317764);
        } else {
            // Uses the same poiCinema address as poiCinemaIntent, with the movie and the date
            // added. A null date becomes the string "null" through String.valueOf in
            // buildParamsIntent.
            return routeIntent(context, buildParamsIntent(getRouterConfig(context).poiCinema(),
                    "cinemaId", cinemaId,
                    "shopId", shopId,
                    "poiId", poiId,
                    "movieId", movieId,
                    "date", date,
                    "inner", 1));
        }
    }

    /**
     * 选座
     *
     * @param seqNo    排期
     * @param date     日期
     * @param cinemaId 未使用
     */
    public static Intent selectSeatIntent(Context context, String seqNo, String date, long cinemaId) {
        Object[] args = {context, seqNo, date, 0L};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2156748)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2156748);
        } else {
            //cinemaId固定传入0
            HashMap<String, String> params = new HashMap<String, String>();
            // The map goes straight to buildUriIntent. That method clears any query already in the
            // selectSeat address and adds inner=1, so the result holds these four keys plus inner.
            params.put("seqNo", seqNo);
            params.put("date", date);
            params.put("sale", "true");
            params.put("cinemaId", "0");
            return routeIntent(context, buildUriIntent(getRouterConfig(context).selectSeat(), params));
        }
    }

    /**
     * 带有cinemaId和poiId的 选座
     *
     * @param seqNo    排期
     * @param date     日期
     * @param cinemaId 影院
     */
    public static Intent selectSeatWithPoiIntent(Context context, String seqNo, String date, long cinemaId, long poiId) {
        Object[] args = {context, seqNo, date, new Long(cinemaId), new Long(poiId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7166560)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7166560);
        } else {
            // Same parameters as selectSeatIntent, except that cinemaId carries the given value
            // and poiId is added, both as decimal strings.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("seqNo", seqNo);
            params.put("date", date);
            params.put("sale", "true");
            params.put("cinemaId", String.valueOf(cinemaId));
            params.put("poiId", String.valueOf(poiId));
            return routeIntent(context, buildUriIntent(getRouterConfig(context).selectSeat(), params));
        }
    }

    public static Intent selectSeatFromListIntent(Context context, long cinemaId, long poiId, PList list) {
        Object[] args = {context, new Long(cinemaId), new Long(poiId), list};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13283664)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13283664);
        } else {
            // Needs a non-null list, of which only seqNo and date are used. The call also runs
            // selectSeatWithPoiIntent's own PatchProxy check.
            return MovieRouter.selectSeatWithPoiIntent(context, list.seqNo, list.date, cinemaId, poiId);
        }
    }


    public static Intent paySeatIntent(Context context, long orderId, long poiId) {
        Object[] args = {context, new Long(orderId), new Long(poiId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10420789)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10420789);
        } else {
            // The poi id is sent under the key poi_id, not poiId as on the seat-selection routes,
            // so the receiving page reads that spelling.
            return routeIntent(context, buildParamsIntent(getRouterConfig(context).paySeat(), "orderId", orderId, "poi_id", poiId));
        }
    }

    /**
     * 订单详情
     *
     * @param orderId
     * @return
     */
    public static Intent seatOrderDetailIntent(Context context, long orderId) {
        Object[] args = {context, new Long(orderId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9788395)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9788395);
        } else {
            // orderId is the only parameter given; buildUriIntent adds inner=1 and clears any
            // query already in the seatOrderDetail address.
            return routeIntent(context, buildParamsIntent(getRouterConfig(context).seatOrderDetail(), "orderId", orderId));
        }
    }

    /**
     * 团购列表
     *
     * @param cinemaId
     * @return
     */
    public static Intent dealListIntent(Context context, long cinemaId) {
        Object[] args = {context, new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9486065)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9486065);
        } else {
            // The deal-list address comes from a string resource rather than from the router
            // config. appendQueryParameter keeps any query the resource already has, unlike
            // buildUriIntent, and no inner parameter is added.
            Uri data = Uri.parse(context.getString(R.string.movieUrlOfDealList)).buildUpon()
                    .appendQueryParameter("cinemaId", String.valueOf(cinemaId)).build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return routeIntent(context, intent);
        }
    }

    /**
     * 支付订单
     *
     * @param dealId
     * @return
     */
    public static Intent dealOrderIntent(Context context, long dealId, long cinemaId) {
        Object[] args = {context, new Long(dealId), new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14329919)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14329919);
        } else {
            String uri = context.getString(R.string.movieUrlOfDealOrder);
            // The login session is loaded on each call. The keys here are lower case (cinemaid,
            // dealid, phonenumber), unlike the camel-case keys used elsewhere in the class.
            ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
            Uri data = Uri.parse(uri).buildUpon()
                    .appendQueryParameter("cinemaid", String.valueOf(cinemaId))
                    .appendQueryParameter("dealid", String.valueOf(dealId))
                    .appendQueryParameter("phonenumber", String.valueOf(loginSession.getMobile()))
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return routeIntent(context, intent);
        }
    }

    /**
     * 周边检索
     *
     * @param context      上下文对象
     * @param cinemaId     影院id
     * @param pageType     页面类型
     * @param categoryIds  l类目集合
     * @param skuId        落地商品Id
     */
    public static Intent derivativeSkuIntent(Context context, long movieOrderId, long cinemaId,
                                             int pageType, int categoryIds, long skuId, long selectedSkuId,
                                             int count, int addressId) {
        Object[] args = {context, 0L, new Long(cinemaId), pageType, categoryIds, new Long(skuId),
                0L, 0, 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 84673)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 84673);
        } else {
            // Only pageType, categoryIds, skuId (sent as parentId) and cinemaId reach the query
            // from the arguments. movieOrderId, selectedSkuId, count and addressId are sent as the
            // fixed string "0", and businessType=peripheral is added.
            Uri data = Uri.parse(context.getString(R.string.movieUrlOfDerivativeSkuNew)).buildUpon()
                    .appendQueryParameter("pageType", String.valueOf(pageType))
                    .appendQueryParameter("movieOrderId", "0")
                    .appendQueryParameter("categoryId", String.valueOf(categoryIds))
                    .appendQueryParameter("parentId", String.valueOf(skuId))
                    .appendQueryParameter("cinemaId", String.valueOf(cinemaId))
                    .appendQueryParameter("selectedSkuId", "0")
                    .appendQueryParameter("count", "0")
                    .appendQueryParameter("addressId", "0")
                    .appendQueryParameter("hideLoading", "true")
                    .appendQueryParameter("isTransparent", "true")
                    .appendQueryParameter("businessType", "peripheral")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return routeIntent(context, intent);
        }
    }

    /**
     * 操作周边商品详情页面
     *
     * @param context        上下文对象
     * @param movieOrderId   movieOrderId
     * @param cinemaId       影院id
     * @param pageType       页面类型
     * @param parentId       落地商品Id
     * @param commoditySkuId 选中的SKUId
     * @param count          选中的购买份数
     * @param addressId      地址Id
     */
    public static Intent derivativeSkuDetailIntent(Context context, long movieOrderId, long cinemaId,
                                                   int pageType, int categoryIds, long parentId, long commoditySkuId,
                                                   int count, int addressId) {
        Object[] args = {context, new Long(movieOrderId), new Long(cinemaId), pageType, categoryIds, new Long(parentId),
                new Long(commoditySkuId), count, addressId};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8984238)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8984238);
        } else {
            // Uses the same resource address as derivativeSkuIntent, but every argument is sent,
            // commoditySkuId as selectedSkuId. There is no businessType parameter here.
            Uri data = Uri.parse(context.getString(R.string.movieUrlOfDerivativeSkuNew)).buildUpon()
                    .appendQueryParameter("pageType", String.valueOf(pageType))
                    .appendQueryParameter("movieOrderId", String.valueOf(movieOrderId))
                    .appendQueryParameter("categoryId", String.valueOf(categoryIds))
                    .appendQueryParameter("parentId", String.valueOf(parentId))
                    .appendQueryParameter("cinemaId", String.valueOf(cinemaId))
                    .appendQueryParameter("selectedSkuId", String.valueOf(commoditySkuId))
                    .appendQueryParameter("count", String.valueOf(count))
                    .appendQueryParameter("addressId", String.valueOf(addressId))
                    .appendQueryParameter("hideLoading", "true")
                    .appendQueryParameter("isTransparent", "true")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return routeIntent(context, intent);
        }
    }

    public static Intent derivativeAddressIntent(Context context, long addressId) {
        Object[] args = {context, new Long(addressId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4013738)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4013738);
        } else {
            // addressId is sent as selectedAddressId. The flags mrn_navSetBanned, isPresent,
            // isTransparent and hideLoading are always the string true.
            Uri data = Uri.parse(context.getString(R.string.movieUrlOfDerivativeSkuAddress)).buildUpon()
                    .appendQueryParameter("selectedAddressId", String.valueOf(addressId))
                    .appendQueryParameter("mrn_navSetBanned", "true")
                    .appendQueryParameter("isPresent", "true")
                    .appendQueryParameter("isTransparent", "true")
                    .appendQueryParameter("hideLoading", "true")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return routeIntent(context, intent);
        }
    }

    /**
     * 我的券
     *
     * @return
     */
    public static Intent mineVoucherIntent(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12511332)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12511332);
        } else {
            // buildUpon().build() leaves the resource address unchanged, and no parameters are
            // added; routeIntent may still replace the address.
            Uri uri = Uri.parse(context.getString(R.string.movieMineVoucher)).buildUpon()
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return routeIntent(context, intent);
        }
    }

    /**
     * 影迷见面会
     */
    public static Intent fansMeetingIntent(Context context, long cinemaId) {
        Object[] args = {context, new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3089976)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3089976);
        } else {
            return routeIntent(context, buildParamsIntent(getRouterConfig(context).fansMeeting(), "cinemaId", cinemaId));
        }
    }

    /**
     * 预告片页面
     *
     * @param movieId  movieId
     * @param cinemaId 未使用，固定传入0
     */
    public static Intent trailerIntent2(Context context, long movieId, long cinemaId) {
        Object[] args = {context, new Long(movieId), 0L};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13809125)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13809125);
        } else {
            // Intents built by the config rather than by buildUriIntent get no automatic inner
            // parameter, but they still pass through routeIntent.
            return routeIntent(context, getRouterConfig(context).trailerIntent(movieId, 0L));
        }
    }

    /**
     * 订单列表页面
     */
    public static Intent orderListIntent2(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13822814)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13822814);
        } else {
            // The config is always asked for the order list with 0, and its Intent is then routed.
            return routeIntent(context, getRouterConfig(context).orderListIntent(0));
        }
    }

    /**
     * 电影详情页
     *
     * @param movieId  movieId
     * @param dateTime dateTime
     */
    public static Intent movieDetailIntent2(Context context, long movieId, String dateTime) {
        Object[] args = {context, new Long(movieId), dateTime};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4651887)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4651887);
        } else {
            return routeIntent(context, getRouterConfig(context).movieDetailIntent(movieId, dateTime));
        }
    }

    /**
     * Switches the main page to its movie tab at the given index.
     */
    public static void startMovieListActivity(Context context, int tab) {
        // Returns nothing and performs the switch through the router config. This method has no
        // PatchProxy check.
        getRouterConfig(context).goToMovieTab(tab);
    }

    /**
     * The movie list page; an empty url opens the hot list.
     */
    public static Intent getMovieListIntent(Context context, String url) {
        // A given url and the hot-list address both take the passThroughIntent path. Either way
        // the Intent ends in the config's webPageIntent and then in routeIntent.
        return passThroughIntent(context, TextUtils.isEmpty(url) ? getRouterConfig(context).hotList() : url);
    }

    /**
     * Home page of the app.
     */
    public static Intent buildHomeIntent(Context context) {
        // An empty map still yields inner=1, and any query in the movieMain address is cleared, so
        // the home address always carries exactly that one parameter.
        return routeIntent(context, buildUriIntent(getRouterConfig(context).movieMain(), new HashMap<String, String>()));
    }

    /**
     * Review page of a movie.
     */
    public static Intent createMovieReviewIntent(Context context, long movieId) {
        // Has no PatchProxy check; the config builds the review Intent from movieId alone.
        return routeIntent(context, getRouterConfig(context).movieReview(movieId));
    }

    /**
     * 想看详情页
     *
     * @param movieId  movieId
     * @param cinemaId cinemaId
     */
    public static Intent movieWishShareIntent(Context context, long movieId, long cinemaId) {
        Object[] args = {context, new Long(movieId), new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10222424)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10222424);
        } else {
            // Unlike most config builders called here, movieWishShare2 also receives the context.
            return routeIntent(context, getRouterConfig(context).movieWishShare2(context, movieId, cinemaId));
        }
    }

    /**
     * Navigate to map.
     */
    public static void navigateToMap(Activity mContext, MovieCinema cinema) {
        Object[] args = {mContext, cinema};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5629954)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5629954);
        } else {
            // The config is looked up with the application context, while the activity itself is
            // handed to jumpToMap.
            getRouterConfig(mContext.getApplicationContext()).jumpToMap(mContext, cinema);
        }
    }


    /**
     * 打开卡券
     *
     * @param context
     * @param cardId  cardId
     * @param pageId  pageId
     */
    public static Intent discountCardIntent(Context context, String cardId, int pageId) {
        Object[] args = {context, cardId, pageId};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10897595)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10897595);
        } else {
            // cardId is used as the web page address and goes through webPageIntent2, which has
            // already applied routeIntent once. Requires a non-empty cardId, because
            // webPageIntent2 returns an Intent without data for an empty one.
            Intent intent = webPageIntent2(context, cardId);
            Uri uri = intent.getData();
            // The parameter name comes from the config. When the web Intent wraps the real page
            // URL in that parameter, the page id has to go into the wrapped URL rather than onto
            // the outer one.
            String actualWebPageUrl = uri.getQueryParameter(getRouterConfig(context).webPageUrlParamKey());
            if (!TextUtils.isEmpty(actualWebPageUrl)) {
                //完整的卡券页面url，需要转译后塞到webPageUrl内
                Uri changedPageUri = Uri.parse(actualWebPageUrl);
                // Example: with pageId 3 the wrapped URL gains openDiscountCardPageId=3, and the
                // whole rebuilt URL becomes the new value of that key.
                Uri builtUri = changedPageUri.buildUpon()
                        .appendQueryParameter("openDiscountCardPageId", pageId + "")//添加一个透传参数进去
                        .build();
                // The wrapped URL is turned back into a string so that appendQueryParameter below
                // encodes it as one parameter value. Every other parameter of the outer query is
                // dropped.
                String newUri = builtUri.toString();
                //删除原有webPageUrl内容,带入实际的完整卡券页面url
                uri = Uri.parse(uri.toString()).buildUpon()
                        .clearQuery()
                        .appendQueryParameter(getRouterConfig(context).webPageUrlParamKey(), newUri)
                        .build();
            } else {
                // When there is no wrapped URL, the parameter is added straight to the outer
                // address and its existing query is kept.
                Uri changedPageUri = uri.buildUpon()
                        .appendQueryParameter("openDiscountCardPageId", pageId + "")//添加一个透传参数进去
                        .build();
                uri = changedPageUri;
            }
            intent.setData(uri);
            // The Intent passes through routeIntent a second time, now with the page id in its
            // address.
            return routeIntent(context, intent);
        }
    }


    /**
     * 使用默认的登录监听登录
     *
     */
    public static void openDefaultTarget(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7111966)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7111966);
        } else {
            // Delegates to login2 with LoginStateRelay.INSTANCE as the listener, so any active
            // session is logged out before login starts.
            MovieRouter.login2(activity, LoginStateRelay.INSTANCE);

        }
    }

    /**
     * Logout.
     */
    public static void logout2(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9716568)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9716568);
        } else {
            getRouterConfig(activity.getApplicationContext()).logout(activity);
        }
    }

    /**
     * Login.
     */
    public static void login2(Activity activity, MovieLoginStateListener listener) {
        Object[] args = {activity, listener};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12328388)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12328388);
        } else {
            ILoginSession loginSession = ServiceLoaderFacade.load(activity.getApplicationContext(), ILoginSession.class);
            // A null session service counts as logged out. An active session is ended through the
            // config before the login flow is started with the listener.
            if (loginSession != null && loginSession.isLogin()) {
                getRouterConfig(activity.getApplicationContext()).logout(activity);
            }
            getRouterConfig(activity.getApplicationContext()).login(activity, listener);

        }
    }

    /**
     * Cashier.
     *
     * @param activity     Activity
     * @param outTradeNo   String
     * @param token        String
     * @param payType      未使用，固定传入2
     * @param fromPageName String
     */
    public static void cashier2(Activity activity, String outTradeNo, String token, int payType, String fromPageName) {
        Object[] args = {activity, outTradeNo, token, 2, fromPageName};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1292511)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1292511);
        } else {
            getRouterConfig(activity.getApplicationContext()).cashier(activity, outTradeNo, token, 2, fromPageName);
        }
    }

    /**
     * 跳转网页页面
     *
     * @param url  跳转的url
     */
    public static Intent webPageIntent2(Context context, String url) {
        Object[] args = {context, url};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4732397)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4732397);
        } else {
            // An empty or null url yields a bare Intent with no data, which routeIntent returns
            // unchanged. Otherwise the config builds the web Intent.
            return routeIntent(context, TextUtils.isEmpty(url) ? new Intent() : getRouterConfig(context).webPageIntent(url));
        }
    }

    /**
     * 跳转影院主页
     *
     * @param context Context
     * @param cinema  MovieCinema
     */
    public static Intent cinemaDetailIntent2(Context context, MovieCinema cinema) {
        Object[] args = {context, cinema};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10415258)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10415258);
        } else {
            return routeIntent(context, getRouterConfig(context).cinemaDetailIntent(cinema));
        }
    }

    /**
     * 智能风控
     *
     * @param context Context
     */
    public static String riskVerify2(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10836181)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10836181);
        } else {
            // Returns the config's string directly; no Intent or routing is involved.
            return getRouterConfig(context).riskVerify();

        }
    }

    /**
     * Start RiskVerify.
     *
     * @param activity      Activity
     * @param phone         String
     * @param accessToken   String
     * @param verifyResult  String
     * @param routeListener MovieRouteTarget
     */
    public static void startRiskVerify2(Activity activity, String phone, String accessToken, String verifyResult, MovieRouteTarget routeListener) {
        Object[] args = {activity, phone, accessToken, verifyResult, routeListener};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4755747)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4755747);
        } else {
            // Every argument, the listener included, goes straight to the config along with the
            // activity; the config itself is fetched through the application context.
            getRouterConfig(activity.getApplicationContext()).startRiskVerify(activity, phone, accessToken, verifyResult, routeListener);
        }

    }


    /**
     * 影迷见面会活动分享页
     *
     * @param activityId 活动id
     */
    public static Intent fansMeetingShareIntent(Context context, String activityId) {
        Object[] args = {context, activityId};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14900972)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14900972);
        } else {
            return routeIntent(context, getRouterConfig(context).fansMeetingShare(activityId));
        }
    }

    /**
     * 跳转大图页面
     *
     * @param context   page context
     * @param urlString 图片地址
     * @return
     */
    public static Intent bigPicIntent(Context context, String urlString) {
        Object[] args = {context, urlString};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1077824)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1077824);
        } else {
            // urlString is sent as the image parameter and is encoded by appendQueryParameter.
            Uri data = Uri.parse(context.getString(R.string.movieUrlOfDealBigPicPage)).buildUpon()
                    .appendQueryParameter("image", urlString)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            // Limiting the package to this app keeps the view Intent from resolving to other apps.
            // No category is added here, unlike on the buildUriIntent routes.
            intent.setPackage(context.getPackageName());
            return routeIntent(context, intent);
        }
    }

    /**
     * Zhihexin页面
     *
     * @param context
     * @return
     */
    public static Intent zhihexinIntent(Context context, boolean isFromSelectSeatPage, boolean isShowGuidance) {
        Object[] args = {context, (byte) 1, (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7436106)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7436106);
        } else {
            // The boolean arguments are not read: the query always carries
            // isFromSelectSeatPage=true and showGuidance=false.
            Uri data = Uri.parse(context.getString(R.string.movieUrlOfZhihexin)).buildUpon()
                    .appendQueryParameter("isFromSelectSeatPage", "true")
                    .appendQueryParameter("showGuidance", "false")
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, data);
            intent.setPackage(context.getPackageName());
            return routeIntent(context, intent);
        }
    }

    public static Intent orderCommentShareIntent(Context context, long commentId, long movieId, int from, long userId) {
        Object[] args = {context, new Long(commentId), new Long(movieId), 0, new Long(userId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6601806)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6601806);
        } else {
            // Values are turned into strings before buildParamsIntent. movieId appears twice, as
            // movie_id and production_id, and from, production_type and share_type are fixed at 0,
            // 1 and 3.
            return routeIntent(context, buildParamsIntent(
                    getRouterConfig(context).orderDetailCommentShare(),
                    "movie_id", movieId + "",
                    "comment_id", commentId + "",
                    "user_id", userId + "",
                    "from", "0",
                    "production_type", "1",
                    "share_type", "3",
                    "production_id", movieId + ""
            ));
        }
    }


    /**
     * 电影评论分享页
     *
     * @param commentId commentId
     * @param movieId   movieId
     * @param from      未使用，固定传入0
     * @param userId    userId
     * @param context   Activity
     */
    public static Intent orderCommentShareByIdIntent(Context context, long commentId, long movieId, int from, long userId) {
        Object[] args = {context, new Long(commentId), new Long(movieId), 0, new Long(userId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13165175)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13165175);
        } else {
            // Unlike orderCommentShareIntent, which builds its query in this class, this method
            // lets the config's own orderDetailCommentShare overload build the Intent from the
            // ids.
            return routeIntent(context, getRouterConfig(context).orderDetailCommentShare(commentId, movieId, 0, userId));
        }
    }

    /**
     * 电影评论详情页
     *
     * @param commentId   commentId
     * @param fromMeituan 未使用，固定传入false
     */
    public static Intent orderCommentDetailIntent(Context context, long commentId, boolean fromMeituan) {
        Object[] args = {context, new Long(commentId), (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12326205)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12326205);
        } else {
            // The config builds the detail Intent from commentId alone, and the Intent is then
            // routed.
            return routeIntent(context, getRouterConfig(context).orderDetailCommentDetail(commentId, false));
        }
    }

    /**
     * 透传路由
     *
     * @param context context
     * @param router  透传路由
     */
    public static Intent passThroughIntent(Context context, String router) {
        Object[] args = {context, router};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2907894)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2907894);
        } else {
            // Only forwards to webPageIntent2, so an empty router gives an Intent without data and
            // a separate PatchProxy check runs there.
            return webPageIntent2(context, router);
        }
    }


    /**
     * Show order comment detail page.
     *
     * @param context   Context
     * @param commentId long
     */
    public static void showOrderCommentDetail(Context context, long commentId, long movieId, boolean fromMeituan) {
        Object[] args = {context, new Long(commentId), new Long(movieId), (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1654842)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1654842);
        } else {
            // Navigates through the config directly and returns nothing. fromMeituan is not read,
            // and false is passed instead.
            getRouterConfig(context).orderDetailCommentDetail(context, commentId, movieId, false);
        }
    }

    /**
     * 积分兑换券
     *
     * @param mContext
     * @return
     */
    public static Intent pointCardIntent(Context mContext, MoviePaySeatPriceParams2 params, String orderId) {
        Object[] args = {mContext, params, orderId};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12256534)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12256534);
        } else {
            // params and params.order must be non-null. The gift info from convertGuidePointToGift
            // is read field by field below.
            GiftInfo info = params.order.convertGuidePointToGift();
            // Each text field falls back to an empty string when null, so every parameter is
            // always present; codePlaceholderDesc is also trimmed.
            Uri data = Uri.parse(mContext.getString(R.string.movieUrlOfPointCardPage)).buildUpon()
                    .appendQueryParameter("title", orderId == null ? "" : orderId)
                    .appendQueryParameter("payMoney", String.valueOf(params.order.getPayMoney()))
                    .appendQueryParameter("orderId", String.valueOf(params.cancelTip))
                    .appendQueryParameter("codePlaceholderDesc", info.codePlaceholderDesc == null ? "" : info.codePlaceholderDesc.trim())
                    .appendQueryParameter("instruction", info.instruction == null ? "" : info.instruction)
                    .appendQueryParameter("instructionTitle", info.instructionTitle == null ? "" : info.instructionTitle)
                    .appendQueryParameter("sellDesc", info.sellDesc == null ? "" : info.sellDesc)
                    .appendQueryParameter("url", info.url == null ? "" : info.url)
                    .build();
            // Only the VIEW action and the data are set, with no category or package, before
            // routing.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(data);
            return routeIntent(mContext, intent);
        }
    }


    //********************************private methods********************************//

    /**
     * 创建Intent
     *
     * @param routerUrl 路由导航
     * @param params    在[key1, value1, key2, value2 ……]格式的list中传递路由需要的参数；value如果不是字符串，将调用toString()方法转为字符串传递下去
     * @return 可以执行startActivity的intent
     */
    private static Intent buildParamsIntent(String routerUrl, Object... params) {
        Object[] args = {routerUrl, params};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7531145)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7531145);
        } else {
            // params alternate key and value. For example, ("movieId", 5L, "inner", 1) gives the
            // map {movieId=5, inner=1}.
            int length = params.length;
            // An odd count would leave a key without a value, so the method throws
            // IllegalArgumentException instead of building an Intent.
            if (length % 2 != 0) {
                throw new IllegalArgumentException("params size must be even number");
            } else {
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                for (int i = 0; i < length; i = i + 2) {
                    // String.valueOf turns a null key or value into "null". When a key repeats,
                    // the last value wins.
                    paramsMap.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
                }
                return buildUriIntent(routerUrl, paramsMap);
            }
        }
    }

    /**
     * 按文案配置替换intent的跳转地址，配置中的<=key>会替换为原地址中对应参数的值
     */
    private static Intent routeIntent(Context context, Intent intent) {
        Object[] args = {context, intent};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6923613)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6923613);
        } else if (intent.getData() == null) {
            return intent;
        } else {

            Uri uri = intent.getData();
            // The lookup key is the address without its query. All calls to the same page
            // therefore share one configured replacement, whatever their parameters.
            String retKey = uri.buildUpon().clearQuery().build().toString();
            String ret = CopyWriterHelper.getInstance(context).getText(retKey);
            if (TextUtils.isEmpty(ret)) {
                return intent;
            } else {
                // Every percent sign and space is removed from the configured text before it is
                // parsed.
                String result = ret.replaceAll("[% ]", "");

                try {
                    // A <=name> placeholder marks the text as a template. Text without one
                    // replaces the whole address, and the original query is dropped with it.
                    if (result.contains("<=") && result.contains(">")) {
                        Uri originUri = Uri.parse(result);

                        // The template's scheme, host and path are kept, but its query is replaced
                        // by the original encoded query. The template's own fixed parameters are
                        // dropped and all original parameters carry over.
                        Uri.Builder builder = originUri.buildUpon().clearQuery().encodedQuery(uri.getEncodedQuery());
                        Set<String> keys = originUri.getQueryParameterNames();
                        // Group 1 captures the parameter name between <= and >.
                        Pattern p = Pattern.compile("<=([^>]*)>");
                        for (String key : keys) {
                            // Only the first placeholder in a value counts, and any text around it
                            // is discarded.
                            String value = originUri.getQueryParameter(key);
                            Matcher m = p.matcher(value);
                            if (m.find()) {
                                String oldKey = m.group(1);
                                String val = uri.getQueryParameter(oldKey);
                                if (!TextUtils.equals(key, oldKey) && !TextUtils.isEmpty(val)) {
                                    builder.appendQueryParameter(key, val);
                                }
                            }
                        }
                        Uri newUri = builder.build();
                        // The passed Intent is changed in place and is also the return value.
                        intent.setData(newUri);

                    } else {
                        Uri newUri = Uri.parse(result);
                        intent.setData(newUri);
                    }
                } catch (Exception e) {
                    // 配置无法解析时保留原地址
                }

                return intent;
            }
        }
    }

    /**
     * 构建路由Intent
     *
     * @param routerUrl 路由导航
     * @param params    要传递的参数
     * @return 可以执行intent的intent
     */
    private static Intent buildUriIntent(String routerUrl, Map<String, ?> params) {
        Object[] args = {routerUrl, params};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12208545)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12208545);
        } else {
            // clearQuery drops any query already in routerUrl, so only params reach the result, in
            // HashMap iteration order.
            Uri.Builder builder = Uri.parse(routerUrl).buildUpon().clearQuery();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
            Uri uri = builder.build();
            // inner=1 is added only when params gave no inner or an empty one. For example,
            // movieCinemaListIntent's inner 1 is kept as sent, while poiCinemaIntent gets the
            // default.
            if (TextUtils.isEmpty(uri.getQueryParameter("inner")))
                uri = builder.appendQueryParameter("inner", "1").build();//所有使用路由方式的跳转，都默认加上inner参数
            // Every Intent built here has the VIEW action and the DEFAULT category; routing
            // happens later, in the caller.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            return intent;
        }

    }

    static MovieIRouterConfig getRouterConfig(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14256492)) {
            return (MovieIRouterConfig) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14256492);
        } else {
            // The lookup is lazy and unsynchronised. A null from ServiceLoaderFacade is not kept,
            // so the next call tries again; once the field is set, later contexts are ignored.
            if (routerConfig == null) {
                routerConfig = ServiceLoaderFacade.load(context, MovieIRouterConfig.class);
            }
            return routerConfig;
        }
    }

    /**
     * 搜索影院页面
     *
     * @param context
     * @param movieId
     * @param movieSortType 未使用，固定传入1
     * @return
     */
    public static Intent searchCinemaIntent(Context context, long movieId, String cinemaIds, String wantedDate, int movieSortType) {
        Object[] args = {context, new Long(movieId), cinemaIds, wantedDate, 1};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15740359)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15740359);
        } else {
            // movieSortType is not read, and 1 is passed instead. The search Intent comes from the
            // config and then goes through routeIntent.
            return MovieRouter.routeIntent(context, getRouterConfig(context).goToSearchCinemaPage(context, movieId, cinemaIds, wantedDate, 1));
        }
    }

    /**
     * 小米钱包跳转
     *
     * @param context
     * @return
     */
    public static Intent walletIntent(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10596102)) {
            return (Intent) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10596102);
        } else {
            // The config builds the wallet Intent from the context, and routeIntent may then
            // replace its address.
            return MovieRouter.routeIntent(context, getRouterConfig(context).xiaomiWalletInfo(context));
        }
    }

    /**
     * Only runs the PatchProxy check in dispatchInternal under that method's id. When no redirect
     * is reported, the call has no further effect.
     */
    public static void dispatch(int id) {
        dispatchInternal(id);
    }


    private static void dispatchInternal(int id) {
        Object[] args = {id};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4736127)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4736127);
        }
    }
}
