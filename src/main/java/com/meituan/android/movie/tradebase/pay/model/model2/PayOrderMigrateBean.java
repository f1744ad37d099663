/*
 * Serializable model of whether and how an order can be migrated, with flags, counts, rule texts,
 * price details and a popup comparing two show infos. showArrow is its only logic and checks
 * migrateSupportStatus against the status constants.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.pay.model.CommissionMoneyDetailVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class PayOrderMigrateBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean migratable;
    public boolean displayRule;
    public String tip;
    public String migrateRuleTitle;
    /**
     * Rule rows reuse CommissionMoneyDetailVO, the same type that PayOrderRefundBean uses for its
     * rule rows.
     */
    public List<CommissionMoneyDetailVO> migrateRuleList;
    public String migrateRuleListTitle1;
    public String migrateRuleListTitle2;
    public int mode;
    public String deductPrice;
    public List<MigrateDetailVO> migrateDetail;
    public boolean migrating;
    public int migratedCount;
    public int migrateCount;
    public String migrateUrl;

    public String nonMigrateReason;
    public String nonMigrateTitle;
    /**
     * Read by showArrow and compared with the four status constants below.
     */
    public int migrateSupportStatus;
    public MigratePopupBean migratePopup;


    public static final int MODE_NEED_PAY = 1;
    public static final int MODE_REFUND = 2;

    public static final int NOT_SUPPORT_MIGRATE_TICKET = 1;  //不支持改签
    public static final int TIME_LIMIT_CAN_MIGRATE_TICKET = 2;  //限制时点可用（时间未到）
    public static final int REFUND_MIGRATE_TIME_EXPIRE = 3;  //改签时间已过（不支持时间未到）
    public static final int MIGRATE_COUNT_ALREADY_USED = 4;  //改签次数已全部使用


    /**
     * True only for statuses 2 and 3, TIME_LIMIT_CAN_MIGRATE_TICKET and
     * REFUND_MIGRATE_TIME_EXPIRE. Statuses 1 and 4 and any other value, including the unset
     * default 0, give false.
     */
    public boolean showArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14313412)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14313412);
        }
        return migrateSupportStatus == TIME_LIMIT_CAN_MIGRATE_TICKET || migrateSupportStatus == REFUND_MIGRATE_TIME_EXPIRE;
    }



    public static class MigrateDetailVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public String title;
        public String priceDesc;
    }

    /**
     * Date, time and title text for one side of the popup comparison.
     */
    public static class MigrateShowInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String showDateDesc;
        public String showTimeDesc;
        public String title;
    }

    /**
     * Popup content holding two MigrateShowInfo snapshots, one in beforePopupDetail and one in
     * afterPopupDetail, along with its own title and description.
     */
    public static class MigratePopupBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MigrateShowInfo beforePopupDetail;
        public MigrateShowInfo afterPopupDetail;
        public String title;
        public String desc;
    }
}
