/*
 * Serializable record pairing a primitive long showTime with a boxed orderId, which, unlike
 * showTime, may be null.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RedEnvelopWindowCount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long showTime;
    public Long orderId;
}
