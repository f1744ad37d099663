package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The bound bank card of a pay way: the id that a deposit or a withdrawal names it by.
 */
@JsonBean
public class CardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("bank_card")
    private String bankCard;

    public String getBankCard() {
        return bankCard;
    }
}
