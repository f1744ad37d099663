/*
 * Serializable holder, marked for JSON mapping, that groups a cash desk, the selected payment and
 * a map of extra string parameters; its package-private constructor means only this package can
 * create it directly.
 */
package com.meituan.android.pay.activity;

import com.meituan.android.pay.model.bean.CashDesk;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class FingerprintInfo implements Serializable {

    private static final long serialVersionUID = -6443710268995159788L;
    public CashDesk cashDesk;
    public HashMap<String, String> extraParams;
    public Payment selectedPayment;

    FingerprintInfo() {
    }
}
