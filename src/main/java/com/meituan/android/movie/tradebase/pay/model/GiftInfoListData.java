/*
 * Serializable holder for a list of GiftInfo cards, carried as the data payload of
 * GiftInfoListResult.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftInfoListData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<GiftInfo> cardList;
}
