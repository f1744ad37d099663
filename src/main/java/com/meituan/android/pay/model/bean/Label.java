package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A tag that the pay server puts on a pay way or the bank list page (an offer, a notice): its text.
 */
@JsonBean
public class Label implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
