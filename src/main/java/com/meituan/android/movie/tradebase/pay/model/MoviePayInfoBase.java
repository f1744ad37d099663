/*
 * Common base for pay responses, extended here by MovieSinglePayInfo and MovieMultiPayInfo.
 * Subclasses supply the message, the success flag and the error code from their own fields. This
 * class reads trade number, token, prompts, price-change texts and notify texts from the shared
 * Data block. When data is null, each string getter returns "" and isNeedPay returns false; when
 * data exists but a field is null, that getter returns null.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public abstract class MoviePayInfoBase implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared against getCode() in isRiskRefresh.
     */
    public static final int RISK_REFRESH_CODE = 105613;

    public Data data;

    public abstract String getMessage();

    public abstract boolean isRequestSucceed();

    public abstract int getCode();

    /**
     * Each of these string getters returns "" only when data itself is null; a null field inside
     * data is returned as is.
     */
    public String getTradeNo() {
        return data != null ? data.tradeNo : "";
    }

    public String getPayToken() {
        return data != null ? data.payToken : "";
    }

    public String getSellOrderIdListStr() {
        return data != null ? data.sellOrderIdList : "";
    }

    public String getPayPrompt() {
        return data != null ? data.payPrompt : "";
    }

    public String getPriceChangeTips() { return data != null ? data.priceChangeTips : ""; }

    public String getPriceChangeTitle() { return data != null ? data.priceChangeTitle : ""; }

    /**
     * Only payCode 2 counts as needing payment; 1, 3 and any other value give false, as does a
     * missing data block.
     */
    public boolean isNeedPay() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 849790) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 849790)).booleanValue() : data != null && data.isNeedPay();
    }

    /**
     * MovieSinglePayInfo reports -1 when it has no error, so it is true there only when an error
     * carries code 105613.
     */
    public boolean isRiskRefresh() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8221844) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8221844)).booleanValue() : getCode() == RISK_REFRESH_CODE;
    }

    public String getNotifyTitle() {
        return data != null && data.notify != null ? data.notify.title : "";
    }

    public String getNotifyContent() {
        return data != null && data.notify != null ? data.notify.content : "";
    }

    /**
     * Payload of a pay response; payCode is read against the three TYPE_PAY_CODE constants.
     */
    public static class Data implements Serializable {
        public static final int TYPE_PAY_CODE_NO_NEED_PAY = 1;
        public static final int TYPE_PAY_CODE_NEED_PAY = 2;
        public static final int TYPE_PAY_CODE_DUPLICATION_PAY = 3;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Gson accepts either spelling of the key when reading and writes the first one; payToken
         * below works the same way.
         */
        @SerializedName(value = "tradeno", alternate = {"tradeNo"})
        public String tradeNo;
        @SerializedName(value = "pay_token", alternate = {"payToken"})
        public String payToken;
        public String sellOrderIdList;
        public int payCode; // 1.不需要支付; 2.需要支付; 3.重复支付
        public String payPrompt;
        public OrderNotifyVO notify;
        public String priceChangeTitle; //涨价弹窗标题
        public String priceChangeTips;  //涨价信息提示

        public boolean isNeedPay() {
            return TYPE_PAY_CODE_NEED_PAY == payCode;
        }
    }

    public static class OrderNotifyVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;
        public String content;
    }

}
