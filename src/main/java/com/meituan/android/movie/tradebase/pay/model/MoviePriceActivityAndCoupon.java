/*
 * Wraps the activity-and-coupon price row. Its ext holds a description, the activity with its
 * items, available and chosen coupon lists, display names, a cell type, an optional bonus bean and
 * an optional floating activity. The getters read ext and fall back to empty strings, empty lists,
 * 0 or -1 when ext is null, but a present ext can still hand back null fields.
 * getChooseDiscountTags joins the activity name and the coupon name with DELIMITER and splits them
 * again, and getChosenDiscountType counts the resulting tags.
 */
package com.meituan.android.movie.tradebase.pay.model;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoviePriceActivityAndCoupon extends MoviePrice<MoviePriceActivityAndCoupon.MovieActivityAndCouponExt> {

    /**
     * getChooseDiscountTags uses this text both to join and to split the discount names. A name
     * that itself contains it is therefore split into extra tags.
     */
    public static final String DELIMITER = "odd,";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class MovieActivityAndCouponExt implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 支付方式，现金0|`0，`0|`0
         * 活动信息，有没有活动|`活动名称，活动优惠金额|`活动名称，活动优惠金额
         * 优惠券信息，有没有|`可用优惠券，共()张|`不适用优惠券
         */
        public String desc;

        /**
         * 活动
         */
        public MovieActivity drarevelActivity;

        /**
         * 优惠券
         */
        public List<MovieCouponModel> availableList;

        /**
         * 活动不可用优惠券
         */
        public List<MovieCouponModel> availablePreCouponList;

        /**
         * 已选抵用券
         */
        public List<MovieDrarevelCoupon> chosenCoupon;
        /**
         * 活动和优惠券描述,红色
         */
        public String activityName;
        /**
         * 优惠券名称
         */
        public String couponName;

        /**
         * 奖励:4 + 3;惩罚:0
         * -1:正常
         * 0:不生效
         * 1：活动投票
         * 2：奖励抵用券生效
         * 3：惩罚抵用券生效
         * 4：点赏卡抵用券
         */
        public int type;
        /**
         * 类型为4时的抵用券信息
         */
        public MovieChiefBounsBean chiefBounsBean;


        /**
         * 类型为2/3时候的色值
         */
        public String color;
        /**
         * 优惠券最大可抵扣优惠券张数
         */
        public int voucherCouponMax;

        /**
         * 办钻活动浮标
         */
        public DivineCouponActivityV0 divineCouponActivity;

        /**
         * Gson fills fields after this no-arg constructor runs. A payload without type therefore
         * keeps -1, the normal value, rather than 0, which the type comment lists as not in
         * effect.
         */
        public MovieActivityAndCouponExt() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16175479)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16175479);
                return;
            }
            type = -1;
        }
    }

    public static class DivineCouponActivityV0 implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 单元格活动气泡文案
         */
        public String cellBubbleDesc;
        /**
         * 活动列表日历 h5页
         */
        public String divineActivityUrl;
        /**
         * 办钻活动浮标列表
         */
        public List<DivineCouponActivityDetailVO> divineCouponActivityList;
        /**
         * 只支持全员活动
         */
        public String activityDescA;
        /**
         * 不支持会员卡
         */
        public String activityDescB;
        /**
         * 不支持GOODS联动订单
         */
        public String activityDescC;
        /**
         * 未满足活动门槛
         */
        public String activityDescD;
    }


    public static class MovieActivity implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * exist gates getActivityInfo and isExistActivity. withActivity is read only by
         * isWithActivity, so the two flags are checked independently.
         */
        public boolean exist;
        public boolean withActivity;
        public List<MovieActivityItem> list;
        /** Whether the user chose to take part in the activity on the voucher page. */
        public boolean chosen;
    }

    public static class MovieActivityItem implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public String desc;
        public String prefDesc;
        public String info;
        public String subDesc;
    }

    /**
     * A new empty list is returned only when ext is null. When ext exists, its list is returned as
     * is, including null, and changes made to it reach ext.
     */
    public List<MovieCouponModel> getAvailableList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14224440)) {
            return (List<MovieCouponModel>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14224440);
        }
        if (ext == null) {
            return new ArrayList<>();
        }
        return ext.availableList;
    }

    /**
     * Follows the same contract as getAvailableList, but for the coupons that the activity does
     * not allow.
     */
    public List<MovieCouponModel> getAvailablePreCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3978068)) {
            return (List<MovieCouponModel>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3978068);
        }
        if (ext == null) {
            return new ArrayList<>();
        }
        return ext.availablePreCouponList;
    }

    /**
     * Always returns a new ArrayList, which is empty when ext or chosenCoupon is null or empty.
     * Callers can change it without touching ext.
     */
    public List<MovieDrarevelCoupon> getChosenCouponList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16198978)) {
            return (List<MovieDrarevelCoupon>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16198978);
        }
        ArrayList<MovieDrarevelCoupon> list = new ArrayList<>();
        if (ext == null || ext.chosenCoupon == null || ext.chosenCoupon.isEmpty()) {
            return list;
        }

        list.addAll(ext.chosenCoupon);

        return list;
    }

    /**
     * Stores the bean in ext only. When ext is null the call does nothing, and getChiefBouns keeps
     * returning null.
     */
    public void setChiedBouns(MovieChiefBounsBean chiefBounsBean){

        if(PatchProxy.isSupport(new Object[]{chiefBounsBean}, this, changeQuickRedirect, 1121614)){
            PatchProxy.accessDispatch(new Object[]{chiefBounsBean}, this, changeQuickRedirect, 1121614);
            return ;
        }

        if(this.ext!=null) {
            ext.chiefBounsBean = chiefBounsBean;
        }
    }

    /**
     * True only when ext and its activity are both present and withActivity is set. A missing
     * level at any point gives false.
     */
    public boolean isWithActivity() {
        return ext != null
                && ext.drarevelActivity != null
                && ext.drarevelActivity.withActivity;
    }

    /**
     * Returns the activity only when isExistActivity holds. An activity object whose exist flag is
     * false comes back as null.
     */
    public MovieActivity getActivityInfo() {

        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12479606)){
            return (MovieActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12479606);
        }

        if(isExistActivity()){
           return ext.drarevelActivity;
        }
        return null;
    }

    public  MovieChiefBounsBean getChiefBouns(){

        if(this.ext!=null){
            return ext.chiefBounsBean;
        }
        
        return null;
    }

    public boolean isExistActivity() {
        return ext != null
                && ext.drarevelActivity != null
                && ext.drarevelActivity.exist;
    }

    /**
     * The empty string covers only a missing ext. A null desc inside ext is passed through.
     */
    public String getDesc() {
        if (ext == null) {
            return "";
        }
        return ext.desc;
    }

    /**
     * Returns 0 when there is no ext.
     */
    public int getVoucherCouponMax() {
        return ext == null ? 0 : ext.voucherCouponMax;
    }

    /**
     * Like getDesc, getCouponName and getColor, this returns an empty string only when ext is
     * null.
     */
    public String getActivityName() {
        if(ext !=null){
            return ext.activityName;
        }
        return "";
    }

    public String getCouponName() {
        if(ext !=null){
            return ext.couponName;
        }
        return "";
    }

    public String getColor() {
        if (ext == null) {
            return "";
        }
        return ext.color;
    }

    /**
     * 购买须知弹窗类型，见ext.type注释
     */
    public int getCellType() {
        // Returning -1 without ext matches the constructor default. Callers see the same normal
        // value whether ext is missing or its type was not sent.
        if (ext == null){
            return -1;
        }
        return ext.type;
    }

    public String getCellBubbleDesc() {
        if (ext == null || ext.divineCouponActivity == null){
            return "";
        }
        return ext.divineCouponActivity.cellBubbleDesc;
    }

    /**
     * Returns 1 when the floating activity has a non-empty cellBubbleDesc, and 0 otherwise.
     * getCellBubbleDesc already returns empty for a missing ext or activity, so the null checks
     * here only short-circuit.
     */
    public int getDivineLabelType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8459104)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8459104);
        }
        return (ext != null && ext.divineCouponActivity != null && !TextUtils.isEmpty(getCellBubbleDesc())) ? 1 : 0;
    }

    /**
     * Activity "A" and coupon "B" build "A"+DELIMITER+"B", which splits to {"A","B"}. Activity
     * only leaves a trailing DELIMITER, which split drops, giving {"A"}. Coupon only gives {"B"},
     * and neither gives an empty array.
     */
    public String[] getChooseDiscountTags() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8273620)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8273620);
        }
        StringBuilder builder = new StringBuilder();


        if (!TextUtils.isEmpty(getActivityName())) {
            builder.append(getActivityName());
            builder.append(DELIMITER);
        }

        if (!TextUtils.isEmpty(getCouponName())) {

            builder.append(getCouponName());
        }

        if (builder.length() > 0) {
            return builder.toString().split(DELIMITER);
        }
        return new String[]{};
    }

    /**
     * Yields 0, 1 or 2 for the cases traced in getChooseDiscountTags. It counts names rather than
     * telling which kind was chosen, so activity only and coupon only both give 1.
     */
    public int getChosenDiscountType(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,14116544)){
            return (int) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,14116544);
        }
        int type;
        String[] tags = getChooseDiscountTags();
        type = tags.length;
        return type;
    }
}
