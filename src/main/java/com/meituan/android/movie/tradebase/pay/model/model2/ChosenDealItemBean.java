/*
 * Records one chosen deal as a deal id plus a count, both set only through the constructor.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ChosenDealItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long dealId;
    public int count;

    public ChosenDealItemBean(long dealId, int count) {
        // If PatchProxy redirects this constructor, the fields are not assigned here and keep
        // their default 0 unless the dispatched code sets them.
        if (PatchProxy.isSupport(new Object[]{dealId, count}, this, changeQuickRedirect, 3550816)) {
            PatchProxy.accessDispatch(new Object[]{dealId, count}, this, changeQuickRedirect, 3550816);
        } else {
            this.dealId = dealId;
            this.count = count;
        }
    }
}
