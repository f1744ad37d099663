/*
 * Holds a deal list model read by Gson, plus helpers over it. snackList is the flat list behind
 * counting, logging ids and local price totals. divideDealList groups deals into
 * MovieDealCenterRecommend entries, where type 0 marks a snack group and any other type a
 * derivative group; id lookups, the title label and local indexes work on those groups. The
 * logging helpers turn the flat list into JSON arrays with a new Gson on each call, and the local
 * helpers sum localSelectedCount and price over the flat list with no server input.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.model.MovieDealPriceCellItemModel;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieDealList implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int showCount;
    public int totalCount;
    public boolean showSpecialEffectTag;
    public boolean showRefundTag;
    public boolean showAutoRefundTag;

    public MovieDealRecommend recommend;
    public MovieDealActivityModel activity;
    public MovieDealActivityModel highActivity;
    public MovieCinemaInfoInDealCenter cinemaInfo;
    /**
     * Gson fills this from a JSON key named DealList or, as the alternate, snackList; when written
     * back out, Gson uses DealList.
     */
    @SerializedName(value = "DealList", alternate = {"snackList"})
    public List<MovieDeal> snackList;
    public List<MovieDealPriceCellItemModel> priceCells;
    public MovieShowDealReminderBar showReminderBar;
    /**
     * 相关推荐 区分零食和衍生品
     */
    public List<MovieDealCenterRecommend> divideDealList;
    /**
     * 服务器打的零食商品列表曝光日志
     */
    public String stid;
    /**
     * 展示的衍生品个数
     */
    public int derivativeShowCount;
    /**
     * 1.仅衍生品  2.零食 + 衍生品  0.只有零食
     */
    public int snackDerivativeType;

    public String titleLabel;
    public String unionTitle;

    /**
     * The CATEGORY values are plain ids with -1 as the none value; nothing in this class compares
     * against them.
     */
    public static final int CATEGORY_NONE = -1;
    public static final int CATEGORY_SNACK = 11;
    public static final int CATEGORY_DERI = 15;
    public static final int CATEGORY_DISCOUNT_CARD = 42;
    public static final int CATEGORY_DERIVATIVE = 70;

    //衍生品团购类型判断
    public static final int SNACK_ONLY = 0;
    public static final int DERI_ONLY = 1;
    public static final int SNACK_AND_DERI = 2;

    //衍生品团购出单类型
    public static final int TYPE_PAY_SNACK = 0; //默认零食出单
    public static final int TYPE_PAY_DERI = 3; //衍生品出单

    public MovieDealPriceCellItemModel getMovieDealPriceCellItemModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 683932)) {
            return (MovieDealPriceCellItemModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 683932);
        }

        // Returns the first price cell, or null when the list is null or empty.
        if (priceCells != null && priceCells.size() > 0) {
            return priceCells.get(0);
        }
        return null;
    }

    public MovieDealActivityModel getDisplayActivity() {
        // highActivity wins whenever it is non-null, so activity shows only as a fallback.
        return highActivity != null ? highActivity : activity;
    }

    public List<MovieDeal> getAllDealsList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2443791)) {
            return (List<MovieDeal>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2443791);
        }

        // Returns snackList itself when it is set, so changes to the result reach this object;
        // when it is null, a fresh empty list is returned on each call and is not stored.
        List<MovieDeal> dealList = null;
        if (snackList == null) {
            dealList = new ArrayList<>();
        } else {
            dealList = snackList;
        }
        return dealList;

    }

    public void syncStid(List<MovieDeal> dealList) {

        if (PatchProxy.isSupport(new Object[]{dealList}, this, changeQuickRedirect, 3052996)) {
            PatchProxy.accessDispatch(new Object[]{dealList}, this, changeQuickRedirect, 3052996);
            return;
        }


        // Copies this object's stid onto every deal in the given list, which need not be
        // snackList; a null or empty list leaves nothing changed.
        if (!ListUtils.isListEmpty(dealList)) {
            for (MovieDeal deal : dealList) {

                deal.stid = stid;
            }
        }

    }

    public String getMgeDealIds() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7129255)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7129255);
        }

        List<MovieDeal> deals = getAllDealsList();
        long[] dealids;
        String mgeDealIds;

        // getAllDealsList never returns null, so only the size matters; deals with ids 101 and 205
        // give the JSON string [101,205], and no deals give [].
        if (deals != null && deals.size() > 0) {
            dealids = new long[deals.size()];
            for (int i = 0; i < deals.size(); i++) {
                dealids[i] = deals.get(i).dealId;
            }
            mgeDealIds = new Gson().toJson(dealids);
        } else {
            mgeDealIds = new Gson().toJson(new long[0]);
        }
        return mgeDealIds;
    }

    /**
     * 商品的位置，从1开始
     */
    public String getMgeDealIndexs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13139493)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13139493);
        }

        List<MovieDeal> deals = getAllDealsList();
        int[] dealIndexes;
        String mgeDealIndexes;
        // Only the number of deals matters, e.g. three deals give the JSON text [1,2,3]; an empty
        // list gives [].
        if (deals != null && deals.size() > 0) {
            dealIndexes = new int[deals.size()];
            for (int i = 0; i < deals.size(); i++) {
                dealIndexes[i] = i + 1;
            }
            mgeDealIndexes = new Gson().toJson(dealIndexes);
        } else {
            mgeDealIndexes = new Gson().toJson(new int[0]);
        }
        return mgeDealIndexes;
    }

    public  boolean isFold() {
        // Folded when fewer items are shown than exist, e.g. showCount 3 and totalCount 8 gives
        // true; equal counts give false.
        return showCount < totalCount;
    }


    public List<MovieDealActivityModel.CouponsInfoBean> getCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10064185)) {
            return (List<MovieDealActivityModel.CouponsInfoBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10064185);
        }

        // Reads only activity, not highActivity as getDisplayActivity does, and returns its
        // couponInfoList as is, which can be null; only a null activity yields a new empty list.
        if (activity != null) {
            return activity.couponInfoList;
        }
        return new ArrayList<>();
    }

    public  MovieDeal getDealById(long dealId) {

        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect, 1981164)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, changeQuickRedirect, 1981164);
        }

        // Searches every group of divideDealList whatever its type, skipping null groups and null
        // deals, and returns the first deal with that id; ids of 0 or less return null, and
        // snackList is not searched.
        if (dealId <= 0 || ListUtils.isListEmpty(divideDealList)) {
            return null;
        }
        for (int i = 0; i < divideDealList.size(); i++) {
            final MovieDealCenterRecommend center = divideDealList.get(i);
            if (center == null || ListUtils.isListEmpty(center.dealList)) {
                continue;
            }
            for (int j = 0; j < center.dealList.size(); j++) {
                MovieDeal deal = center.dealList.get(j);
                if (deal != null && deal.dealId == dealId) {
                    return deal;
                }
            }
        }
        return null;
    }

    public MovieDeal getMovieDealByDealId(long dealId) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect, 2806095)) {
            return (MovieDeal) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, changeQuickRedirect, 2806095);
        }

        // Unlike getDealById, this searches only groups with a non-zero type, the derivative
        // groups, and compares any id, including 0.
        if (!ListUtils.isListEmpty(this.divideDealList)) {
            for (int i = 0; i < this.divideDealList.size(); ++i) {
                MovieDealCenterRecommend dealCenter = this.divideDealList.get(i);
                if (dealCenter.type != 0 && !ListUtils.isListEmpty(dealCenter.dealList)) {
                    for (int j = 0; j < dealCenter.dealList.size(); ++j) {
                        if (dealCenter.dealList.get(j).dealId == dealId) {
                            return dealCenter.dealList.get(j);
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getTitleLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2609360)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2609360);
        }

        // Takes titleLabel from the first group with a non-zero type, not from this object's own
        // titleLabel field; with no such group the result is the empty string.
        if (!ListUtils.isListEmpty(divideDealList)) {
            for (int i = 0; i < divideDealList.size(); i++) {
                if (divideDealList.get(i).type != 0) {
                    return divideDealList.get(i).titleLabel;
                }
            }
        }
        return "";
    }

    /**
     * 本地下标记录商品的位置，零食和衍生品的下标各自从0开始
     */
    public void setDealInfoIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12384085)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12384085);
            return;
        }

        // Two passes with separate counters: type-0 groups share one running index across all of
        // them, and the other groups share another. Example: groups [type 0 with 2 deals, another
        // type with 3, type 0 with 1] give snack indexes 0,1,2 and derivative indexes 0,1,2. Null
        // groups, empty groups and null deals are skipped and do not use up an index.
        int derivativeIndex = 0;
        if (ListUtils.isListEmpty(divideDealList)) {
            return;
        }
        int snackIndex = 0;
        for (MovieDealCenterRecommend dealCenter : divideDealList) {
            if (dealCenter == null || dealCenter.type != 0 || ListUtils.isListEmpty(dealCenter.dealList)) {
                continue;
            }
            for (MovieDeal deal : dealCenter.dealList) {
                if (deal == null) {
                    continue;
                }
                deal.index = snackIndex++;
            }
        }
        for (MovieDealCenterRecommend dealCenter : divideDealList) {
            if (dealCenter == null || dealCenter.type == 0 || ListUtils.isListEmpty(dealCenter.dealList)) {
                continue;
            }
            for (MovieDeal deal : dealCenter.dealList) {
                if (deal == null) {
                    continue;
                }
                deal.index = derivativeIndex++;
            }
        }
    }

    /**
     * The counts chosen on the device, summed over all deals.
     */
    public int getAllDealsLocalSelectedCountSum() {
        // Sums over snackList only, through getAllDealsList, so a null snackList gives 0.
        int sum = 0;
        for (MovieDeal deal : getAllDealsList()) {
            sum += deal.localSelectedCount;
        }
        return sum;
    }

    /**
     * The price of the chosen deals worked out on the device: each deal's price times its chosen
     * count, with nothing taken off.
     */
    public MoviePayOrderDealsPrice getLocalCalculatedPriceInfo() {
        // Accumulates in double and narrows once to float; e.g. price 12.5 with count 2 plus price
        // 8 with count 1 gives 33.0 as the second constructor argument, with 0 as the first.
        double needPay = 0;
        for (MovieDeal deal : getAllDealsList()) {
            needPay += deal.price * deal.localSelectedCount;
        }
        return new MoviePayOrderDealsPrice(0f, (float) needPay);
    }
}
