/*
 * Holds a live room's base information: pull, replay and buy URLs, start time, host, status,
 * counters, share texts and the push-stream token. LiveRoomInfoBean embeds it as baseInfoVO, and
 * LiveRoomInfoBaseVOWrapper pairs it with a status. The constructor sets defaults, so a new
 * instance starts with a non-null tokenInfo.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LiveRoomInfoBaseVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bgImgUrl;  // 后台背景图
    public boolean needLiveAuth; // 是否需要观看权限
    public boolean needReplayAuth;   // 是否需要回放权限
    public String pullStreamUrl; //  flv拉流地址
    public long liveStartTime;  //   直播开始时间
    public String liveTitle;    //   直播标题
    public long liveUserId; //   直播主播id
    public String userName;//  用户昵称
    public String userImgUrl; //  头像
    public int liveStatus; // 当前直播状态
    public int liveShowNum;//   累计观看量
    public long liveReserveNum;// 小程序预约数
    public String countDownTime; //   尾部报时
    public long activityId;
    public String activityImgUrl; //   活动后台设置的图片URL
    public String shareContent; //   分享内容
    public String shareUrl; //   分享链接
    public String shareImgUrl; //   分享图片
    public String shareTitle; // 分享标题
    public String buyTicketUrl; //   预售URl
    public String liveMediaUrl; //   直播回放源URL
    public long showId;  //   场次id
    public LiveRoomTokenInfoVO tokenInfo; //   推流鉴权token
    public int bulletNum;//   弹幕数量
    public int upCount; // 点赞数量
    public boolean canScreenshot;
    public boolean canProjectionScreen;

    /**
     * When PatchProxy.isSupport reports a redirect, construction is handed to
     * PatchProxy.accessDispatch and returns early. In that case the defaults below are not set and
     * tokenInfo stays null.
     */
    public LiveRoomInfoBaseVO() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86ced2bf174a1f85f1faa412da156ede", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86ced2bf174a1f85f1faa412da156ede");
            return;
        }
        // A long field is already 0 by default. tokenInfo gets a fresh LiveRoomTokenInfoVO, whose
        // token starts empty rather than null, unless deserialization later overwrites the field.
        this.liveReserveNum = 0;
        this.tokenInfo = new LiveRoomTokenInfoVO();
    }
}
