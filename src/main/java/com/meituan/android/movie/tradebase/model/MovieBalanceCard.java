/*
 * Serializable balance-card record whose only logic turns the integer preMoney into a two-decimal
 * BigDecimal.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MovieBalanceCard implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int amount;
    public boolean available;
    public List<String> descriptions;
    public int maxDiscount;
    public String name;
    public int preMoney;
    public boolean selected;
    public String unUsefulReason;
    public int accountType;

    public BigDecimal getPreMoney() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10530833)) {
            return (BigDecimal) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10530833);
        }
        // Divides preMoney by 100 at scale 2 with HALF_UP, so 1234 gives 12.34 and 5 gives 0.05.
        // Any int divided by 100 fits exactly in two decimals, so the rounding mode never changes
        // the value.
        return new BigDecimal(this.preMoney).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }
}
