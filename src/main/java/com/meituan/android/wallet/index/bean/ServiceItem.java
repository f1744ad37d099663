package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One cell of the wallet home's service grid: name, picture, the link it opens, its corner mark (a text or a picture) and the trace id reported with it.
 */
@JsonBean
public class ServiceItem implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("name")
    private String name;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("superscript_text")
    private String superscriptText;
    @SerializedName("superscript_url")
    private String superscriptUrl;
    @SerializedName("trace_id")
    private String traceId;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getSuperscriptText() {
        return superscriptText;
    }

    public String getSuperscriptUrl() {
        return superscriptUrl;
    }

    public String getTraceId() {
        return traceId;
    }
}
