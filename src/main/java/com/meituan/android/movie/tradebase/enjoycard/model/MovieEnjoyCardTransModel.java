/*
 * One entry in a record-list page, with time and amount kept as strings; orderId and uniqueKey
 * have the same names as the parameters of getEnjoyCardTransDetail.
 */
package com.meituan.android.movie.tradebase.enjoycard.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MovieEnjoyCardTransModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String uniqueKey;
    public int type;
    public String orderId;
    public String title;
    public String time;
    public String amount;
}
