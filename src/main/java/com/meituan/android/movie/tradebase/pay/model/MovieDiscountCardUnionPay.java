/*
 * Describes one membership card that can be bought together with a payment. It holds display texts
 * and colors, prices, the ids of the card, its life cycle and its deal, and flags such as select
 * and supportUnionPay. Its only logic, getMgeType, turns the card's unit text into a short
 * category string.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieDiscountCardUnionPay implements Serializable {

    /**
     * getMgeType checks this field first, and a registered redirect replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean defaultShow;
    public String cellColor;
    public String cellDesc;
    public boolean supportUnionPay;
    public boolean hasPromotion;

    /**
     * 帮卡联动标识
     */
    public int applyType;

    public long orderId;

    public float payMoney;
    /**
     * 赠送帮豆
     */
    public long preMoney;
    /**
     * 是否联动
     */
    public boolean select;
    public long memberCardId;
    public long memberCardLifeCycleId;
    public int dealId;

    /**
     * 网关免费赠送特权
     */
    public String title;
    /**
     * 网关年卡等标识
     */
    public String unitDesc;
    /**
     * 网关价格提示
     */
    public String priceDesc;

    public String link;

    /**
     * 月卡等简短描述
     */
    public String simpleDesc;

    /**
     * 单价描述
     */
    public String unitPriceDesc;

    /**
     * 单价描述
     */
    public String unitPriceDescV2;

    /**
     * 原价描述
     */
    public String originalPriceDesc;

    /**
     * 原价描述
     */
    public String originalPriceDescV2;

    /**
     * 网关弹窗标题
     */
    public String priceDetailTitle;

    public String expiryDate;

    /**
     * 会员卡联动下单时有传
     */
    public String desc;

    /**
     * 办卡全员优惠简短描述
     */
    public String discountCardReduceDesc;

    /**
     * 办卡优惠金额描述
     */
    public String discountCardReducePriceDesc;

    /**
     * 抵用券优惠描述
     */
    public String couponReduceDesc;

    public String selectName;

    /**
     * 卡title后缀
     */
    public String titleSuffix;

    /**
     * Maps unitDesc by exact string match. "年卡" gives "year" and "季卡" gives "quarter". Any other
     * text, for example "月卡", falls to the default and gives "others".
     */
    public String getMgeType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13812845)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13812845);
        }
        String mgeType;
        switch (unitDesc) {
            case "年卡":
                mgeType = "year";
                break;
            case "季卡":
                mgeType = "quarter";
                break;
            default:
                mgeType = "others";
                break;
        }
        return mgeType;
    }
}
