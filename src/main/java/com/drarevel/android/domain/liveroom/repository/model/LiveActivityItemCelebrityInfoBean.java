/*
 * Adds a celebrity's name, avatar, works, follower count, follow flag and link to the base item
 * fields. It is held as itemCelebrityInfoVO in LiveRoomInfoBean.LiveActivityItemBean.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LiveActivityItemCelebrityInfoBean extends LiveActivityItemBaseInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String celebrityName;
    public String celebrityAvatorUrl;// 明星头像
    public List<String> workList;// 作品列表
    public int attentionNum;// 关注数
    public boolean attention; //  是否关注
    public String forwardUrl;//跳转Url
}
