package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The red dot on a wallet home entry: its id (reported when the entry is clicked) and its picture.
 */
@JsonBean
public class HotTag implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("id")
    private long id;
    @SerializedName("img_url")
    private String imgUrl;

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
