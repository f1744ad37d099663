/*
 * Describes one deal offered for selection, with price and tag texts, an optional sku list, a
 * count and limits. Two methods derive whether it is selected. isSelected depends on type, using
 * the count for type 1 and the sku list for types 3 and 4. selected looks only at the sku list.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class DealInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isSelected() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16123999)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16123999);
        }
        // Type 1 with count 2 gives true and with count 0 gives false; type 3 with one sku gives
        // true; type 2 always gives false, whatever its count or skus.
        if (type == 1) {
            return count > 0 ? true : false;
        } else if (type == 3 || type == 4) {
            return !ListUtils.isListEmpty(skuList);
        }
        return false;
    }

    /**
     * Unlike isSelected, this ignores type and count, so a type 1 deal with count 3 and no skus
     * gives false here but true from isSelected.
     */
    public boolean selected() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1582641)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{},this, changeQuickRedirect,1582641);
        }else{
            if(!ListUtils.isListEmpty(skuList)){
                return true;
            }
        }
        return false;
    }

    public long dealId;
    public String title;
    public String image;
    public String sellPrice;
    public String postageFeeDesc;
    public String dealTag;
    public int dealTagType;
    /**
     * Read by both selection checks; for types 3 and 4 a non-empty list is what marks the deal
     * selected.
     */
    public List<DerivativeSkuBean2> skuList;
    public int type;
    public long packageDealId;
    public int maxNum;
    /**
     * Marks a type 1 deal selected when above zero; DivideDealBean.isFold also reads it to decide
     * whether folding may hide the deal.
     */
    public int count;
    public List<BizTagBean> dealTagList;
    public List<BizTagBean> priceTagList;
    public boolean handleSelected;

    public String priceTag;

    public int promotionId;

    public int index;

    public String leftTag;

    public String mgePosition;

    public int pageType;

    public int titleId;

    public boolean multiPrice;

    public int priceTagType;

    public PackageUpgradeBean packageUpgrade;
}
