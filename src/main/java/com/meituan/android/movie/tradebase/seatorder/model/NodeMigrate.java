/*
 * Models a migration (endorsement) link between orders. The role string marks this order as
 * source, target or not migrating, and the nested source and target objects carry each side's
 * status. isEndorsing and isEndorseSuccess require both the target role and a non-null target,
 * whose status must then be 1 or 2. The two description getters return an empty string when target
 * is null.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class NodeMigrate implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * role is compared with equals, so matching is exact and case-sensitive, and a null role
     * matches none of the three values.
     */
    public static final String ROLE_SOURCE = "source";
    public static final String ROLE_TARGET = "target";
    public static final String ROLE_NON_MIGRATE = "unmigrate";

    public static final int MONEY_NEED_MORE_MODE = 1;
    /**
     * These codes are read from MigrateTarget.status. Values 1 and 2 are also the ones
     * MigrateSource's predicates test.
     */
    public static final int STATUS_ENDORSEMENT_IN_PROGRESS = 1; // 待背书
    public static final int STATUS_ENDORSEMENT_SUCCESS = 2; // 背书成功
    public static final int STATUS_ENDORSEMENT_FAILURE_CONSUMED = 3; // 背书失败-目标票已消费
    public static final int STATUS_ENDORSEMENT_FAILURE_CINEMA_NETWORK = 4; // 背书失败-影院网络问题
    public static final int STATUS_ENDORSEMENT_FAILURE_REFUNDED = 5; // 背书失败-目标票已退款
    public static final int STATUS_ENDORSEMENT_FAILURE_ALREADY_ENDORSED = 6; // 背书失败-已背书到其他订单
    public static final int STATUS_ENDORSEMENT_FAILURE_REFUND_FAILED = 7; // 背书失败-目标票已退款失败

    public boolean allow;// 是否允许迁移（true 可以恢复到场次状态）
    @Deprecated
    public String denyReason;
    public String note;//迁移规则提示
    public String role;//迁移的角色
    public boolean display;//是否展示信息
    public long seatId;
    public int seatCount;
    public MigrateSource source;//迁移来源
    public MigrateTarget target;//迁移目标
    public String migrateRuleUrl;

    // 判断是否是背书对象
    public boolean isTarget() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 243525)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 243525);
        }
        // TextUtils.equals accepts null, so a null role yields false rather than throwing.
        return TextUtils.equals(this.role, ROLE_TARGET);
    }

    // 判断是否是被背书对象
    public boolean isSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 322367)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 322367);
        }
        // Gives the same result as isMigrateSource. Calling equals on the constant keeps a null
        // role from throwing.
        return ROLE_SOURCE.equals(this.role);
    }

    /**
     * Returns an empty string only when target is null. A present target with a null statusDesc
     * still returns null.
     */
    public String getMigrateTargetStatusDesc() {
        if (this.target != null) {
            return this.target.statusDesc;
        }
        return "";
    }

    /**
     * Same fallback as the method above, applied to statusSubDesc.
     */
    public String getMigrateTargetStatusSubDesc() {
        if (this.target != null) {
            return this.target.statusSubDesc;
        }
        return "";
    }

    public boolean isEndorsing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3535799)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3535799);
        }
        // Order matters here: the role check runs first, and the null check guards target.status.
        // For example, role "target" with status 1 gives true, while role "source" gives false
        // whatever the status.
        return isMigrateTarget() && target != null && target.status == STATUS_ENDORSEMENT_IN_PROGRESS;
    }

    public boolean isEndorseSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5561959)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5561959);
        }
        // Same chain as isEndorsing but for status 2. A target with status 3 to 7, the failure
        // codes, gives false here and in isEndorsing.
        return isMigrateTarget() && target != null && target.status == STATUS_ENDORSEMENT_SUCCESS;
    }

    public boolean isMigrateSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2601642)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2601642);
        }
        return ROLE_SOURCE.equals(this.role);
    }

    public boolean isMigrateTarget() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13735225)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13735225);
        }
        // Tests role alone, so it can be true while target is null. Code that reads target fields
        // must check target itself or go through isEndorsing or isEndorseSuccess.
        return ROLE_TARGET.equals(this.role);
    }


    /**
     * 迁移信息的target对象
     */
    public static class MigrateTarget implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int status;//背书状态
        public String notice;//描述文案
        public String statusDesc;//背书状态描述
        public String statusSubDesc;//背书状态描述二次
        public float money;//背书订单支付
        // 背书抵扣金额
        public float deduct;

        // 背书成功后
        public int mode;// 背书订单模式
        public long sourceOrderId;// 被背书方订单ID
        public String sourceRefundDetailUrl;// 进入退款方页面的链接

        public boolean sourceUnExchanged; // 用于背书失败，针对“目标票已退款”, 跳转到原电影订单详情页面。true: 未取票是可以退出正常跳转电影订单详情页面；false：已取票，原电影订单不可退出退款规则的订单详情
    }

    /**
     * 迁移信息的source对象
     */
    public static class MigrateSource implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int status;//迁移状态,0:未迁移，1：迁移中，2：迁移成功
        public String statusDesc;//迁移接口的描述

        public boolean isMigrating() {
            // Reuses the endorsement constants: status 1 means migrating, in line with the field
            // note.
            return this.status == NodeMigrate.STATUS_ENDORSEMENT_IN_PROGRESS;
        }

        public boolean isMigrationSucceeded() {
            return this.status == NodeMigrate.STATUS_ENDORSEMENT_SUCCESS;
        }

        public boolean isMigrationFailed() {
            // Any status other than 1 or 2 counts as failed. For example, both 0 and an unknown
            // code such as 5 return true.
            return this.status != NodeMigrate.STATUS_ENDORSEMENT_IN_PROGRESS && this.status != NodeMigrate.STATUS_ENDORSEMENT_SUCCESS;
        }
    }
}
