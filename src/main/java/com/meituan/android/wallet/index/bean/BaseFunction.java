package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One entry of the wallet home's function row (bank cards, cash tickets, ...): its name, the link
 * it opens and its picture, from the server or, for the built-in defaults, a drawable.
 */
@JsonBean
public class BaseFunction implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String name;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("link")
    private String link;
    @SerializedName("img_url")
    private String imgUrl;
    private int defaultImg;
    @SerializedName("hot_tag")
    private HotTag hotTag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public HotTag getHotTag() {
        return hotTag;
    }
}
