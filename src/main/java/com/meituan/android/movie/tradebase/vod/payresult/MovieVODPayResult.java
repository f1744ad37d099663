/*
 * Serializable status of a pay application, returned by MovieVODService.queryVODPayResult: a
 * numeric applyStatus plus a title and a description.
 */
package com.meituan.android.movie.tradebase.vod.payresult;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieVODPayResult implements Serializable {
    /**
     * Codes for applyStatus: 10 means still applying, 20 succeeded and 30 failed; compare against
     * these constants rather than raw numbers.
     */
    public static final int STATUS_APPLYING = 10;
    public static final int STATUS_FAILED = 30;
    public static final int STATUS_SUCCEEDED = 20;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int applyStatus;
    public String desc;
    public String title;

    public MovieVODPayResult() {
    }
}
