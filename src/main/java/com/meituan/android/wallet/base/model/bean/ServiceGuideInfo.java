/*
 * Read-only holder for the wallet home's service guide block. Gson fills the fields using the keys
 * in the @SerializedName annotations, and the key differs from the field name only for imgUrl
 * (img_url).
 */
package com.meituan.android.wallet.base.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The wallet home's service guide block: the service's name, icon, picture, title, text and description, and the page it opens.
 */
@JsonBean
public class ServiceGuideInfo implements Serializable {
    /**
     * A fixed serial id keeps serialized copies, such as cached home answers, readable after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("desc")
    private String desc;
    @SerializedName("link")
    private String link;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
