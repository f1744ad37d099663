/*
 * Serializable holder pairing a schema string with one coupon. The coupon's amount, texts and
 * start and end times are all strings, and its kind is an int code.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSecretTicketModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String schema;
    public MovieSecretCouponModel coupon;

    public static class MovieSecretCouponModel implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String value;//券额
        public String desc;//券描述
        public String title;//券标题
        public String startTime;//开始时间
        public String endTime;//结束时间
        public int type;//9 代金券 3代表折扣券
    }
}
