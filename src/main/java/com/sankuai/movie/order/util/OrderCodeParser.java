package com.sankuai.movie.order.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.order.bean.CouponBean;
import com.sankuai.movie.order.bean.PromoCode;
import com.sankuai.movie.order.model.MmsInfo;

import java.util.List;

/**
 * Reads the code lists that a group order carries as JSON text.
 */
public final class OrderCodeParser {

    private OrderCodeParser() {
    }

    /**
     * Null for empty text.
     */
    public static List<CouponBean> parseCoupons(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<CouponBean>>() {
        }.getType());
    }

    /**
     * Null for empty text.
     */
    public static List<PromoCode> parsePromocodes(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<PromoCode>>() {
        }.getType());
    }

    /**
     * Null for empty text.
     */
    public static MmsInfo parseMms(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, MmsInfo.class);
    }
}
