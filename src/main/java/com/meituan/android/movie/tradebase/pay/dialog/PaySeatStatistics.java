/*
 * Analytics helpers for the seat payment confirmation page. Each tracking method builds a small
 * parameter map and sends it to MovieStatistics as a view or click event, with the confirmOrder
 * string as the page label. A null Activity or Context makes a tracking method return without
 * logging. buildCinemaParams only builds a map for the caller to use. A PatchProxy redirect can
 * take over any method.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PaySeatStatistics {
    /**
     * Passed to PatchProxy by every method to decide whether a patch takes over the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs a view event, not a click, with cinemaId stored under cinemaid as a Long.
     */
    public static void trackCinemaClick(Activity activity, long cinemaId) {
        Object[] args = {activity, new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3846232)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3846232);
            return;
        }
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        map.put("cinemaid", cinemaId);
        MovieStatistics.logView(activity, "b_movie_ttsqtvy6_mv", map,
                activity.getString(R.string.confirmOrder));
    }

    public static void trackCouponClick(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15602787)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15602787);
            return;
        }
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        // The event id comes from a string resource, unlike the literal ids used in
        // trackCinemaClick and trackCardClick. module_name says which cell was tapped.
        map.put("module_name", "coupon");
        MovieStatistics.logClick(activity,
                activity.getString(R.string.movie_pay_seat_activity_and_voucher_cell_click), map,
                activity.getString(R.string.confirmOrder));
    }

    public static void trackGiftCardClick(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7170636)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7170636);
            return;
        }
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        // Same shape as trackCouponClick, but with the gift card event id and module name.
        map.put("module_name", "gift_card");
        MovieStatistics.logClick(activity,
                activity.getString(R.string.movie_pay_seat_gift_card_cell_click), map,
                activity.getString(R.string.confirmOrder));
    }

    /**
     * Takes a Context instead of an Activity, so the label is read through getResources().
     */
    public static void trackCardClick(Context context, long cinemaId, long cardId, String paydesc) {
        Object[] args = {context, new Long(cinemaId), new Long(cardId), paydesc};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2715196)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2715196);
            return;
        }
        if (context == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        map.put("cinemaid", cinemaId);
        // A cardId of -1 means no card. For example, -1 sends only {cinemaid}, while 42 sends
        // {cinemaid, cardid=42}.
        if (cardId != -1L) {
            map.put("cardid", cardId);
        }
        MovieStatistics.logClick(context, "click_b_LhScE", map,
                context.getResources().getString(R.string.confirmOrder));
    }

    /**
     * Builds the cinema, POI and order id map without logging anything; the values stay Long
     * objects, not strings.
     */
    public static Map<String, Object> buildCinemaParams(long cinemaId, long poiId, long orderId) {
        Object[] args = {new Long(cinemaId), new Long(poiId), new Long(orderId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7988603)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7988603);
        }
        Map<String, Object> map = new HashMap(1);
        map.put("cinemaid", cinemaId);
        map.put("poi_id", poiId);
        map.put("order_id", orderId);
        return map;
    }

    public static void trackPriceDetailClick(Activity activity, long cinemaId) {
        Object[] args = {activity, new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5354411)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5354411);
            return;
        }
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        // This event uses the key cinema_id with an underscore, while the cinema, card and
        // bind-mobile events use cinemaid.
        map.put("cinema_id", cinemaId);
        map.put("module_name", "price_detail");
        MovieStatistics.logClick(activity,
                activity.getString(R.string.movie_pay_seat_price_detail_click),
                map, activity.getString(R.string.confirmOrder));
    }

    /**
     * Logs a view event, not a click, with the content string under reset_mobile.
     */
    public static void trackBindMobileClick(Activity activity, long cinemaId, String content) {
        Object[] args = {activity, new Long(cinemaId), content};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6505756)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6505756);
            return;
        }
        if (activity != null) {
            Map<String, Object> map = new HashMap();
            map.put("cinemaid", cinemaId);
            map.put("reset_mobile", content);
            MovieStatistics.logView(activity,
                    activity.getString(R.string.movie_pay_seat_bind_new_mobile_view), map,
                    activity.getString(R.string.confirmOrder));
        }
    }

    public static void trackRefundEndorseClick(Activity activity, long cinemaId) {
        Object[] args = {activity, new Long(cinemaId)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6472319)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6472319);
            return;
        }
        if (activity == null) {
            return;
        }
        Map<String, Object> map = new HashMap();
        // Uses cinema_id and the refund_change module name for the refund and endorse explanation
        // cell.
        map.put("cinema_id", cinemaId);
        map.put("module_name", "refund_change");
        MovieStatistics.logClick(activity, activity.getString(R.string.movie_pay_seat_refund_endorse_explain_click), map, activity.getString(R.string.confirmOrder));
    }
}
