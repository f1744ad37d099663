package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One row of a wallet detail page: a label, its value, and the rank that picks the value's colour.
 */
@JsonBean
public class CreditFactor implements Serializable {
    private static final long serialVersionUID = 1L;
    private String key;
    private String value;
    private int rank;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
