package com.meituan.android.movie.tradebase.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * The refund node of a pay order: whether the tickets can be refunded and under which rules.
 */
public class NodePayRefund implements Serializable {
    public static final int TIME_LIMIT_CAN_REFUND_TICKET = 2;
    public static final int REFUND_TICKET_TIME_EXPIRE = 3;

    public boolean allow;
    public boolean refundableV2;
    public boolean displayRule;
    public int refundSupportStatus;
    public int refundCount;
    public int refundedCount;
    public int commissionMoney;
    public String refundRuleTitle;
    public String refundTitleV2;
    public String nonRefundTitle;
    public String nonRefundReason;
    public String refundUrl;
    public String refundRuleListTitle1;
    public String refundRuleListTitle2;
    public List<CommissionMoneyDetailVO> refundRuleList;

    /**
     * The arrow shows only for TIME_LIMIT_CAN_REFUND_TICKET or REFUND_TICKET_TIME_EXPIRE, as in
     * NodePayMigrate.showArrow.
     */
    public boolean showArrow() {
        return refundSupportStatus == TIME_LIMIT_CAN_REFUND_TICKET || refundSupportStatus == REFUND_TICKET_TIME_EXPIRE;
    }
}
