/*
 * Response of getLiveRoomInfo: the room id, its base info, the currently recommended item, the
 * list of activity items, and flags for reservation and following the host. Each
 * LiveActivityItemBean carries up to three typed parts, and checkIsRecommend reads their
 * recommendStatus to decide whether the item is being recommended. LiveRoomWrapper pairs this bean
 * with a RoomInfo.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRoomInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId; //  直播间ID
    public LiveRoomInfoBaseVO baseInfoVO;
    public LiveActivityItemBean recommendItem;
    public ArrayList<LiveActivityItemBean> itemInfoVOList;
    public boolean reserveActivity;
    public boolean attentionLiveUser;

    /**
     * Unless a patch redirect returns early, baseInfoVO starts non-null, so its fields can be read
     * even when the response leaves it out. reserveActivity is set to false, which a boolean
     * already is by default.
     */
    public LiveRoomInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9bc03c80ba4637b868cec9134b55c4d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bc03c80ba4637b868cec9134b55c4d7");
            return;
        }
        this.baseInfoVO = new LiveRoomInfoBaseVO();
        this.reserveActivity = false;
    }

    /**
     * Wraps one activity item whose custom, film and celebrity parts are each either null or
     * filled, and more than one may be present.
     */
    public static class LiveActivityItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LiveActivityItemCustomInfoBean itemCustomizedInfoVO;
        public LiveActivityItemFilmInfoBean itemFilmInfoVO;
        public LiveActivityItemCelebrityInfoBean itemCelebrityInfoVO;


        public static boolean checkIsRecommend(LiveActivityItemBean item) {
            boolean recommend;
            // With a patch redirect, the dispatched Boolean is returned and the checks below are
            // skipped.
            if (PatchProxy.isSupport(new Object[]{item}, null, changeQuickRedirect, true, "1f8464f012b8dda02acf84be4d214e02", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, null, changeQuickRedirect, true, "1f8464f012b8dda02acf84be4d214e02")).booleanValue();
            }
            // A null item counts as not recommended instead of throwing.
            if (item == null) {
                return false;
            }
            // recommended when any of the film, celebrity or custom parts has recommendStatus 1
            if ((item.itemFilmInfoVO == null || item.itemFilmInfoVO.recommendStatus != 1) && ((item.itemCelebrityInfoVO == null || item.itemCelebrityInfoVO.recommendStatus != 1) && (item.itemCustomizedInfoVO == null || item.itemCustomizedInfoVO.recommendStatus != 1))) {
                recommend = false;
            } else {
                // For example, a null film part, a celebrity part with status 0 and a custom part
                // with status 1 ends here as true. The result is false only when no present part
                // has status 1.
                recommend = true;
            }
            return recommend;
        }
    }
}
