/*
 * Builds the live-room header model from a LiveRoomInfoBean, copying room id, host user id,
 * avatar, host name as title, live status and the follow flag.
 */
package com.drarevel.android.presentation.stream.bean;

import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYHeaderBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public boolean isFollow;
    public String roomId;
    public boolean showNum;
    public int status;
    public String title;
    public long userId;

    public MYHeaderBean(boolean showNum, LiveRoomInfoBean liveRoomInfoBean) {

        // The boolean is boxed as a Byte, 1 or 0, to pass through the patch argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(showNum ? (byte) 1 : 0), liveRoomInfoBean}, this, changeQuickRedirect, false, "9df2ed76f5ca7a9cfde303dd80924e89", 4611686018427387904L)) {

            PatchProxy.accessDispatch(new Object[]{new Byte(showNum ? (byte) 1 : 0), liveRoomInfoBean}, this, changeQuickRedirect, false, "9df2ed76f5ca7a9cfde303dd80924e89");

            return;
        }

        this.showNum = showNum;
        // Needs both the bean and its baseInfoVO; if either is null only showNum is set and the
        // rest keep their defaults (null, 0, false), including roomId.
        if (!(liveRoomInfoBean == null || liveRoomInfoBean.baseInfoVO == null)) {
            this.roomId = liveRoomInfoBean.roomId;
            this.userId = liveRoomInfoBean.baseInfoVO.liveUserId;
            this.avatarUrl = liveRoomInfoBean.baseInfoVO.userImgUrl;
            this.title = liveRoomInfoBean.baseInfoVO.userName;
            this.status = liveRoomInfoBean.baseInfoVO.liveStatus;
            this.isFollow = liveRoomInfoBean.attentionLiveUser;
        }
    }
}
