package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A bank in the bank picker: its name and icon, the letter it is listed under, whether it is one
 * of the hot banks, the most it can pay and whether it is out of service now, and the bank type
 * and pay type that choosing it submits.
 */
@JsonBean
public class BankCard implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String icon;
    private String character;
    @SerializedName("is_hot")
    private boolean hot;
    private double amount;
    @SerializedName("error_status")
    private boolean errorStatus;
    @SerializedName("bank_type")
    private String bankType;
    @SerializedName("pay_type")
    private String payType;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCharacter() {
        return character;
    }

    public boolean isHot() {
        return hot;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isErrorStatus() {
        return errorStatus;
    }

    public String getBankType() {
        return bankType;
    }

    public String getPayType() {
        return payType;
    }
}
