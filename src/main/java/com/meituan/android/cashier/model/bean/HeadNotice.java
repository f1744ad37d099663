package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The notice strip at the head of a pay page: its text and the page a tap opens.
 */
@JsonBean
public class HeadNotice implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
