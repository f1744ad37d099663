package com.sankuai.movie.pay;

import com.google.inject.Singleton;
import com.sankuai.movie.pay.bean.PayInfo;

/**
 * Holds the pay info of the deal being bought, from the moment the server answers until the pay
 * screens are done with it.
 */
@Singleton
public class PayController {
    private PayInfo payInfo;

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * How many of the deal the order holds.
     */
    public int getQuantity() {
        return payInfo == null || payInfo.getOrderInfo() == null ? 0 : payInfo.getOrderInfo().getQuantity();
    }
}
