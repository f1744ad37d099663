package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The cashier page that the pay server answered for a trade, kept with a fingerprint payment so
 * that it can go on after the fingerprint is checked. No built page reads its parts.
 */
@JsonBean
public class CashDesk implements Serializable {
    private static final long serialVersionUID = 1L;
}
