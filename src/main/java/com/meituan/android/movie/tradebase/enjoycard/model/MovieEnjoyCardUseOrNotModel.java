/*
 * Response of the pay-switch POST sent by updateUseEnjoyCard, reduced to success, code and errMsg
 * with no payload.
 */
package com.meituan.android.movie.tradebase.enjoycard.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MovieEnjoyCardUseOrNotModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public int code;
    public String errMsg;


}
