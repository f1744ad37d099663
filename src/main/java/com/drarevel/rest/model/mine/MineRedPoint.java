/*
 * Wraps an optional new-coupon marker and answers two questions about it, treating a missing
 * coupon object as having nothing new.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineRedPoint {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HasNewCoupon coupon;


    public boolean hasNewCoupon(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10836007)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10836007);
        }
        // Any hasNew above zero counts as new; zero, negative values and a null coupon all give
        // false.
        return coupon!=null && coupon.hasNew>0;
    }

    public long newCouponTime(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3338677)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3338677);
        }
        // Returns 0 when coupon is null, so callers cannot tell an absent marker from a ts of 0.
        return coupon!=null?coupon.ts:0;
    }

    public static class HasNewCoupon {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int hasNew;
        public long ts;
    }
}
