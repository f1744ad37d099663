package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * What the wallet home reports with the service guide: whether the user's credit service is valid (1) and whether it is limited (1).
 */
@JsonBean
public class Track implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("is_cc")
    private int cc;
    @SerializedName("is_limit")
    private int limit;

    public int isCc() {
        return cc;
    }

    public int isLimit() {
        return limit;
    }
}
