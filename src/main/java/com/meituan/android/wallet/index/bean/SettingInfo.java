package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One row of the wallet home's settings (real-name authentication, pay settings, ...): its name,
 * a short description and the link it opens.
 */
@JsonBean
public class SettingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    @SerializedName("link")
    private String link;
    @SerializedName("hot_tag")
    private HotTag hotTag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public HotTag getHotTag() {
        return hotTag;
    }
}
