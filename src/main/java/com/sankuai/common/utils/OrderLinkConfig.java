package com.sankuai.common.utils;

/**
 * The links of the order page's deal and show entries. Unset links stay null, so the deal entry
 * falls back to the user's goods list.
 */
public class OrderLinkConfig {
    private static final OrderLinkConfig INSTANCE = new OrderLinkConfig();

    public String dealUrl;
    public String showUrl;

    public static OrderLinkConfig getInstance() {
        return INSTANCE;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public String getShowUrl() {
        return showUrl;
    }
}
