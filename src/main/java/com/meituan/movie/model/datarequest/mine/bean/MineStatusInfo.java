/*
 * Holds the numbers for a user's status summary. Apart from one boolean, every field is an int, so
 * any value not filled stays 0.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MineStatusInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int movieCount;
    public int tvCount;
    public int saleOrderCount;
    public int movieUnComment;
    public int ticketUnused;
    public int orderUnused;
    public int orderUnpaid;
    public int orderUncomment;
    public int varietyShowCount;
    public int couponUnused;
    public int groupFollow;
    public int topicCollect;
    public int topicComment;
    /**
     * The only boolean here; an unset value stays false.
     */
    public boolean newCouponTip;
    public int couponUnusedNew;
}
