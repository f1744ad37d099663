/*
 * Carries the snack deal lists for an order as parsed by Gson: the main snack deals, gift snacks
 * and derivatives, plus a gift deal. The JSON keys userInfo, giftList and deriList map to
 * differently named fields, while snackDeals keeps its own name.
 */
package com.meituan.movie.model.datarequest.order;

import com.google.gson.annotations.SerializedName;
import com.meituan.movie.model.datarequest.RequestLogicResult;
import com.meituan.movie.model.datarequest.order.bean.SnackDeal;

import java.util.List;

public class SnackDealListResult {
    @SerializedName("userInfo")
    public GiftDeal giftDeal;
    public List<SnackDeal> snackDeals;
    @SerializedName("giftList")
    public List<SnackDeal> giftSnacks;
    @SerializedName("deriList")
    public List<SnackDeal> derivatives;

    public RequestLogicResult requestLogicResult;

    /**
     * Gson runs this no-arg constructor, so requestLogicResult starts non-null unless the JSON
     * supplies its own value for it.
     */
    public SnackDealListResult() {
        requestLogicResult = new RequestLogicResult();
    }

    public GiftDeal getGiftDeal() {
        return giftDeal;
    }

    public void setGiftDeal(GiftDeal giftDeal) {
        this.giftDeal = giftDeal;
    }

    public List<SnackDeal> getSnackDeals() {
        return snackDeals;
    }

    public void setSnackDeals(List<SnackDeal> snackDeals) {
        this.snackDeals = snackDeals;
    }

    public List<SnackDeal> getGiftSnacks() {
        return giftSnacks;
    }

    public void setGiftSnacks(List<SnackDeal> giftSnacks) {
        this.giftSnacks = giftSnacks;
    }

    public List<SnackDeal> getDerivatives() {
        return derivatives;
    }

    public void setDerivatives(List<SnackDeal> derivatives) {
        this.derivatives = derivatives;
    }
}
