package com.sankuai.common.utils;

import android.text.TextUtils;

import com.drarevel.android.analyse.Analyse;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import java.util.HashMap;
import java.util.Map;

/**
 * Event logging in the old form: a value, a category (the page), an action and a label, sent as
 * one click event.
 */
public final class StatUtils {
    private StatUtils() {
    }

    public static void logEvent(Object value, String category, String action) {
        logEvent(value, category, action, null);
    }

    public static void logEvent(Object value, String category, String action, String label) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("val", value == null ? "" : String.valueOf(value));
        if (!TextUtils.isEmpty(label)) {
            extras.put("lab", label);
        }
        Analyse.sendMge(Analyse.obtainMge().setLabel(category).setEventId(action).setExtras(extras));
    }

    public static void logEvent(String category, String[] labels) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("lab", labels == null ? "" : TextUtils.join(",", labels));
        Analyse.sendMge(Analyse.obtainMge().setLabel(category).setExtras(extras));
    }

    /**
     * An order's page was shown: the order's id, with the show's sequence number as label.
     */
    public static void logOrderShow(SeatOrder order, Show show) {
        logEvent(order.getId(), "order", "show", show != null ? show.getSeqNo() : null);
    }
}
