/*
 * Result envelope for a submitted payment. Its SubmitPayResult payload carries one parameter
 * object for each channel type (WeChat, bank, CCB and five UnionPay variants), along with
 * promotion, display type, remind text and cashier URL.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

public class SubmitPayResultWrapper extends Result<SubmitPayResultWrapper.SubmitPayResult> implements Serializable {

    /**
     * Marks the envelope unsuccessful and leaves data and error null, so getError yields the
     * generic exception.
     */
    public static SubmitPayResultWrapper error() {
        SubmitPayResultWrapper result = new SubmitPayResultWrapper();
        result.success = false;
        return result;
    }

    public static class SubmitPayResult implements Serializable {
        
        public int paymentType;
        public PromotionInfo promotionInfo;
        public int cashierDisplayType;
        public String remind;
        public String cashierUrl;
        public String alipay;
        public boolean needCheckBankCard;
        public ABCBankPayParam abcPay;
        public CcbPayParam ccbPay;
        public WxPayParams wechat;
        public UnionPayParam unionpay;
        public UnionPayParam unionFastPay;
        public UnionPayParam unionAndroidPay;
        public UnionPayParam unionApplePay;
        public UnionPayParam unionUnifyPay;
    }
}
