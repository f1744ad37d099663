package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.bankcard.append.bean.Factor;

/**
 * One field of a bank card form as the pay server sends it (the wallet's Factor is the same
 * bean): its key, its shown name and tip, its default value and whether it is read-only.
 */
@JsonBean
public class BankFactor extends Factor {
    private static final long serialVersionUID = 1L;
}
