package com.meituan.android.wallet.index.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paybase.widgets.banner.BannerView;

import java.io.Serializable;

/**
 * One picture of the wallet home's banner: the picture, the link it opens and the trace id reported with it.
 */
@JsonBean
public class WalletBannerItem implements Serializable, BannerView.BannerItem {
    private static final long serialVersionUID = 1L;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("link")
    private String link;
    @SerializedName("trace_id")
    private String traceId;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTraceId() {
        return traceId;
    }
}
