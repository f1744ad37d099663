/*
 * A serializable listing entry for a show. It carries descriptive strings, numeric codes and four
 * nested value types: a button, a countdown, a group purchase and sale tags. Every nested type
 * also implements Serializable, which Java serialization of ShowInfo needs. A non-transient field
 * of a non-serializable type would make writing the object fail.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ShowInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public String billBoardTitle;
    public ShowButton button;
    public String categoryDesc;
    public int categoryId;
    public List<String> celebrityInfos;
    public CountdownInfo countdownInfo;
    public GroupPurchase groupPurchase;
    public List<String> guestInfos;
    public String guestInfosPrefix;
    public int id;
    public int lineStyle;
    public String name;
    public int orderCount;
    public String posterUrl;
    public String priceDesc;
    public String priceDescV1;
    public int priceRangeType;
    public String priceSuffix;
    public List<SaleTag> saleTags;
    public String salesChannelTag;
    /**
     * The score is a string here, unlike the integer star field, so neither is derived from the
     * other.
     */
    public String score;
    public int seatType;
    public int shopId;
    public String shopName;
    public String showTimeDesc;
    public int star;
    /**
     * statusCode and statusDesc are carried side by side, and nothing here keeps them consistent.
     */
    public int statusCode;
    public String statusDesc;
    public int stype;
    public String tagColor;
    public String tagPromotion;
    public String thursdayListTag;
    public String url;

    /**
     * This holds the timing and pricing of a group-purchase deal. The three time values are longs
     * whose units are set by the source, and the prices are strings.
     */
    public static class GroupPurchase implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long currentTime;
        public long dealId;
        public String discValue;
        public long endTime;
        public String icon;
        public String sellPrice;
        public int sellStatus;
        public String showText;
        public long startTime;
        public String storePrice;
        public String title;
    }

    /**
     * A button is described by an integer status and display text.
     */
    public static class ShowButton implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public int status;
    }

    /**
     * A sale tag pairs a description with an icon string and appears in the saleTags list.
     */
    public static class SaleTag implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String desc;
        public String icon;
    }

    /**
     * A countdown holds two long instants, curTime and saleTime. Any remaining time has to be
     * derived by the reader from these two values.
     */
    public static class CountdownInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long curTime;
        public long saleTime;
    }
}
