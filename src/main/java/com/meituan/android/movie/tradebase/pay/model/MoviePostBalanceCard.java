/*
 * Serializable post-paid member card that keeps its amount as an int count of the smallest unit
 * and converts it to a two-decimal BigDecimal on read.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 后付费会员卡
 */
public class MoviePostBalanceCard implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int accountType;
    public int preMoney; //单位:分

    public MoviePostBalanceCard(int accountType, int preMoney) {
        if (PatchProxy.isSupport(new Object[]{accountType, preMoney}, this, changeQuickRedirect, 3340057)) {
            PatchProxy.accessDispatch(new Object[]{accountType, preMoney}, this, changeQuickRedirect, 3340057);
        } else {
            this.accountType = accountType;
            this.preMoney = preMoney;
        }
    }

    /**
     * Divides by 100 to scale 2 with HALF_UP. Any int divided by 100 fits exactly in two decimals,
     * so no rounding occurs: 1234 becomes 12.34, 5 becomes 0.05, and -50 becomes -0.50.
     */
    public BigDecimal getPreMoney() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6294373) ? (BigDecimal) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6294373) : new BigDecimal(preMoney).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }
}
