/*
 * Groups the membership-card options offered alongside a payment: display flags and texts for the
 * entry row, plus the card records themselves as MovieDiscountCardUnionPay objects. It only holds
 * fields and is Serializable.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DiscountCardUnionPayList implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 网关是否展示小蓝点
     */
    public boolean showArrowIcon;
    /**
     * 网关全员活动标题
     */
    public String moduleTitle;
    /**
     * 网关未选中时文案
     */
    public String optionalText;
    /**
     * 未支付订单加办卡联动卡
     */
    public MovieDiscountCardUnionPay unpaidOrderVO;
    /**
     * 所有联动卡，包括未支付订单
     */
    public List<MovieDiscountCardUnionPay> allUnionPayVOs;
}
