package com.meituan.android.movie.tradebase.orderdetail.model;

/**
 * What the older order detail page's taps carry.
 */
public final class OrderDetailEvents {
    private OrderDetailEvents() {
    }

    /**
     * A cinema related to the order, by its poi and its id.
     */
    public static class MovieOrderRelationParams {
        public long poiId;
        public long id;
    }

    /**
     * A link of the order page.
     */
    public static class LinkParams {
        public String url;
    }
}
