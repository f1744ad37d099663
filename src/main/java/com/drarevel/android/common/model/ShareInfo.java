/*
 * Plain, non-Serializable bundle of sharing values: channel, title, content, image, link, and a
 * WeChat schema and title.
 */
package com.drarevel.android.common.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channel;
    public String content;
    public String img;
    public String title;
    public String url;
    public String wechatSchema;
    public String wechatTitle;
}
