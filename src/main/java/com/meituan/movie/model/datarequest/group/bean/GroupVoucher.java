/*
 * Holds a code and a double value; checked is written through setChecked and read from the public
 * field.
 */
package com.meituan.movie.model.datarequest.group.bean;

public class GroupVoucher {
    public String code;
    public double value;
    public boolean checked;

    public String getCode() {
        return code;
    }

    public double getValue() {
        return value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
