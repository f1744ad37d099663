/*
 * Holds a factor's or option's display name, tip text and a help object. Factor and Option both
 * embed it under the JSON key "display".
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.annotation.JsonMapping;

import java.io.Serializable;

@JsonBean
public class FactorDisplay implements Serializable {
    @JsonMapping(className = "com.meituan.android.pay.model.bean.Help", key = "help")
    private FactorHelp factorHelp;
    @JsonMapping(key = "factorName")
    private String factorName;
    @JsonMapping(key = "factorTip")
    private String factorTip;

    public String getFactorName() {
        return factorName;
    }

    public void setFactorName(String factorName) {
        this.factorName = factorName;
    }

    public String getFactorTip() {
        return factorTip;
    }

    public void setFactorTip(String factorTip) {
        this.factorTip = factorTip;
    }

    public FactorHelp getFactorHelp() {
        return factorHelp;
    }

    public void setFactorHelp(FactorHelp factorHelp) {
        this.factorHelp = factorHelp;
    }
}
