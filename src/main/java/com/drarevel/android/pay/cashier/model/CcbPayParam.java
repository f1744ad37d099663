/*
 * Serializable holder of one URL string, returned as SubmitPayResult.ccbPay.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;

public class CcbPayParam implements Serializable {
    public String ccbUrl;


    public CcbPayParam() {
    }

}
