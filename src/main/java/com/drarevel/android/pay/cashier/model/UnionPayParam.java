/*
 * Serializable holder of the single tn string that CardBinCheckResult.getUnionpayTn reads.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

/**
 * 银联支付
 */
public class UnionPayParam implements Serializable {
    
    public String tn;

    public UnionPayParam() {
    }

}
