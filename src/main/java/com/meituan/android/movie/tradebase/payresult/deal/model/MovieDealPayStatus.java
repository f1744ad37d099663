/*
 * Serializable holder for a deal's payment status, whose int status is tested against the four
 * code constants by isSuccess and isFailed.
 */
package com.meituan.android.movie.tradebase.payresult.deal.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieDealPayStatus implements Serializable {
    public static final int UNKNOWN = 0;
    public static final int GENERATING = 1;
    public static final int FAIL = 2;
    public static final int SUCCESS = 3;
    public long dealId;
    public int status;
    public String title;
    public String titleIcon;
    public String desc;

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public boolean isFailed() {
        return status == FAIL;
    }

    /**
     * All fields keep their defaults, so status is 0 (UNKNOWN) and both isSuccess and isFailed
     * return false.
     */
    public static MovieDealPayStatus empty() {
        return new MovieDealPayStatus();
    }
}
