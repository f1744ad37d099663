/*
 * Serializable model of one entry in the order list, filled from the order list response and bound
 * to a row by OrderListAdapter. It holds the order's id, type, pay state, display texts, buttons
 * and tags. Nested types hold buttons, tags and extra business info. The int constants give the
 * allowed values for filter status, order type and pay status. getFilmFestLabel reads the first
 * tag's text and falls back to an empty string.
 */
package com.sankuai.movie.orderlist;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MovieOrderListItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Candidate values for the filterStatus query parameter that
     * MovieOrderListService.getOrderList2 passes through unchanged.
     */
    public static final int FILTER_STATUS_ALL = 0;
    public static final int FILTER_STATUS_REFUNDED = 4;
    public static final int FILTER_STATUS_UNPAID = 2;
    public static final int FILTER_STATUS_UNREVIEWED = 3;
    public static final int FILTER_STATUS_UNUSED = 1;
    public static final int ORDER_TYPE_DEAL = 5;
    public static final int ORDER_TYPE_DERIVATIVE = 87;
    public static final int ORDER_TYPE_DISCOUNT_CARD = 2;
    public static final int ORDER_TYPE_MERCHANDISE = 7;
    public static final int ORDER_TYPE_MOVIE_COUPON = 8;
    public static final int ORDER_TYPE_ONLINE = 15;
    public static final int ORDER_TYPE_PIN = 28;
    public static final int ORDER_TYPE_PURCHASE_SHOW_TICKET = 9;
    public static final int ORDER_TYPE_SEAT = 1;
    public static final int ORDER_TYPE_SHOW = 6;
    public static final int ORDER_TYPE_VOD = 13;
    /**
     * OrderListAdapter tests payStatus against 0, the unpaid value, to decide whether a row gets
     * pay and countdown-timeout actions.
     */
    public static final int PAY_STATUS_PAID = 1;
    public static final int PAY_STATUS_UNPAID = 0;
    public BizExtInfo bizExtInfo;
    public List<ButtonInfo> bottomButtons;
    /**
     * A delete action is attached to a row only when this is true and the adapter is in edit mode.
     */
    public boolean canDelete;
    public ButtonInfo contentButton;
    public String detailUrl;
    public List<String> infos;
    public boolean migrateSuccess;
    /**
     * OrderListAdapter.removeItem finds rows by comparing this id, not by object identity, so two
     * entries with the same id count as one.
     */
    public long orderId;
    public long orderTime;
    public int orderType;
    public String orderStatus;
    public String pic;
    public String price;
    public int payStatus;
    public long remainingPayTime;
    /**
     * Only the first element is read, by getFilmFestLabel, and it may be null.
     */
    public List<TagInfo> tags;
    public ButtonInfo title;
    public long validTime;

    public static class BizExtInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cinemaId;
    }

    public static class ButtonInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String actionUrl;
        public int style;
        public String text;
    }

    public static class TagInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int style;
        public String text;
    }

    /**
     * Marker annotations with no members, kept only in source and discarded before runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Filter {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }

    public String getFilmFestLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4877122)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4877122);
        } else if (this.tags == null || this.tags.size() <= 0 || this.tags.get(0) == null) {
            return "";
        } else {
            return this.tags.get(0).text;
        }
    }
}
