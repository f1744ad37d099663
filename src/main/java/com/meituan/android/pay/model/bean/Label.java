package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A tag that the pay server puts on the bank list page (an offer, a notice). The page only holds
 * its labels; no built page reads their parts.
 */
@JsonBean
public class Label implements Serializable {
    private static final long serialVersionUID = 1L;
}
