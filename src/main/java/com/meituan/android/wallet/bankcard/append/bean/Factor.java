/*
 * Describes one input field on the card form: its type, key, default value, read-only and split
 * flags, a sent flag, and display texts. A factor may offer a list of Option choices under
 * optionKey. Several fields take different names from their JSON keys, so the JsonMapping key is
 * what must match the server data.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.annotation.JsonMapping;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class Factor implements Serializable {
    /**
     * An int that is 0 when the JSON lacks the key.
     */
    @JsonMapping(key = "factorType")
    private int factorType;
    @JsonMapping(key = "optionKey")
    private String optionKey;
    @JsonMapping(className = "com.meituan.android.pay.model.bean.Option", key = "options")
    private List<Option> options;

    /**
     * JSON "readOnly" maps to factorReadonly, so the name isFactorReadonly does not match the wire
     * key.
     */
    @JsonMapping(key = "readOnly")
    private boolean factorReadonly;
    @JsonMapping(key = "factorKey")
    private String factorKey;
    @JsonMapping(key = "disableSplit")
    private boolean disableSplit;
    /**
     * The JSON "defaultValue" lands in factorValue, and setFactorValue overwrites that same field,
     * so after a set the original default is lost.
     */
    @JsonMapping(key = "defaultValue")
    private String factorValue;
    /**
     * The getter is isSent and the setter setSent, both working on this one boolean.
     */
    @JsonMapping(key = "isSent")
    private boolean isSent;
    /**
     * Uses the same FactorDisplay type as Option, so factors and their options share one display
     * shape.
     */
    @JsonMapping(className = "com.meituan.android.pay.model.bean.Display", key = "display")
    private FactorDisplay factorDisplay;

    public boolean isSent() {
        return this.isSent;
    }

    public void setSent(boolean isSent) {
        this.isSent = isSent;
    }

    public String getOptionKey() {
        return this.optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public int getFactorType() {
        return factorType;
    }

    public void setFactorType(int factorType) {
        this.factorType = factorType;
    }

    public boolean isFactorReadonly() {
        return factorReadonly;
    }

    public void setFactorReadonly(boolean factorReadonly) {
        this.factorReadonly = factorReadonly;
    }

    public String getFactorKey() {
        return factorKey;
    }

    public void setFactorKey(String factorKey) {
        this.factorKey = factorKey;
    }

    public String getFactorValue() {
        return factorValue;
    }

    public void setFactorValue(String factorValue) {
        this.factorValue = factorValue;
    }

    public FactorDisplay getFactorDisplay() {
        return factorDisplay;
    }

    public void setFactorDisplay(FactorDisplay factorDisplay) {
        this.factorDisplay = factorDisplay;
    }

    public boolean isDisableSplit() {
        return this.disableSplit;
    }

    public void setDisableSplit(boolean disableSplit) {
        this.disableSplit = disableSplit;
    }
}
