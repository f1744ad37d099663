/*
 * Adds customized content, titles, image and link to the base item fields. It is held as
 * itemCustomizedInfoVO in LiveRoomInfoBean.LiveActivityItemBean.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 定制信息
 */
public class LiveActivityItemCustomInfoBean extends LiveActivityItemBaseInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String customizeContent;// 定制内容
    public String customizeMainTitle;// 定制主标题
    public String customizeSubTitle;// 定制副标题
    public String customizeImgUrl;// 定制图片URL
    public String customizeForwardUrl;// 定制跳转URL
}
