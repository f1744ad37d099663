/*
 * Opens the ticket dialog for a seat order by serializing the order to JSON for
 * ShowSeatOrderDetailFragment, together with either its snack coupons or its deal page infos. It
 * also splits phone numbers into groups of three, four and the rest.
 */
package com.sankuai.movie.order.helper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderPageInfo;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.sankuai.movie.order.ShowSeatOrderDetailFragment;

import java.util.List;

/**
 * Opens a seat order's ticket dialog (ShowSeatOrderDetailFragment) with its snack codes or its deal
 * orders, and formats the phone number shown there.
 */
public final class SeatOrderDetailHelper {
    /**
     * Both dialogs are shown under this one fragment tag.
     */
    private static final String TAG = "show_seat_order_detail";

    private SeatOrderDetailHelper() {
    }

    public static void showOrderDetail(MovieSeatOrder order, List<CouponBean> snackCoupons, Activity activity) {
        Gson gson = new Gson();
        // The activity must be a FragmentActivity; any other Activity makes the cast throw
        // ClassCastException.
        ShowSeatOrderDetailFragment.createWithSnackCodes(gson.toJson(order), gson.toJson(snackCoupons))
                .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    public static void showOrderDetailWithDeals(MovieSeatOrder order, List<MovieDealOrderPageInfo> pageInfos, Activity activity) {
        Gson gson = new Gson();
        ShowSeatOrderDetailFragment.createWithPageInfos(gson.toJson(order), gson.toJson(pageInfos))
                .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    /**
     * A mobile number in groups of 3, 4 and 4 digits joined by the separator ("138 0013 8000").
     */
    public static String formatPhone(String phone, String separator) {
        // Null, empty, or up to three characters come back as they are.
        if (TextUtils.isEmpty(phone) || phone.length() <= 3) {
            return phone;
        }
        // Four to seven characters get one separator: "1380013" with " " gives "138 0013".
        if (phone.length() <= 7) {
            return phone.substring(0, 3) + separator + phone.substring(3);
        }
        // Longer numbers get two separators, so "13800138000" gives "138 0013 8000", and any
        // characters past eleven stay in the last group.
        return phone.substring(0, 3) + separator + phone.substring(3, 7) + separator + phone.substring(7);
    }
}
