/*
 * Static helpers that route the user after a movie ticket payment step. handlePayResult sends an
 * unpaid order to the cashier; a settled order goes to trackAndOpenSeatOrder, which logs a view
 * event and opens the order list or the seat order detail. The other methods open the order list,
 * the seat order detail or the home screen with the given extras. Every method first checks
 * PatchProxy, which can take over the call. Intents come from MovieRouter, and most of them add
 * CLEAR_TOP so an existing copy of the target screen is reused rather than stacked.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.movie.tradebase.Labeled;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayResultNavigator {
    /**
     * Passed to PatchProxy.isSupport and accessDispatch in every method of this class to decide
     * whether a patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void openOrderResult(Activity activity, boolean isOrder, long orderId,
                                       MovieSeatOrder seatOrder, boolean payFail, boolean isFinish,
                                       boolean fromPage) {
        // Booleans are packed as bytes 1 or 0 and longs as Long objects for the PatchProxy
        // argument array; each method passes its own constant with it.
        Object[] args = {activity, isOrder ? (byte) 1 : (byte) 0, new Long(orderId), seatOrder,
                payFail ? (byte) 1 : (byte) 0, isFinish ? (byte) 1 : (byte) 0, fromPage ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3009348)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3009348);
            return;
        }
        // A failed payment ignores the order arguments and opens the order list with only the
        // BuyTicketsFail extra set.
        if (payFail) {
            Intent intent = MovieRouter.orderListIntent2(activity.getApplicationContext());
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("BuyTicketsFail", payFail);
            activity.startActivity(intent);
        } else {
            // On success, a null seat order ends the call without opening anything.
            if (seatOrder == null) {
                return;
            }
            Intent intent = MovieRouter.orderListIntent2(activity.getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The order flag, id and seat order pass through to the list screen, and isFinish
            // travels under the orderlist key.
            intent.putExtra("order", isOrder);
            intent.putExtra("orderId", orderId);
            intent.putExtra("seatOrder", seatOrder);
            intent.putExtra("orderlist", isFinish);
            intent.putExtra("fromPage", fromPage);
            activity.startActivity(intent);
        }
    }

    private static void openOrderList(Activity activity, boolean isOrder) {
        Object[] args = {activity, (byte) 1};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2006636)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2006636);
        } else {
            Intent intent = MovieRouter.orderListIntent2(activity.getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The order list is opened with orderlist set to true and the same CLEAR_TOP and
            // SINGLE_TOP flags as the other list routes.
            intent.putExtra("orderlist", true);
            activity.startActivity(intent);
        }
    }

    public static void openSeatOrder(Activity activity, MovieSeatOrder seatOrder) {
        Object[] args = {activity, seatOrder};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9681409)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9681409);
            return;
        }
        // A null seat order ends the call; otherwise the detail screen is keyed by seatOrder.id
        // and also receives the whole order.
        if (seatOrder == null) {
            return;
        }
        Intent intent = MovieRouter.seatOrderDetailIntent(activity.getApplicationContext(), seatOrder.id);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isSeatOrder", true);
        intent.putExtra("seatOrder", seatOrder);
        intent.putExtra("from_movie_pay_result", true);
        activity.startActivity(intent);
    }

    /**
     * Logs a view event for the paid order, opens either the order list (isOrder true) or the seat
     * order detail for orderId, and then finishes the calling activity.
     */
    public static void trackAndOpenSeatOrder(Activity activity, boolean isOrder, long orderId,
                                             int seqNo, int seqNoType, long cinemaId) {
        Object[] args = {activity, isOrder ? (byte) 1 : (byte) 0, new Long(orderId), seqNo, seqNoType,
                new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6759252)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6759252);
            return;
        }
        // An order id of 0 counts as absent, so no event is logged, nothing opens and the activity
        // is not finished.
        if (orderId == 0L) {
            return;
        }
        // The three channel values come from preferences, with an empty string as the default.
        String channelId = PreferenceUtils.getString(activity,
                "extChannelId", "");
        String userId = PreferenceUtils.getString(activity,
                "extUserId", "");
        String subChannel = PreferenceUtils.getString(activity,
                "extSubChannel", "");
        Map<String, Object> map = new HashMap();
        // Every value is sent as a string, for example orderId 12345 becomes "12345". seqNoType is
        // stored under seq_user_type and seqNo under seq_no_type.
        map.put("order_id", String.valueOf(orderId));
        map.put("seq_user_type", String.valueOf(seqNoType));
        map.put("seq_no_type", String.valueOf(seqNo));
        map.put("ext_channel_id", channelId);
        map.put("ext_user_id", userId);
        map.put("ext_sub_channel", subChannel);
        // The page label comes from the activity when it implements Labeled; otherwise it comes
        // from the confirmOrder string resource.
        MovieStatistics.logView(activity, "b_movie_wyp35e5e_mv",
                map, activity instanceof Labeled ? ((Labeled) activity).getLabel() :
                        activity.getString(R.string.confirmOrder));
        if (isOrder) {
            Intent intent = MovieRouter.orderListIntent2(activity.getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("order", true);
            intent.putExtra("orderId", orderId);
            activity.startActivity(intent);
        } else {
            // Here the detail route is keyed by orderId alone and receives cinemaId instead of a
            // seat order object.
            Intent intent = MovieRouter.seatOrderDetailIntent(activity.getApplicationContext(), orderId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isSeatOrder", true);
            intent.putExtra("from_movie_pay_result", true);
            intent.putExtra("cinemaId", cinemaId);
            activity.startActivity(intent);
        }
        // Runs after either branch, so the payment screen closes once the next screen has been
        // started.
        activity.finish();
    }

    /**
     * Does nothing when payInfo is null. If payment is still needed, it opens the cashier with the
     * trade number and pay token. Otherwise it calls trackAndOpenSeatOrder, passing from as its
     * isOrder flag.
     */
    public static void handlePayResult(MoviePayInfoBase payInfo, Activity activity, boolean from,
                                       long orderId, int seqNo, int seqNoType, long cinemaId,
                                       MovieCashCouponBean movieCashCouponBean) {
        Object[] args = {payInfo, activity, from ? (byte) 1 : (byte) 0, new Long(orderId), seqNo,
                seqNoType, new Long(cinemaId), movieCashCouponBean};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14603896)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14603896);
            return;
        }
        if (payInfo != null) {
            if (payInfo.isNeedPay()) {
                String params = null;
                // Only a selected cash coupon adds cashier params, for example
                // {"prePromoSelected":"1","prePromoPayInfo":...}. Without one, or after a
                // JSONException, params stays null and the cashier opens without extras.
                if (movieCashCouponBean != null && movieCashCouponBean.selected) {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put("prePromoSelected", "1");
                        extra.put("prePromoPayInfo", movieCashCouponBean.prePromoPayInfo);
                        params = extra.toString();
                    } catch (JSONException ignored) {
                    }
                }

                MovieRouter.cashier2(activity, payInfo.getTradeNo(), payInfo.getPayToken(),
                        2, params);
            } else {
                trackAndOpenSeatOrder(activity, from, orderId, seqNo, seqNoType, cinemaId);
            }
        }
    }

    /**
     * Opens the order list or the home screen and then finishes the activity; a null activity
     * makes the call do nothing.
     */
    public static void finishToOrder(Activity activity, boolean openOrderList) {
        Object[] args = {activity, openOrderList ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1169766)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1169766);
            return;
        }
        if (activity != null) {
            if (openOrderList) {
                openOrderList(activity, true);
            } else {
                Intent intent = MovieRouter.buildHomeIntent(activity.getApplicationContext());
                // setFlags replaces any flags the home intent already had, while the other routes
                // here use addFlags.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }

            activity.finish();
        }
    }
}
