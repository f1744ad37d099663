package com.sankuai.movie.order.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.movie.model.datarequest.order.bean.RedemptionBean;

import java.util.List;

/**
 * Group order helpers.
 */
public final class OrderUtils {

    private OrderUtils() {
    }

    /**
     * The redemption branches listed under "rdplocs" in the order's deal JSON (the order list
     * requests that field); null when the order has no deal or the deal none.
     */
    public static List<RedemptionBean> getRedemptions(GroupOrder order) {
        if (order == null || TextUtils.isEmpty(order.getDeal())) {
            return null;
        }
        JsonObject deal = new JsonParser().parse(order.getDeal()).getAsJsonObject();
        JsonElement rdplocs = deal.get("rdplocs");
        if (rdplocs == null || rdplocs.isJsonNull()) {
            return null;
        }
        // The deal stores the list as JSON text or as an array.
        if (rdplocs.isJsonPrimitive()) {
            rdplocs = new JsonParser().parse(rdplocs.getAsString());
        }
        return new Gson().fromJson(rdplocs, new TypeToken<List<RedemptionBean>>() {
        }.getType());
    }

    /**
     * expiresAt is in seconds; empty text never expires.
     */
    public static boolean isExpired(String expiresAt) {
        if (TextUtils.isEmpty(expiresAt)) {
            return false;
        }
        return SntpClock.currentTimeMillis() / 1000 >= Long.parseLong(expiresAt);
    }
}
