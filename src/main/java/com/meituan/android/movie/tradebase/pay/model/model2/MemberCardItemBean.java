/*
 * Describes one member card offer with ids, display texts, flags for selection, default display,
 * union pay and promotion, plus an apply type.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MemberCardItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String link;
    public long memberCardLifeCycleId;
    public String discountDesc;
    public String linkDesc;
    public boolean selected;
    public long memberCardId;
    public long dealId;
    public long orderId;
    public int index;
    public boolean defaultShow;
    public String memberCardName;
    public String tagDesc;
    public boolean supportUnionPay;
    public String originalPriceDesc;
    public String sellPriceDesc;
    public boolean hasPromotion;

    public int applyType;

    /**
     * Returns tagDesc, or an empty string when it is null, so callers never receive null from this
     * getter.
     */
    public String getMgeType() {
        return tagDesc == null ? "" : tagDesc;
    }
}
