/*
 * Bundles the business type, the amount due and the order index of one order into a Serializable
 * value. All three are set once, through the constructor.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieOrderParamBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int businessType;
    /**
     * The amount due is kept as the String it was given and is not parsed into a number.
     */
    public String orderNeedPayMoney;
    public long orderIndex;

    /**
     * The primitive arguments are boxed into the argument array so PatchProxy can dispatch them.
     * When it does, this body is skipped and the fields stay at their defaults of 0 and null.
     */
    public MovieOrderParamBean(int businessType, String orderNeedPayMoney, long orderIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(businessType), orderNeedPayMoney, new Long(orderIndex)}, this, changeQuickRedirect, 6279735)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(businessType), orderNeedPayMoney, new Long(orderIndex)}, this, changeQuickRedirect, 6279735);
            return;
        }
        this.businessType = businessType;
        this.orderNeedPayMoney = orderNeedPayMoney;
        this.orderIndex = orderIndex;
    }
}
