package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The agreement under the WeChat no-password-pay texts: the words before its name, its name and
 * the page that shows it.
 */
@JsonBean
public class Agreement implements Serializable {
    private static final long serialVersionUID = 1L;
    private String agreementPrefix;
    private String agreementName;
    private String agreementUrl;

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }
}
