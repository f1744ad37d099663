/*
 * Carries a bonus block with a description, an image, an end time, a hasBonus flag and a list of
 * bonus coupons. getSelectedCoupon decides which coupon counts as chosen, and that choice is
 * purely positional: the first entry of couponList.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class ChiefBounsBean implements Serializable {

    /**
     * Static, so all instances share it and Java serialization does not write it; PatchProxy reads
     * it to decide whether a method is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<BonusCouponBean> couponList;
    public String desc;
    public long endTime;
    public String image;
    public boolean hasBonus;

    public static class BonusCouponBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String code;
        public int source;
    }

    public BonusCouponBean getSelectedCoupon() {
        // When PatchProxy.isSupport reports a redirect for this method's numeric key,
        // accessDispatch supplies the result and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3045491)) {
            return (BonusCouponBean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,
                    3045491);
        }
        // A list that ListUtils.isListEmpty reports as empty yields null, so callers must handle a
        // null coupon; otherwise two coupons give back the one at index 0.
        if (ListUtils.isListEmpty(couponList)) {
            return null;
        }
        return couponList.get(0);
    }
}
