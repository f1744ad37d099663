/*
 * Serializable transfer state for an order: whether transfer is supported and how, fees and
 * deduction, counts, titles and notes, a list of fee rules, and a popup that compares the show
 * info before and after a transfer. Only showArrow computes anything, from migrateSupportStatus.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class NodePayMigrate implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values for migrateSupportStatus.
     */
    public static final int NOT_SUPPORT_MIGRATE_TICKET = 1; // 票种不支持转让
    public static final int TIME_LIMIT_CAN_MIGRATE_TICKET = 2; // 在限制判断时间范围内可转让
    public static final int REFUND_MIGRATE_TIME_EXPIRE = 3; // 转让功能结束
    public static final int MIGRATE_COUNT_ALREADY_USED = 4; // 转让次数已经用完

    /**
     * Values for mode: 1 means the transfer needs payment, 2 means a refund.
     */
    public static final int MODE_NEED_PAY = 1;
    public static final int MODE_REFUND = 2;

    public boolean display;
    public int mode;  //1。转出价格需要付款2.转出金额上退款
    public int migrateSupportStatus; //是否支持转让
    public float commissionMoney;
    public float seatCommissionMoney;
    public float deduct;
    public String migrateUrl;
    public int migrateCount;
    public int migratedCount;
    public boolean migratable; //是否可以选择转让
    public boolean migratableV2;
    public String tip;
    public String note;
    public String notice;
    public boolean migrating;
    public List<MigrateDetailVO> migrateDetail;
    public String migrateTitle;
    public String migrateTitleV2;
    public String nonMigrateTitle;
    public String nonMigrateReason;

    public String migrateRuleTitle;

    public String migrateRuleListTitle1;

    public String migrateRuleListTitle2;

    public boolean allow;
    public List<CommissionMoneyDetailVO> migrateRuleList;
    public String originOrderPayMoney;
    public boolean displayRule;
    /**
     * Holds a popup title plus two MigrateShowInfo records, one for the show before the transfer
     * and one for after.
     */
    public MigrateShowPopupBean migrateShowPopup; // 转让后提示弹框

    public static class MigrateShowInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String migrateTitle;
        public String showDate;
        public String showTime;
    }

    public static class MigrateShowPopupBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String popupTitle;
        public MigrateShowInfo beforeMigrateShowInfo;
        public MigrateShowInfo afterMigrateShowInfo;
    }


    public static class MigrateDetailVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;
        public String priceDesc;
        public String color;
    }

    /**
     * True only for status 2 or 3; status 1, status 4 and any other value give false.
     */
    public boolean showArrow() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16290603) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16290603)).booleanValue() : migrateSupportStatus == TIME_LIMIT_CAN_MIGRATE_TICKET || migrateSupportStatus == REFUND_MIGRATE_TIME_EXPIRE;
    }

}
