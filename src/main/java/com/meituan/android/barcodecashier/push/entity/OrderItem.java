package com.meituan.android.barcodecashier.push.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One line of a pushed order summary (an amount, the pay type, a discount). The summary only
 * holds its lines; no page reads their parts.
 */
@JsonBean
public class OrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
