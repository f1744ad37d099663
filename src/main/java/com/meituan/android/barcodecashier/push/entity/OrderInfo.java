package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The order that a merchant made by scanning the user's bar code, as the code page's query finds
 * it: the trade, how and where to pay it, the order's summary to confirm when one is given, where
 * to go once it is paid, and the WeChat no-password outcome and guide.
 */
@JsonBean
public class OrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("trade_no")
    private String tradeNo;
    @SerializedName("pay_token")
    private String payToken;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("url")
    private String url;
    @SerializedName("callback_url")
    private String callbackUrl;
    @SerializedName("order_detail")
    private OrderDetail orderDetail;
    @SerializedName("wxnp_pay_fail")
    private WxnpPayFail wxnpPayFail;
    @SerializedName("wechat_pay_without_psw_guide")
    private WechatPayWithoutPswGuide wechatPayWithoutPswGuide;
    @SerializedName("wxpay_with_guide")
    private boolean wxpayWithGuide;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getPayToken() {
        return payToken;
    }

    public String getPayType() {
        return payType;
    }

    public String getUrl() {
        return url;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }

    public WxnpPayFail getWxnpPayFail() {
        return wxnpPayFail;
    }

    public WechatPayWithoutPswGuide getWechatPayWithoutPswGuide() {
        return wechatPayWithoutPswGuide;
    }

    public boolean isWxpayWithGuide() {
        return wxpayWithGuide;
    }
}
