/*
 * Serializable record that pairs a deal id with that deal's pay amount, which is kept as a string
 * rather than a number, and is filled only through its two-argument constructor.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class DealPayMoneyBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long dealId;
    public String payMoney;

    public DealPayMoneyBean(long dealId, String payMoney) {
        // When a redirect is registered on changeQuickRedirect, the body is skipped and the
        // arguments go to accessDispatch, with dealId boxed as a Long; the fields are then set
        // only if that handler sets them.
        if (PatchProxy.isSupport(new Object[]{new Long(dealId), payMoney}, this, changeQuickRedirect, 9029260)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dealId), payMoney}, this, changeQuickRedirect, 9029260);
        } else {
            this.dealId = dealId;
            this.payMoney = payMoney;
        }
    }
}
