/*
 * Result envelope for a card check whose CardBinCheckResult payload carries payment type,
 * promotion, display type, remind text and per-channel parameters.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

public class CardBinCheckResultWrapper extends Result<CardBinCheckResultWrapper.CardBinCheckResult> implements Serializable {

    /**
     * Builds an envelope with success false and with data and error left null, so Result.getError
     * on it yields the generic RuntimeException.
     */
    public static CardBinCheckResultWrapper error() {
        CardBinCheckResultWrapper result = new CardBinCheckResultWrapper();
        result.success = false;
        return result;
    }

    public static class CardBinCheckResult implements Serializable {
        
        public int paymentType;
        public PromotionInfo promotionInfo;
        public int cashierDisplayType;
        public String remind;
        public String alipay;
        public Object abcPay;
        public WxPayParams wechat;
        public UnionPayParam unionpay;

        /**
         * Returns an empty string rather than null when no unionpay parameters came back, so
         * callers can test emptiness without a null check.
         */
        public String getUnionpayTn() {
            return this.unionpay != null ? this.unionpay.tn : "";
        }
    }
}
