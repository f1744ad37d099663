/*
 * Response envelope with code, msg and success fields around a HomeShowBook payload, which holds a
 * detail link, a sale time as a long, a phone number and an integer ticket status.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class HomeShowBookWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public HomeShowBook data;
    public String msg;
    public boolean success;

    /**
     * Non-static inner class, so each instance refers to an enclosing HomeShowBookWrap.
     */
    public class HomeShowBook implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String detailUrl;
        public long onSaleTime;
        public String phoneNumber;
        public int ticketStatus;
    }
}
