/*
 * Holds one purchasable sku of a deal, with its id, name, price texts, promotion id, chosen count
 * and maximum.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DerivativeSkuBean2 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String name;
    public String sellPrice;
    public List<BizTagBean> priceTagList;
    public int promotionId;
    public int count;
    public int maxNum;

    /**
     * Returns maxNum as stored, with no PatchProxy check and no clamp, so zero or negative values
     * reach callers unchanged.
     */
    public int getAllowBuyMaxCount() {
        return this.maxNum;
    }
}
