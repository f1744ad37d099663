/*
 * Holds an ok flag, an errorMsg text and a double value, each read through its getter.
 */
package com.meituan.movie.model.datarequest.group.bean;

public class GroupVoucherVerifyResult {
    public String errorMsg;
    public double value;
    public boolean ok;

    public String getErrorMsg() {
        return errorMsg;
    }

    public double getValue() {
        return value;
    }

    public boolean isOk() {
        return ok;
    }
}
