/*
 * Serializable pair of display strings, a time-period description and a service-fee description;
 * NodePayMigrate keeps a list of these in migrateRuleList.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 出票佣金变更后的成本弹框详情
 */
public class CommissionMoneyDetailVO implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    public String timeDesc; //时间段描述
    public String commissionMoneyDesc; //出票服务费描述
}
