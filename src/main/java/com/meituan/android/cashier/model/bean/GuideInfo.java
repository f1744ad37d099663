package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The flash pay guide shown before paying: which of the two guides (abTest "a" or another), its
 * title, its tip and the amount to pay.
 */
@JsonBean
public class GuideInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("ab_test")
    private String abTest;

    @SerializedName("title")
    private String title;

    @SerializedName("tip")
    private String tip;

    @SerializedName("total_fee")
    private double totalFee;

    public String getAbTest() {
        return abTest;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public double getTotalFee() {
        return totalFee;
    }
}
