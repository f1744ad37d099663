/*
 * Result envelope whose PayInfo payload lists visible and hidden PayChannel entries, a separate
 * union direct channel, a description, an expiry value and two long amounts.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;
import java.util.List;

public class PayInfoWrapper extends Result<PayInfoWrapper.PayInfo> implements Serializable {

    public static class PayInfo implements Serializable {
        
        public String payDesc;
        public int expireSecs;
        public long confirmMoney;
        public long payMoney;
        public List<PayChannel> channels;
        public List<PayChannel> hiddenChannels;
        public PayChannel unionDirectChannel;

    }
}
