/*
 * Holds the price summary for paying an order of deals: per-deal price items, the total to pay and
 * the total reduction, price cells, a delivery title, per-goods totals and card reductions. Small
 * accessors hand out the first element of a list, or a promotion looked up by deal id, and return
 * null or false when that data is absent. empty() gives a zero-priced instance whose lists and
 * maps are all null.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.model.MovieDealPricePromotionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoviePayOrderDealsPrice implements Serializable {
    /**
     * Robust redirect: each method first asks PatchProxy whether it takes the call and, if so,
     * returns its result and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieDealPriceItems> priceItems;
    /**
     * Keyed by a Long, unlike promotionInfoMap, which is keyed by a String deal id; its values are
     * not read anywhere in this class.
     */
    public HashMap<Long, List<Long>> itemDealMap;
    public float allNeedPay;
    public float allReducePay;
    public String totalOriginPrice;
    public List<MovieDealPriceCellItemModel>priceCells;
    public ExpressInfo expressInfo;
    public List<GoodsOrdersDetailBean> goodsOrdersDetailList;
    public float priceBeforeVoucher;
    public HashMap<String, ReduceMoneyInfo> cardReduceMap;
    /**
     * Takes the reduction first and the amount to pay second. For example, new
     * MoviePayOrderDealsPrice(5f, 30f) means 5 off and 30 to pay. Every other field keeps its
     * default of null or 0.
     */
    public MoviePayOrderDealsPrice(float allReducePay, float allNeedPay) {
        if (PatchProxy.isSupport(new Object[]{new Float(allReducePay), new Float(allNeedPay)}, this, changeQuickRedirect, 10157836)) {
            PatchProxy.accessDispatch(new Object[]{new Float(allReducePay), new Float(allNeedPay)}, this, changeQuickRedirect, 10157836);
            return;
        }
        this.allReducePay = allReducePay;
        this.allNeedPay = allNeedPay;
    }
    public static MoviePayOrderDealsPrice empty(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6328835)) {
            return (MoviePayOrderDealsPrice) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6328835);
        }
        // Both amounts are 0, so the argument order does not matter here. The null collections
        // make getPriceItems and getMovieDealPriceCellItemModel return null, and
        // isExistMovieDealPriceCellItemModel return false.
        return new MoviePayOrderDealsPrice(0f, 0f);
    }
    public  static class GoodsOrdersDetailBean implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public long dealId;
        public String sellTotalPrice;
    }
    public static class  ReduceMoneyInfo implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        public long reduceMoney;
    }
    public static class ExpressInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
    }
    //获取 一个商品的优惠信息
    public MovieDealPricePromotionInfo getPromotionInfoByDealId(String dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect, 10615987)) {
            return (MovieDealPricePromotionInfo) PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, 10615987);
        }
        // The map is keyed by the deal id as text. A missing map and a missing key both yield
        // null, so callers must handle null either way.
        if (promotionInfoMap != null) {
            return promotionInfoMap.get(dealId);
        }
        return null;
    }
    /**
     * Declared after the method that reads it; it stays null until assigned.
     */
    public Map<String, MovieDealPricePromotionInfo> promotionInfoMap;
    public MovieDealPriceItems getPriceItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11563548)) {
            return (MovieDealPriceItems) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11563548);
        }
        // Only the first price item is returned, even though the field is a list. A null list and
        // an empty list both give null.
        if (priceItems != null && priceItems.size() > 0) {
            return priceItems.get(0);
        }
        return null;
    }
    //是否存在价格单元条目
    public boolean isExistMovieDealPriceCellItemModel(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15464335)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15464335);
        }
        // Both a null list and an empty list count as absent.
        return priceCells!=null
                && priceCells.size()>0;
    }
    //获取第一个价格单元条目
    public MovieDealPriceCellItemModel getMovieDealPriceCellItemModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3299893)) {
            return (MovieDealPriceCellItemModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3299893);
        }
        // Reuses the presence check, so get(0) is reached only for a non-empty list.
        if (isExistMovieDealPriceCellItemModel()){
            return priceCells.get(0);
        }
        return null;
    }


}
