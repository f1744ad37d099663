/*
 * Serializable status of a payment apply request as returned by getVODPayResult, with a title and
 * description alongside the numeric applyStatus.
 */
package com.sankuai.movie.vod.payresult;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieVODPayResult implements Serializable {
    public static final int STATUS_APPLYING = 10;
    public static final int STATUS_FAILED = 30;
    public static final int STATUS_SUCCEEDED = 20;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int applyStatus;
    public String desc;
    public String title;
}
