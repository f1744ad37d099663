/*
 * Holds one chosen deal as a deal id and a quantity, which the constructor stores in public
 * fields; the object is serializable along with anything that holds it.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieChosenDerivativeItemParam implements Serializable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 商品诶id
     */
    public long dealId;
    /**
     * 数量
     */
    public int quantity;

    public MovieChosenDerivativeItemParam(long dealId, int quantity) {
        // If PatchProxy takes this call, accessDispatch runs instead and both fields keep their
        // default of 0.
        if (PatchProxy.isSupport(new Object[]{new Long(dealId), new Integer(quantity)}, this, changeQuickRedirect, 1629917)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dealId), new Integer(quantity)}, this, changeQuickRedirect, 1629917);
            return;
        }

        this.dealId = dealId;
        this.quantity = quantity;
    }
}
