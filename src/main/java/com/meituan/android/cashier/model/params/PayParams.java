package com.meituan.android.cashier.model.params;

import java.io.Serializable;

/**
 * What a cashier page submits to pay: the SMS code that the user typed, or the pay password. The
 * page that asked for the code gets it back with the pay result.
 */
public class PayParams implements Serializable {
    private static final long serialVersionUID = 1L;
    public String smsCode;
    public String payPassword;
}
