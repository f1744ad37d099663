package com.meituan.passport.pojo;

import com.meituan.passport.R;

/** The third-party sign-in that the recommend page offers for an account: WeChat or QQ. */
public enum RecommendOauthItem {
    WEIXIN("weixin", "微信", "微信登录", R.drawable.passport_ic_wechat),
    TENCENT("tencent", "QQ", "QQ登录", R.drawable.passport_ic_qq);

    public final String type;
    public final String name;
    public final String desc;
    public final int imageRes;

    RecommendOauthItem(String type, String name, String desc, int imageRes) {
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.imageRes = imageRes;
    }

    /** The item of that channel name; QQ's for "tencent", else WeChat's. */
    public static RecommendOauthItem from(String channelName) {
        return TENCENT.type.equals(channelName) ? TENCENT : WEIXIN;
    }
}
