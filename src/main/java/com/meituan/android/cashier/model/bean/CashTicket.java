package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A cash ticket that a trade may use: its code (which tells one ticket from another), its name
 * and the amount it takes off.
 */
@JsonBean
public class CashTicket implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("code")
    private long code;

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private float value;

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }
}
