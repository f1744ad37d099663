/*
 * Carries the code, type and message of a delete-order response; code is meant to be compared with
 * the two DELETE_STATUS constants.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieDealOrderDeleteBean implements Serializable {
    public static final int DELETE_STATUS_SUCCESS = 0;
    public static final int DELETE_STATUS_FAIL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String type;
    public String message;
}
