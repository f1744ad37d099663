/*
 * Holds the server's pay-order response for a movie seat order and derives the values that the
 * payment flow reads and posts back. MoviePayOrderDeserializer unwraps a "data" envelope or raises
 * an "error" envelope as MovieServerException. It fills the bean with Gson, then re-reads
 * "priceCells" through the deserialization context, drops null cells and sorts them by name into
 * the typed cell fields. Most accessors are null-tolerant reads over the nested beans that fall
 * back to "", 0, -1, null or an empty list. Others scan discountDetails by type code, or scan the
 * member-card, coupon-package and balance-card lists for selected entries, to build request
 * models; the coupon getters also stamp each chosen coupon with a source code.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.model.DealPayMoneyBean;
import com.meituan.android.movie.tradebase.pay.model.GiftInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieCashCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieNotifyInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.android.movie.tradebase.pay.model.NodePayOrder;
import com.meituan.android.movie.tradebase.util.ListUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支付订单数据类，内含一系列解析用的bean类
 */
public class MoviePayOrderBean implements Serializable {

    /**
     * Order id sent as "seatOrderId" in the union-pay member card parameters built by
     * getEmemberCardParamString.
     */
    public long id;
    public NodePayOrder order;
    public ProtocolInfoBean protocol;
    public NodePayPriceDetailBean priceDetail;
    public PayOrderDealBean deal;
    public CouponPackageBean couponPackage;
    public NoticeInfoBean notice;
    public MemberCardBean memberCard;
    /**
     * Only the parser sets this list, and it holds no null cells, because parseObject filters them
     * out before calling setPriceCells.
     */
    public List<MoviePriceCellsBean> priceCells;
    public RealNameBean realName;
    public RefundMigrateRuleBean refundMigrateRule;
    public CommonPopupBean commonPopup;

    /**
     * The typed cell fields below are filled only by setPriceCellData, which runs only when the
     * response carries a "priceCells" key; otherwise they keep whatever the Gson pass left in
     * them, and every getter that reads them checks for null first.
     */
    public MoviePriceActivityAndCouponBean activityAndCouponCell;
    public MoviePriceBalanceCardBean balanceCardCell;
    public MoviePriceMemberCardBean memberCardCell;
    public MoviePricePointCardBean pointCardCell;
    public MoviePriceDealCouponBean dealCouponCell;
    /**
     * This field has the same bean type as dealCouponCell and is told apart from it only by the
     * cell name "memberCardCoupon".
     */
    public MoviePriceDealCouponBean memberCardCouponCell;

    /**
     * The parser calls this before setPriceCellData, which reads the list stored here.
     */
    public void setPriceCells(List<MoviePriceCellsBean> priceCells) {
        this.priceCells = priceCells;
    }

    /**
     * Routes each generic cell to its typed field by matching its name string and down-casting it,
     * so the concrete cell class produced for a name must match the cast, or a ClassCastException
     * is thrown. Cells with unknown names are ignored, and if two cells share a name the later one
     * wins.
     */
    private void setPriceCellData() {
        if (priceCells == null) {
            return;
        }
        for (MoviePriceCellsBean cell : priceCells) {
            String name = cell.name;
            if ("activityAndCoupon".equals(name)) {
                activityAndCouponCell = (MoviePriceActivityAndCouponBean) cell;
            } else if ("balanceCard".equals(name)) {
                balanceCardCell = (MoviePriceBalanceCardBean) cell;
            } else if ("memberCardByUser".equals(name)) {
                memberCardCell = (MoviePriceMemberCardBean) cell;
            } else if ("pointCard".equals(name)) {
                pointCardCell = (MoviePricePointCardBean) cell;
            } else if ("dealCoupon".equals(name)) {
                dealCouponCell = (MoviePriceDealCouponBean) cell;
            } else if ("memberCardCoupon".equals(name)) {
                memberCardCouponCell = (MoviePriceDealCouponBean) cell;
            }
        }
    }

    /**
     * Returns -1 as a sentinel when the order block is absent, unlike getCinemaId, which falls
     * back to 0.
     */
    public long getMovieId() {
        if (order != null) {
            return order.movieId;
        }
        return -1;
    }

    public String getCurrentPhone() {
        if (order != null) {
            return order.mobilePhone;
        } else {
            return "";
        }
    }

    /**
     * This is the exact negation of isMigrateState: the order counts as normal unless a migrate
     * rule exists and reports migrating as true.
     */
    public boolean isNormalOrder() {
        return refundMigrateRule == null || refundMigrateRule.migrate == null
                || !refundMigrateRule.migrate.migrating;
    }

    public PayOrderMigrateBean getMigrate() {
        if (refundMigrateRule != null) {
            return refundMigrateRule.migrate;
        } else {
            return null;
        }
    }

    /**
     * Calls getMigrate twice; both calls read the same field, so the null check covers the
     * dereference.
     */
    public String getMigrateDeductPrice() {
        return getMigrate() != null
                ? getMigrate().deductPrice : "";
    }

    /**
     * A migrating order shows the migrate deduction instead of the price total. For example, with
     * migrating true and deductPrice "12.5", this returns "12.5" whatever priceDetail.totalMoney
     * holds; with no migrate rule it returns priceDetail.totalMoney, or "" when priceDetail is
     * null.
     */
    public String getTotalMoney() {
        return isNormalOrder() ? priceDetail != null ? priceDetail.totalMoney : ""
                : getMigrate() != null ? getMigrate().deductPrice : "";
    }

    public MovieCashCouponBean getCashCouponInfo() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null
                ? activityAndCouponCell.ext.cashCoupon : null;
    }

    public boolean isLockPrice() {
        return order != null && order.lockPrice;
    }

    public String getOrderLanguage() {
        return order != null ? order.language : "";
    }

    public String getOrderDimension() {
        return order != null ? order.dimension : "";
    }

    public long getCinemaId() {
        return order != null ? order.cinemaId : 0;
    }

    public String getRefundTitle() {
        return refundMigrateRule != null && refundMigrateRule.refund != null ?
                refundMigrateRule.refund.refundRuleTitle : "";
    }

    public String getMigrateTitle() {
        return refundMigrateRule != null && refundMigrateRule.migrate != null ?
                refundMigrateRule.migrate.migrateRuleTitle : "";
    }

    public boolean isRefundTips() {
        return refundMigrateRule != null && refundMigrateRule.refund != null &&
                refundMigrateRule.refund.refundable;
    }

    public boolean isMigrateTips() {
        return refundMigrateRule != null && refundMigrateRule.migrate != null &&
                refundMigrateRule.migrate.migratable;
    }

    public List<NodePayPriceDetailBean.MoviePriceDetail> getDiscountDetails() {
        return priceDetail != null ? priceDetail.discountDetails : null;
    }

    /**
     * When there is no member card block, this returns a new empty list each time, so adding to
     * the result does not change the bean.
     */
    public List<MemberCardItemBean> getMemberCardList() {
        return memberCard != null ? memberCard.memberCardList : new ArrayList<>();
    }

    public String getMemberCardModuleTitle() {
        return memberCard != null ? memberCard.moduleTitle : "";
    }

    public String getMemberCardSubTitle() {
        return memberCard != null ? memberCard.desc : "";
    }

    public boolean isMigrateState() {
        return refundMigrateRule != null && refundMigrateRule.migrate != null
                && refundMigrateRule.migrate.migrating;
    }

    public List<CouponPackageItemBean> getCouponPackageList() {
        return couponPackage != null ? couponPackage.couponPackageList : new ArrayList<>();
    }

    public CouponPackageTipBean getCouponPackageTip() {
        return couponPackage != null ? couponPackage.couponPackageTip : null;
    }

    /**
     * A tip only counts when it names a positive dealId; a tip object whose dealId is 0 or
     * negative is treated as absent.
     */
    public boolean hasCouponPackageTip() {
        return couponPackage != null && couponPackage.couponPackageTip != null
                && couponPackage.couponPackageTip.dealId > 0;
    }

    public String getAuthenticationUrl() {
        return realName != null && realName.realNameAuth != null ?
                realName.realNameAuth.authLink : "";
    }

    public MovieNotifyInfo getAuthenticationPopInfo() {
        return realName != null && realName.realNameAuth != null ?
                realName.realNameAuth.popProtocol : null;
    }

    /**
     * Returns -1 when there is no order, so callers can tell a missing countdown from zero seconds
     * left.
     */
    public int getOrderPayLeftSecond() {
        return order != null ? order.payLeftSecond : -1;
    }

    public List<MovieSectionSeats> getOrderSectionSeats() {
        return order != null ? order.sectionSeats : null;
    }

    /**
     * Looks only at the first selected card from getSelectedDiscountCardUnionPay, so a later
     * selected card that supports union pay is not considered.
     */
    public boolean isDiscountCardUnionPayApply() {
        MemberCardItemBean discountCard = getSelectedDiscountCardUnionPay();
        return discountCard != null && discountCard.supportUnionPay && discountCard.selected;
    }

    /**
     * Returns the immutable Collections.emptyList() when the cell is missing, so callers must not
     * add to the result.
     */
    public List<MovieCouponItemBean> getAvailableCouponList() {
        return activityAndCouponCell == null ? Collections.emptyList()
                : activityAndCouponCell.getAvailableList();
    }

    public List<MovieCouponItemBean> getAvailablePreCouponList() {
        return activityAndCouponCell == null ? Collections.emptyList()
                : activityAndCouponCell.getAvailablePreCouponList();
    }

    /**
     * Merges the chosen coupons from the three coupon cells in a fixed order (seat coupons, then
     * deal coupons, then member card coupons). Before adding each cell's list, it stamps couponBiz
     * on every coupon that the cell returns: 1 for seat, 2 for deal, 3 for member card. For
     * example, two seat coupons and one deal coupon give a list of three, tagged 1, 1, 2.
     */
    public List<MovieDrarevelCoupon> getChosenCouponList() {
        List<MovieDrarevelCoupon> coupons = new ArrayList<>();
        // 座位优惠券
        if (activityAndCouponCell != null
                && !ListUtils.isListEmpty(activityAndCouponCell.getChosenCouponList())) {
            // The cell's getter is called again for the loop and for addAll, so the stamping
            // relies on the getter returning the same coupon objects each time.
            for (MovieDrarevelCoupon coupon : activityAndCouponCell.getChosenCouponList()) {
                coupon.couponBiz = 1;
            }
            coupons.addAll(activityAndCouponCell.getChosenCouponList());
        }
        // 团购券
        if (dealCouponCell != null
                && !ListUtils.isListEmpty(dealCouponCell.getChosenCouponList())) {
            for (MovieDrarevelCoupon coupon : dealCouponCell.getChosenCouponList()) {
                coupon.couponBiz = 2;
            }
            coupons.addAll(dealCouponCell.getChosenCouponList());
        }
        // 自有会员卡优惠券
        if (memberCardCouponCell != null
                && !ListUtils.isListEmpty(memberCardCouponCell.getChosenCouponList())) {
            for (MovieDrarevelCoupon coupon : memberCardCouponCell.getChosenCouponList()) {
                coupon.couponBiz = 3;
            }
            coupons.addAll(memberCardCouponCell.getChosenCouponList());
        }
        return coupons;
    }

    /**
     * Returns the member card coupons alone, stamped with couponBiz 3 in the same way as in
     * getChosenCouponList.
     */
    public List<MovieDrarevelCoupon> getMemberCardChosenCouponList() {
        List<MovieDrarevelCoupon> coupons = new ArrayList<>();
        if (memberCardCouponCell != null
                && !ListUtils.isListEmpty(memberCardCouponCell.getChosenCouponList())) {
            for (MovieDrarevelCoupon coupon : memberCardCouponCell.getChosenCouponList()) {
                coupon.couponBiz = 3;
            }
            coupons.addAll(memberCardCouponCell.getChosenCouponList());
        }
        return coupons;
    }

    /**
     * Returns the deal coupons alone, stamped with couponBiz 2.
     */
    public List<MovieDrarevelCoupon> getDealChosenCouponList() {
        List<MovieDrarevelCoupon> coupons = new ArrayList<>();
        if (dealCouponCell != null
                && !ListUtils.isListEmpty(dealCouponCell.getChosenCouponList())) {
            for (MovieDrarevelCoupon coupon : dealCouponCell.getChosenCouponList()) {
                coupon.couponBiz = 2;
            }
            coupons.addAll(dealCouponCell.getChosenCouponList());
        }
        return coupons;
    }

    /**
     * Returns the seat coupons alone, stamped with couponBiz 1.
     */
    public List<MovieDrarevelCoupon> getSeatChosenCouponList() {
        List<MovieDrarevelCoupon> coupons = new ArrayList<>();
        // 座位优惠券
        if (activityAndCouponCell != null
                && !ListUtils.isListEmpty(activityAndCouponCell.getChosenCouponList())) {
            for (MovieDrarevelCoupon coupon : activityAndCouponCell.getChosenCouponList()) {
                coupon.couponBiz = 1;
            }
            coupons.addAll(activityAndCouponCell.getChosenCouponList());
        }
        return coupons;
    }

    public MoviePriceActivityAndCouponBean.MovieActivityBean getActivityInfo() {
        return activityAndCouponCell != null ? activityAndCouponCell.getActivityInfo() : null;
    }

    /**
     * Returns the orderId of the first selected package and ignores any later selected ones; 0
     * means no package list or no selection.
     */
    public long getPackageOrderId() {
        if (couponPackage == null || ListUtils.isListEmpty(couponPackage.couponPackageList)) {
            return 0;
        }
        for (CouponPackageItemBean item : couponPackage.couponPackageList) {
            if (item != null && item.selected) {
                return item.orderId;
            }
        }
        return 0;
    }

    /**
     * Uses the same first-selected scan as getPackageOrderId, so this is true exactly when a
     * selected non-null item exists.
     */
    public boolean isPackageSelected() {
        if (couponPackage == null || ListUtils.isListEmpty(couponPackage.couponPackageList)) {
            return false;
        }
        for (CouponPackageItemBean item : couponPackage.couponPackageList) {
            if (item != null && item.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * 储值卡支付参数过滤
     */
    public List<MoviePostBalanceCard> getSelectedMoviePostBalanceCards() {
        // Builds one post model per selected card from the cell's getBalanceCardList, carrying its
        // accountType and preMoney; with no cell or an empty list the result is empty, never null.
        List<MoviePostBalanceCard> cardList = new ArrayList<>();
        if (balanceCardCell == null || ListUtils.isListEmpty(balanceCardCell.getBalanceCardList())) {
            return cardList;
        }
        for (MoviePriceBalanceCardBean.BalanceCardItemBean item : balanceCardCell.getBalanceCardList()) {
            if (item != null && item.selected) {
                cardList.add(new MoviePostBalanceCard(item.accountType, item.preMoney));
            }
        }
        return cardList;
    }

    public boolean hasCouponPackage() {
        return couponPackage != null && !ListUtils.isListEmpty(couponPackage.couponPackageList);
    }

    /**
     * Returns 1 when the order spans more than one seat section and 0 otherwise; for example, two
     * sections give 1, and one section or a missing list gives 0.
     */
    public int getSeqUserType() {
        return order != null && order.sectionSeats != null && order.sectionSeats.size() > 1
                ? 1 : 0;
    }

    public String getDivineActivityUrl() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null &&
                activityAndCouponCell.ext.divineCouponActivity != null ?
                activityAndCouponCell.ext.divineCouponActivity.icon : "";
    }

    public String getDivineCouponCellDesc() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null &&
                activityAndCouponCell.ext.divineCouponActivity != null ?
                activityAndCouponCell.ext.divineCouponActivity.desc : "";
    }

    public String getDivineGuideText() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null &&
                activityAndCouponCell.ext.divineCouponActivity != null ?
                activityAndCouponCell.ext.divineCouponActivity.popupDesc : "";
    }

    public List<DivineCouponActivityDetailBean> getDivineCouponList() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null &&
                activityAndCouponCell.ext.divineCouponActivity != null ?
                activityAndCouponCell.ext.divineCouponActivity.divineCouponActivityList : new ArrayList<>();
    }

    public int getDivineLabelType() {
        return activityAndCouponCell != null ? activityAndCouponCell.getDivineLabelType() : 0;
    }

    public String getActivityAndCouponCellTitle() {
        return activityAndCouponCell != null ? activityAndCouponCell.display : "";
    }

    public boolean existActivity() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null &&
                activityAndCouponCell.ext.drarevelActivity != null &&
                !ListUtils.isListEmpty(activityAndCouponCell.ext.drarevelActivity.activityList);
    }

    /**
     * True when the balance card cell offers an available account but none is selected yet.
     */
    public boolean isShowEnjoyCardDiscountTip() {
        return balanceCardCell != null && balanceCardCell.getAvailableAccount() != null
                && balanceCardCell.getSelectAccount() == null;
    }

    /**
     * Unlike getChosenMemberCardList, this includes every non-null member card, selected or not.
     * hasDiscountCardUnionPay guarantees memberCard and its list are non-empty before the loop.
     */
    public List<MoviePaySeatPriceParams2.ChosenMemberModel> getAllCardList() {
        List<MoviePaySeatPriceParams2.ChosenMemberModel> cardList = new ArrayList<>();
        if (hasDiscountCardUnionPay()) {
            for (MemberCardItemBean memberCardItemBean : memberCard.memberCardList) {
                if (memberCardItemBean != null) {
                    MoviePaySeatPriceParams2.ChosenMemberModel item = new MoviePaySeatPriceParams2.ChosenMemberModel(memberCardItemBean.memberCardId, memberCardItemBean.memberCardLifeCycleId, memberCardItemBean.dealId);
                    cardList.add(item);
                }
            }
        }
        return cardList;
    }

    public boolean showMigrateShowPop() {
        return refundMigrateRule != null && refundMigrateRule.migrate != null
                && refundMigrateRule.migrate.migratePopup != null
                && refundMigrateRule.migrate.migratePopup.afterPopupDetail != null
                && refundMigrateRule.migrate.migratePopup.beforePopupDetail != null;
    }

    public PayOrderMigrateBean.MigratePopupBean getMigrateShowPopInfo() {
        return refundMigrateRule != null && refundMigrateRule.migrate != null ?
                refundMigrateRule.migrate.migratePopup : null;
    }

    /**
     * Returns the server's hasCoupon flag, and false whenever any link of the chain is missing.
     */
    public boolean hasCashCoupon() {
        return activityAndCouponCell != null && activityAndCouponCell.ext != null &&
                activityAndCouponCell.ext.cashCoupon != null ?
                activityAndCouponCell.ext.cashCoupon.hasCoupon : false;
    }

    /**
     * Takes the dealId of the first selected package, matching the scan in getPackageOrderId.
     */
    public long getSelectedCouponPackageDealId() {
        if (couponPackage == null || ListUtils.isListEmpty(couponPackage.couponPackageList)) {
            return 0;
        }
        for (CouponPackageItemBean item : couponPackage.couponPackageList) {
            if (item != null && item.selected) {
                return item.dealId;
            }
        }
        return 0;
    }

    /**
     * Keeps only the selected non-null cards, copying the card id, lifecycle id and dealId into
     * request models.
     */
    public List<MoviePaySeatPriceParams2.ChosenMemberModel> getChosenMemberCardList() {
        List<MoviePaySeatPriceParams2.ChosenMemberModel> cardList = new ArrayList<>();
        if (memberCard == null || ListUtils.isListEmpty(memberCard.memberCardList)) {
            return cardList;
        }
        for (MemberCardItemBean memberCardItemBean : memberCard.memberCardList) {
            if (memberCardItemBean != null && memberCardItemBean.selected) {
                MoviePaySeatPriceParams2.ChosenMemberModel item = new MoviePaySeatPriceParams2.ChosenMemberModel(memberCardItemBean.memberCardId, memberCardItemBean.memberCardLifeCycleId, memberCardItemBean.dealId);
                cardList.add(item);
            }
        }
        return cardList;
    }

    /**
     * Reads payMoney from the first discount detail with type 3; getRealPayMoney(3) gives the same
     * value.
     */
    public String getMemberCardPayMoney() {
        if (priceDetail == null || ListUtils.isListEmpty(priceDetail.discountDetails)) {
            return "";
        }
        for (NodePayPriceDetailBean.MoviePriceDetail item : priceDetail.discountDetails) {
            if (item != null && item.type == 3) {
                return item.payMoney;
            }
        }
        return "";
    }

    /**
     * Reads payMoney from the first discount detail with type 2.
     */
    public String getCouponPackagePayMoney() {
        if (priceDetail == null || ListUtils.isListEmpty(priceDetail.discountDetails)) {
            return "";
        }
        for (NodePayPriceDetailBean.MoviePriceDetail item : priceDetail.discountDetails) {
            if (item != null && item.type == 2) {
                return item.payMoney;
            }
        }
        return "";
    }

    /**
     * Builds one model per selected package with its dealId and types; unlike the single-id
     * getters above, this keeps every selected package.
     */
    public List<MoviePaySeatPriceParams2.MovieCouponPackageModel> getChosenCouponPackage(List<Integer> cardTypeOrder) {
        List<MoviePaySeatPriceParams2.MovieCouponPackageModel> couponList = new ArrayList<>();
        if (couponPackage == null || ListUtils.isListEmpty(couponPackage.couponPackageList)) {
            return couponList;
        }
        for (CouponPackageItemBean item : couponPackage.couponPackageList) {
            if (item != null && item.selected) {
                MoviePaySeatPriceParams2.MovieCouponPackageModel model =
                        new MoviePaySeatPriceParams2.MovieCouponPackageModel(item.dealId);
                model.types = item.types;
                couponList.add(model);
            }
        }
        return couponList;
    }

    /**
     * Reads balanceCardCell.ext.balanceCardList directly and keeps only the accountType of each
     * selected card.
     */
    public List<MoviePaySeatPriceParams2.ChosenBalanceCardModel> getChosenBalanceCard() {
        List<MoviePaySeatPriceParams2.ChosenBalanceCardModel> balanceCardList = new ArrayList<>();
        if (balanceCardCell == null || balanceCardCell.ext == null ||
                ListUtils.isListEmpty(
                        balanceCardCell.ext.balanceCardList)) {
            return balanceCardList;
        }
        for (MoviePriceBalanceCardBean.BalanceCardItemBean item :
                balanceCardCell.ext.balanceCardList) {
            if (item != null && item.selected) {
                MoviePaySeatPriceParams2.ChosenBalanceCardModel itemModel =
                        new MoviePaySeatPriceParams2.ChosenBalanceCardModel(item.accountType);
                balanceCardList.add(itemModel);
            }
        }
        return balanceCardList;
    }

    public boolean existCouponPackage() {
        return couponPackage != null && !ListUtils.isListEmpty(couponPackage.couponPackageList);
    }

    public boolean withMemberCard() {
        return memberCardCell != null && memberCardCell.isWithDiscountCard();
    }

    public boolean withActivity() {
        return activityAndCouponCell != null && activityAndCouponCell.isWithActivity();
    }

    /**
     * Unlike getMemberCardChosenCouponList, this returns the cell's own list without stamping
     * couponBiz or copying it.
     */
    public List<MovieDrarevelCoupon> getMemberCardChosenCoupon() {
        return memberCardCouponCell != null ? memberCardCouponCell.getChosenCouponList() : new ArrayList<>();
    }

    public List<MovieDrarevelCoupon> getDealChosenCoupon() {
        return dealCouponCell != null ? dealCouponCell.getChosenCouponList() : new ArrayList<>();
    }

    public MoviePriceDealCouponBean getPriceDealCouponBean() {
        return dealCouponCell;
    }

    public MoviePriceDealCouponBean getPriceMemberCouponBean() {
        return memberCardCouponCell;
    }

    /**
     * Returns the accountType of the first selected balance card, or 0 when none is selected. It
     * rebuilds the selected list on each of its calls.
     */
    public int getBalanceCardType() {
        return !ListUtils.isListEmpty(getSelectedMoviePostBalanceCards()) ?
                (getSelectedMoviePostBalanceCards().get(0) != null ? getSelectedMoviePostBalanceCards().get(0).accountType : 0) : 0;
    }

    public String getFinallyPayMoney() {
        return priceDetail != null ?
                priceDetail.totalMoney : "";
    }

    public MoviePriceBalanceCardBean getBalanceCardCell() {
        return balanceCardCell;
    }

    public ChiefBounsBean getChiefBouns() {
        if (activityAndCouponCell != null) {
            return activityAndCouponCell.getChiefBouns();
        } else {
            return null;
        }
    }

    public String getNotifyContent() {
        return realName != null && realName.realNameNotify != null ?
                realName.realNameNotify.content : "";
    }

    public String getNotifyJumpUrl(){
        return realName != null && realName.realNameNotify != null?
                realName.realNameNotify.url : "";
    }

    public String getRefundMigrateBubbleText(){
        return refundMigrateRule != null ? refundMigrateRule.refundMigrateBubbleText : "";
    }

    public boolean hasRealName() {
        return realName != null && realName.realNameAuth != null;
    }

    public List<DealPayMoneyBean> getDealsPayMoneyList() {
        List<DealPayMoneyBean> list = new ArrayList<>();
        if (priceDetail != null && !ListUtils.isListEmpty(priceDetail.discountDetails)) {
            for (NodePayPriceDetailBean.MoviePriceDetail moviePriceDetail : priceDetail.discountDetails) {
                if (moviePriceDetail != null && moviePriceDetail.type == 4
                        && moviePriceDetail.dealPriceDetails != null) {
                    for (NodePayPriceDetailBean.DealPriceDetailVO dealPriceDetailsItem : moviePriceDetail.dealPriceDetails) {
                        DealPayMoneyBean item = new DealPayMoneyBean(dealPriceDetailsItem.dealId, dealPriceDetailsItem.payMoney);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Takes preMoney from the first discount detail with type 1, the seat's balance card share;
     * returns 0 when there is none.
     */
    public long getSeatBalanceCardMoney() {
        if (priceDetail == null || ListUtils.isListEmpty(priceDetail.discountDetails)) {
            return 0;
        }
        for (NodePayPriceDetailBean.MoviePriceDetail item : priceDetail.discountDetails) {
            if (item != null && item.type == 1) {
                return item.preMoney;
            }
        }
        return 0;
    }

    /**
     * Sums preMoney over every detail whose type is neither 1 nor 5. For example, details of type
     * 1 (500), 2 (300), 4 (200) and 5 (100) give 300 + 200 = 500.
     */
    public long getDealBalanceCardMoney() {
        if (priceDetail == null || ListUtils.isListEmpty(priceDetail.discountDetails)) {
            return 0;
        }
        long sum = 0;
        for (NodePayPriceDetailBean.MoviePriceDetail item : priceDetail.discountDetails) {
            if (item != null && item.type != 1 && item.type != 5) {
                sum += item.preMoney;
            }
        }
        return sum;
    }

    /**
     * Popup type 1 with non-empty content shows a dialog; showCommonToast uses type 2. Other
     * types, or empty content, show nothing.
     */
    public boolean showCommonDialog() {
        return commonPopup != null && commonPopup.popup != null
                && commonPopup.popup.type == 1 && !TextUtils.isEmpty(commonPopup.popup.content);
    }

    public boolean showCommonToast() {
        return commonPopup != null && commonPopup.popup != null
                && commonPopup.popup.type == 2 && !TextUtils.isEmpty(commonPopup.popup.content);
    }

    public boolean hasChiefBounsInfo() {
        return activityAndCouponCell != null && activityAndCouponCell.getChiefBouns() != null &&
                activityAndCouponCell.getChiefBouns().hasBonus;
    }

    /**
     * Only the first derivative decides this: type 3 here, and type 4 for isPickUpDerivative.
     * Later entries are not checked.
     */
    public boolean isPostageDerivative() {
        return deal != null && !ListUtils.isListEmpty(deal.derivativeList)
                && deal.derivativeList.get(0) != null && deal.derivativeList.get(0).type == 3;
    }

    public boolean isPickUpDerivative() {
        return deal != null && !ListUtils.isListEmpty(deal.derivativeList)
                && deal.derivativeList.get(0) != null && deal.derivativeList.get(0).type == 4;
    }

    public String getPayMoney() {
        return priceDetail != null ?
                priceDetail.totalMoney : "";
    }

    public int getPriceType() {
        return priceDetail != null ?
                priceDetail.priceType : 0;
    }

    /**
     * Generic form of the type lookup: returns payMoney of the first non-null detail whose type
     * equals the argument, or "" when none matches.
     */
    public String getRealPayMoney(int type) {
        if (priceDetail == null || ListUtils.isListEmpty(priceDetail.discountDetails)) {
            return "";
        }
        for (int i = 0; i < priceDetail.discountDetails.size(); i++) {
            if (priceDetail.discountDetails.get(i) != null
                    && priceDetail.discountDetails.get(i).type == type) {
                return priceDetail.discountDetails.get(i).payMoney;
            }
        }
        return "";
    }

    /**
     * Returns "" unless the first selected member card supports union pay; otherwise it serialises
     * that card into a JSON string for the pay request.
     */
    public String getEmemberCardParamString() {
        MemberCardItemBean itemBean = getSelectedDiscountCardUnionPay();
        if (itemBean == null || !itemBean.supportUnionPay
                || !itemBean.selected) {
            return "";
        }
        JsonObject params = new JsonObject();
        params.addProperty("seatOrderId", id);
        params.addProperty("actionType", itemBean.applyType);
        // Uses the type 3 discount detail, the same value as getMemberCardPayMoney, or "" when
        // there is no such detail.
        params.addProperty("cardPayMoney", getRealPayMoney(3));
        params.addProperty("select", itemBean.selected);
        params.addProperty("memberCardId", itemBean.memberCardId);
        params.addProperty("lifeCycleCardId", itemBean.memberCardLifeCycleId);
        params.addProperty("memberCardOrderId", itemBean.orderId);
        // preOpenCardId carries the same value as memberCardId.
        params.addProperty("preOpenCardId", itemBean.memberCardId);

        return params.toString();
    }

    /**
     * Always returns a GiftInfo: it is left with default fields when there is no point card cell,
     * and when the cell exists its entries are copied and isSelected starts out false.
     */
    public GiftInfo convertGuidePointToGift(){
        GiftInfo info = new GiftInfo();
        if(pointCardCell != null){
            info.codePlaceholderDesc = pointCardCell.getCodePlaceholderDesc();
            info.instruction = pointCardCell.getInstruction();
            info.instructionTitle = pointCardCell.getInstructionTitle();
            info.sellDesc = pointCardCell.getSellDesc();
            info.url = pointCardCell.getUrl();
            info.isSelected = false;
        }
        return info;
    }

    public boolean hasDiscountCardUnionPay() {
        return memberCard != null && !ListUtils.isListEmpty(memberCard.memberCardList);
    }

    /**
     * Returns the first selected non-null card whatever its supportUnionPay flag; callers that
     * need union pay check that flag themselves.
     */
    public MemberCardItemBean getSelectedDiscountCardUnionPay() {
        if (memberCard != null && !ListUtils.isListEmpty(memberCard.memberCardList)) {
            for (MemberCardItemBean itemBean : memberCard.memberCardList) {
                if (itemBean != null && itemBean.selected) {
                    return itemBean;
                }
            }
        }
        return null;
    }

    public static class OrderViewer implements Serializable {
        public int id;
        public String name;
    }

    /**
     * Real-name data: orderViewers are the viewers bound to this order, userViewers are those
     * saved on the account, and seatNum is how many names are shown.
     */
    public static class RealNameAuthBean implements Serializable {
        public String authLink;
        public int bindMethod;
        public int seatNum;
        public List<OrderViewer> orderViewers;
        public List<OrderViewer> userViewers;
        public MovieNotifyInfo popProtocol;

        public boolean hasOrderViewer() {
            return orderViewers != null && orderViewers.size() > 0;
        }

        public boolean isAuthentication() {
            return userViewers != null && userViewers.size() > 0;
        }

        public String getFirstOrderReviewer() {
            return orderViewers != null && !orderViewers.isEmpty() && orderViewers.get(0) != null ? orderViewers.get(0).name : "";
        }

        public int getOrderReviewerSize() {
            return orderViewers != null ? orderViewers.size() : 0;
        }

        /**
         * Returns null when there are no order viewers; otherwise it takes names from the first
         * seatNum entries and skips null ones. For example, seatNum 2 with viewers A, B and C
         * gives A and B.
         */
        public List<String> getShowReviewer() {
            if (orderViewers == null || orderViewers.size() == 0) {
                return null;
            }
            List<String> showReviewerList = new ArrayList<>();
            // The loop indexes orderViewers up to seatNum, so it relies on the list holding at
            // least seatNum entries.
            for (int i = 0; i < seatNum; i++) {
                if (orderViewers.get(i) != null) {
                    showReviewerList.add(orderViewers.get(i).name);
                }
            }
            return showReviewerList;
        }
    }

    public static class MovieNotifyBean implements Serializable {
        public String title;
        public String content;
        public String tip;
        public String url;
    }

    public static class PopupBean implements Serializable {
        public int type;
        public String content;
    }

    public static class CommonPopupBean implements Serializable {
        public PopupBean popup;
    }

    /**
     * Null-tolerant wrapper over RealNameAuthBean: each getter returns a fallback when
     * realNameAuth is missing.
     */
    public static class RealNameBean implements Serializable {
        public RealNameAuthBean realNameAuth;
        public MovieNotifyBean realNameNotify;

        public boolean hasOrderViewer() {
            return realNameAuth != null && realNameAuth.hasOrderViewer();
        }

        /**
         * Returns -1 when there is no auth block, so callers can tell a missing block from any
         * bind method value the server sends.
         */
        public int getBindMethod() {
            return realNameAuth != null ? realNameAuth.bindMethod : -1;
        }

        public String getFirstOrderReviewer() {
            return realNameAuth != null ? realNameAuth.getFirstOrderReviewer() : "";
        }

        public int getSeatNum() {
            return realNameAuth != null ? realNameAuth.seatNum : 0;

        }

        public int getOrderReviewerSize() {
            return realNameAuth != null ? realNameAuth.getOrderReviewerSize() : 0;
        }

        /**
         * Returns an empty list when auth is missing, but passes through the null that
         * RealNameAuthBean.getShowReviewer returns when there are no order viewers.
         */
        public List<String> getShowReviewer() {
            return realNameAuth != null ? realNameAuth.getShowReviewer() : new ArrayList<>();
        }

        public boolean isAuthentication() {
            return realNameAuth != null && realNameAuth.isAuthentication();
        }

    }

    public class ProtocolInfoBean implements Serializable {
        public String title;
        public String content;
        public boolean popup;
        public ArrayList<Integer> types;
    }

    public static class NoticeInfoBean implements Serializable {
        public String ticketNotice;
    }

    /**
     * Gson deserializer for the pay-order response; it must be registered for MoviePayOrderBean so
     * that the envelope handling and the cell routing run.
     */
    public static final class MoviePayOrderDeserializer extends DataJsonAdapter {

        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseElement(json, typeOfT, context);
        }

        /**
         * Checks for the envelope in a fixed order: "data" first, then "error", then the object
         * itself. A response carrying both keys is parsed as data.
         */
        private MoviePayOrderBean parseElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject asJsonObject = json.getAsJsonObject();
            if (asJsonObject.has("data")) {
                return parseObject(asJsonObject.getAsJsonObject("data"), context);
            } else if (asJsonObject.has("error")) {
                JsonObject errorObject = asJsonObject.getAsJsonObject("error");
                // Turns the server error into an exception carrying its message and numeric code.
                // If either key is missing, reading it fails before the throw.
                throw new MovieServerException(errorObject.get("message").getAsString(), errorObject.get("code").getAsInt());
            } else if (!asJsonObject.isJsonNull()) {
                // Without an envelope, the top-level object itself is treated as the order.
                return parseObject(asJsonObject, context);
            }
            return null;
        }

        private MoviePayOrderBean parseObject(JsonObject asJsonObject, JsonDeserializationContext context) {
            // This first pass fills the plain fields through the adapter's own gson instance.
            MoviePayOrderBean purchaseObject = gson.fromJson(asJsonObject, MoviePayOrderBean.class);
            List<MoviePriceCellsBean> priceCells = null;
            if (asJsonObject.has("priceCells")) {
                // The cells are re-read through the context, so any adapter registered for
                // MoviePriceCellsBean produces the concrete cell classes that setPriceCellData
                // casts to.
                priceCells = context.deserialize(asJsonObject.get("priceCells").getAsJsonArray(), new TypeToken<List<MoviePriceCellsBean>>() {
                }.getType());
                List<MoviePriceCellsBean> validPriceCells = new ArrayList<>();
                if (priceCells != null) {
                    // Null entries are dropped here, which is why setPriceCellData can read
                    // cell.name without a null check.
                    for (MoviePriceCellsBean cell : priceCells) {
                        if (cell != null) {
                            validPriceCells.add(cell);
                        }
                    }
                }
                purchaseObject.setPriceCells(validPriceCells);
                // Must run after setPriceCells, because it reads the filtered list stored there.
                purchaseObject.setPriceCellData();
            }
            return purchaseObject;
        }

    }

}
