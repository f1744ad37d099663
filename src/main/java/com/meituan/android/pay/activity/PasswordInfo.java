/*
 * Serializable holder, marked for JSON mapping, that pairs bank information with two string maps,
 * plain parameters and extra parameters; only this package can construct it directly.
 */
package com.meituan.android.pay.activity;

import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class PasswordInfo implements Serializable {

    private static final long serialVersionUID = -3156387995785027477L;

    public BankInfo bankInfo;
    public HashMap<String, String> extraParams;
    public HashMap<String, String> params;

    PasswordInfo() {
    }
}
