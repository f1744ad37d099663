/*
 * Combines a refund bean and a migrate bean with bubble and note texts; the two tip checks read
 * the nested beans' flags.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RefundMigrateRuleBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PayOrderRefundBean refund;
    public PayOrderMigrateBean migrate;
    public int refundMigrateBubbleId;//气泡id
    public String refundMigrateBubbleText;//气泡文言
    public String movieRefundMigrateNote;//电影价格规则
    public String dealRefundMigrateNote;//商品价格
    public String memberRefundMigrateNote;//会员折扣卡说明
    public String refundMigrateNoticeTitle;//退改签规则
    /**
     * Stored as a raw long, and no unit is applied to it in this code.
     */
    public long refundMigrateBubbleFrequency;//气泡出现频率
    public long refundMigrateBubbleTime;//气泡停留时间
    public String refundMigrateProtocolUrl;//退改签协议url

    /**
     * A null refund bean means no refund tip, and isMigrateTips applies the same rule to migrate.
     */
    public boolean isRefundTips() {
        return refund != null && refund.refundable;
    }

    public boolean isMigrateTips() {
        return migrate != null && migrate.migratable;
    }


}
