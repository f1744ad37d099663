package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's request to verify a payment by the pay password; its presence on a flash pay
 * step sends the user to password entry.
 */
@JsonBean
public class PasswordConfiguration implements Serializable {
    private static final long serialVersionUID = 1L;
}
