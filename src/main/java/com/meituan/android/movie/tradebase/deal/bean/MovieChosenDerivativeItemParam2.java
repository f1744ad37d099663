/*
 * Same shape as MovieChosenDerivativeItemParam with an added int dealType, so one serializable
 * object carries the deal id, quantity and type together.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieChosenDerivativeItemParam2 implements Serializable,
    Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 商品诶id
     */
    public long dealId;
    /**
     * 数量
     */
    public int quantity;
    /**
     * 商品类型
     */
    public int dealType;

    public MovieChosenDerivativeItemParam2(long dealId, int quantity,
        int dealType) {
        // When PatchProxy takes this call, accessDispatch receives the three boxed arguments, and
        // the early return leaves dealId, quantity and dealType at 0.
        if (PatchProxy.isSupport(new Object[]{new Long(dealId), new Integer(quantity), new Integer(dealType)}, this, changeQuickRedirect, 1857550)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dealId), new Integer(quantity), new Integer(dealType)}, this, changeQuickRedirect, 1857550);
            return;
        }

        this.dealId = dealId;
        this.quantity = quantity;
        this.dealType = dealType;
    }
}
