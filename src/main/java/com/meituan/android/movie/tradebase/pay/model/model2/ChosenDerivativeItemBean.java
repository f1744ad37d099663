/*
 * Records one chosen derivative item: the deal id, the sku id within that deal, and a count, all
 * set by the constructor.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ChosenDerivativeItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long dealId;
    public long skuId;
    public int count;

    public ChosenDerivativeItemBean(long dealId, long skuId, int count) {
        // With a PatchProxy redirect the three assignments are skipped; otherwise values are
        // stored as given, so a zero or negative count is kept unchanged.
        if (PatchProxy.isSupport(new Object[]{dealId, skuId, count}, this, changeQuickRedirect, 8612281)) {
            PatchProxy.accessDispatch(new Object[]{dealId, skuId, count}, this, changeQuickRedirect, 8612281);
        } else {
            this.dealId = dealId;
            this.skuId = skuId;
            this.count = count;
        }
    }
}
