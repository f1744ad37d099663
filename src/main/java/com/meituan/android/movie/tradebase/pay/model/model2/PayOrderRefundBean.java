/*
 * Serializable model of an order's refund state, with the same layout of rule fields and status
 * codes as PayOrderMigrateBean; showArrow turns refundSupportStatus into a yes or no.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.android.movie.tradebase.pay.model.CommissionMoneyDetailVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class PayOrderRefundBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean refundable;
    public boolean displayRule;
    public String refundRuleTitle;
    public List<CommissionMoneyDetailVO> refundRuleList;
    public String refundRuleListTitle1;
    public String refundRuleListTitle2;
    public int refundCount;
    public String refundUrl;
    public int refundedCount;
    public String nonRefundReason;
    public String nonRefundTitle;
    /**
     * showArrow is the only code in this class that reads this field, and the constants below name
     * its values.
     */
    public int refundSupportStatus;

    public static final int NOT_SUPPORT_REFUND_TICKET = 1;  //不支持退款
    public static final int TIME_LIMIT_CAN_REFUND_TICKET = 2;  //限制时点可用（时间未到）
    public static final int REFUND_TICKET_TIME_EXPIRE = 3;  //退款时间已过（不支持时间未到）
    public static final int REFUND_COUNT_ALREADY_USED = 4;  //退款次数已全部使用


    /**
     * True only when refundSupportStatus is TIME_LIMIT_CAN_REFUND_TICKET (2) or
     * REFUND_TICKET_TIME_EXPIRE (3). NOT_SUPPORT_REFUND_TICKET, REFUND_COUNT_ALREADY_USED and the
     * unset default 0 all give false.
     */
    public boolean showArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10617746)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10617746);
        }
        return refundSupportStatus == TIME_LIMIT_CAN_REFUND_TICKET || refundSupportStatus == REFUND_TICKET_TIME_EXPIRE;
    }
}
