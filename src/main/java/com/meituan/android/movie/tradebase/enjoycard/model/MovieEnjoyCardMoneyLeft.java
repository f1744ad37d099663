/*
 * Holds the card balance data that getEnjoyCardMoneyLeft2 in MovieEnjoyCardService yields after
 * unwrapping it from a MovieMmcsResponse; the amount and other values are kept as strings, and
 * paySwitch as a flag.
 */
package com.meituan.android.movie.tradebase.enjoycard.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MovieEnjoyCardMoneyLeft implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String cardCharter;
    public String cardCharterTitle;
    public String amount;
    public String useDirection;
    public String useDirectionTitle;
    public String cardImage;
    public boolean paySwitch;


}
