/*
 * Carries the texts and the canBuyWithGoods flag that describe a promotion tied to a deal at a
 * payment node. It has no logic of its own.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieNodePayDealUnionPromotion implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 可以跟商品一起购买
     */

    public boolean canBuyWithGoods;

    /**
     * 列表描述
     */
    public String dealListDesc;

    /**
     * 商品标题描述
     */
    public String dealTitleDesc;

    /**
     * 指定商品文案
     */
    public String specifyDealPrefDesc;

    /**
     * 商品描述
     */
    public String dealDesc;
}
