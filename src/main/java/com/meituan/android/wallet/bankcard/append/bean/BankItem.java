package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One bank of the supported-bank list (debit or credit). The app only counts them so far, so it has
 * no fields yet.
 */
@JsonBean
public class BankItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
