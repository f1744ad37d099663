/*
 * Serializable order-detail flag that tells whether insurance is attached, along with a related
 * url string.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class OrderDetailInsurance implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean insuraned;
    public String url;
}
