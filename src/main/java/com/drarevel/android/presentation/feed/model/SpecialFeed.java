/*
 * Feed subtype that adds four public topic strings: name, head image URL, click target URL and a
 * top topic name.
 */
package com.drarevel.android.presentation.feed.model;

import com.meituan.robust.ChangeQuickRedirect;

public class SpecialFeed extends Feed {

    public static ChangeQuickRedirect changeQuickRedirect;
    //topic传递字段
    public String name; //话题名字
    public String headImgUrl; //话题头图
    public String headUrl; //话题的点击事件
    public String topicName;//全部转换微顶部话题名
}
