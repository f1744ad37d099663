package com.belvevex.live.core.room.multimic;

import android.content.Context;

import com.belvevex.live.R;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.lib.widget.toast.ToastUtils;

/**
 * The anchor's PK state while the PK pages are open: the room, whether the anchor has users linked
 * on the mic, and the anchor's pending PK apply.
 */
public class MultimicManager {

    private static final MultimicManager INSTANCE = new MultimicManager();

    /** The anchor applied to, while the apply is pending. */
    public ApplyInfo myApply;
    private RoomInfo roomInfo;
    private boolean userMultimiced;

    public static MultimicManager getInstance() {
        return INSTANCE;
    }

    public void init(RoomInfo roomInfo, boolean userMultimiced) {
        this.roomInfo = roomInfo;
        this.userMultimiced = userMultimiced;
    }

    /**
     * Whether a PK may be asked of the anchor: not while users are linked on the mic (told by a
     * toast), and not of oneself.
     */
    public boolean checkApply(Context context, ApplyInfo applyInfo) {
        if (userMultimiced) {
            ToastUtils.show(context, R.string.qiju_li_room_anchor_already_multimic);
            return false;
        }
        return applyInfo != null && applyInfo.userId != UserInfoHolder.getUserId();
    }

    public void release() {
        roomInfo = null;
        userMultimiced = false;
        myApply = null;
    }
}
