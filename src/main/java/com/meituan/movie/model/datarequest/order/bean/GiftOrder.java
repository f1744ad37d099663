/*
 * Holds an int giftFlag and two message strings, fixSuccMsg and fixFailMsg, all with getters only.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class GiftOrder {
    public String fixFailMsg;
    public String fixSuccMsg;
    public int giftFlag;

    public String getFixFailMsg() {
        return fixFailMsg;
    }

    public String getFixSuccMsg() {
        return fixSuccMsg;
    }

    public int getGiftFlag() {
        return giftFlag;
    }
}
