package com.meituan.android.paycommon.lib.utils.picasso;

import com.google.gson.annotations.SerializedName;

/**
 * The event a Picasso block reports when one of its views is clicked: the event's ids and the
 * link that the click opens.
 */
public class PicassoMgeModel {
    @SerializedName("bid")
    private String bid;
    @SerializedName("cid")
    private String cid;
    @SerializedName("click_url")
    private String clickUrl;

    public String getBid() {
        return bid;
    }

    public String getCid() {
        return cid;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
