/*
 * Result envelope whose data is a CardBinCheckInfo carrying a pay description, an int expiry value
 * and a long amount.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

public class CardBinCheckInfoWrapper extends Result<CardBinCheckInfoWrapper.CardBinCheckInfo> implements Serializable {
    
    public static class CardBinCheckInfo implements Serializable {
        
        public String payDesc;
        public int expireSecs;
        public long payMoney;
    }
}
