/*
 * Result of a point card exchange: an int amount, an exchange flag, and the card as a GiftInfo.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PointCardResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int exchangeMoney;

    public boolean exchangeCard;

    public GiftInfo pointCard;
}
