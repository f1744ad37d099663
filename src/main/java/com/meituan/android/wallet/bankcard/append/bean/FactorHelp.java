package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The help attached to a card-binding factor (the server's "help" object). Nothing in the app reads
 * its contents yet, so it has no fields.
 */
@JsonBean
public class FactorHelp implements Serializable {
    private static final long serialVersionUID = 1L;
}
