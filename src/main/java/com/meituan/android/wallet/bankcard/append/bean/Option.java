/*
 * One choice inside a Factor's options list: an int value and the display texts shown for it, both
 * read from JSON keys.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.annotation.JsonMapping;

import java.io.Serializable;

@JsonBean
public class Option implements Serializable {
    /**
     * An int that defaults to 0 when the key is missing, so 0 is also what an absent value reads
     * as.
     */
    @JsonMapping(key = "optionValue")
    private int optionValue;
    @JsonMapping(className = "com.meituan.android.pay.model.bean.Display", key = "display")
    private FactorDisplay factorDisplay;

    public int getOptionValue() {
        return this.optionValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public FactorDisplay getFactorDisplay() {
        return this.factorDisplay;
    }

    public void setFactorDisplay(FactorDisplay factorDisplay) {
        this.factorDisplay = factorDisplay;
    }
}
