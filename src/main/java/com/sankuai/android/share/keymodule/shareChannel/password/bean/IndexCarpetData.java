/*
 * Plain data holder for a response made of an integer code and a nested Data record of strings
 * plus an int type; fields are public and set directly, with no logic.
 */
package com.sankuai.android.share.keymodule.shareChannel.password.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class IndexCarpetData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public Data data;

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        public String image;//图片地址
        public String title;
        public String subTitle;
        public String url;
        public String toast;
        public String btn;
        public String nickName;
        public String userAvatar;

        public String shortLink; //短链
    }
}
