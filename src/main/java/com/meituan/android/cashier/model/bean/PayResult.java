package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's answer to a submitted payment, handed back to the page that asked for the SMS
 * code.
 */
@JsonBean
public class PayResult implements Serializable {
    private static final long serialVersionUID = 1L;
}
