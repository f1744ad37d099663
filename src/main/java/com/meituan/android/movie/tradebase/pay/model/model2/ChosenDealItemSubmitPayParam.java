/*
 * Bundles the deal id, quantity, promotion id and type of one chosen deal for a pay submission,
 * all set through the single four-argument constructor.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class ChosenDealItemSubmitPayParam implements Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long dealId;
    public int quantity;
    public long promotionId;
    public int type;

    public ChosenDealItemSubmitPayParam(long dealId, int quantity, long promotionId, int type) {
        // A PatchProxy redirect replaces the whole assignment block; otherwise each argument goes
        // into the field of the same name, with no range checks on quantity or ids.
        if (PatchProxy.isSupport(new Object[]{dealId, quantity, promotionId, type}, this, changeQuickRedirect, 12077573)) {
            PatchProxy.accessDispatch(new Object[]{dealId, quantity, promotionId, type}, this, changeQuickRedirect, 12077573);
        } else {
            this.dealId = dealId;
            this.quantity = quantity;
            this.promotionId = promotionId;
            this.type = type;
        }
    }
}
