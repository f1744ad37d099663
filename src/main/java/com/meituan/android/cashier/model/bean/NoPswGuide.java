package com.meituan.android.cashier.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The guide to paying by bank card without a password, which a flash pay step may carry.
 */
@JsonBean
public class NoPswGuide implements Serializable {
    private static final long serialVersionUID = 1L;
}
