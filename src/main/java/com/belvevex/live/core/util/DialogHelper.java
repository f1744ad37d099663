package com.belvevex.live.core.util;

import android.content.Context;
import android.content.Intent;

import com.belvevex.live.app.ui.message.ChatSelectActivity;
import com.belvevex.live.app.ui.personal.AttentionFansActivity;
import com.belvevex.live.app.ui.personal.OtherGuardActivity;
import com.belvevex.live.app.wxapi.GooglePayActivity;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;

/**
 * Opens the live pages that the live home is asked for: a user's follow and fans lists, the anchors
 * a user guards, the private chat choice, the recharge page and a live room.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static void openFansPage(Context context, long uid) {
        context.startActivity(new Intent(context, AttentionFansActivity.class).putExtra("userId", uid).putExtra("open_flag", 1));
    }

    public static void openAttentionPage(Context context, long uid) {
        context.startActivity(new Intent(context, AttentionFansActivity.class).putExtra("userId", uid).putExtra("open_flag", 0));
    }

    public static void openOtherGuard(Context context, long uid) {
        context.startActivity(new Intent(context, OtherGuardActivity.class).putExtra("userId", uid));
    }

    public static void openPrivateChatSelect(Context context) {
        context.startActivity(new Intent(context, ChatSelectActivity.class));
    }

    public static void openWXPay(Context context) {
        context.startActivity(new Intent(context, GooglePayActivity.class));
    }

    /** Enters the anchor's room; {@code fromHome} marks the room as opened from the live home. */
    public static void openLiveRoom(Context context, long roomId, long uid, String nickname, String headIcon, boolean fromHome,
                                    String liveUrl, String coverUrl, int liveType, String streamId, int level, int screenMode) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.roomId = roomId;
        roomInfo.uid = uid;
        roomInfo.userId = uid;
        roomInfo.nickname = nickname;
        roomInfo.nickName = nickname;
        roomInfo.avatar = headIcon;
        roomInfo.liveType = liveType;
        UserManager.enterRoom(context, roomInfo);
    }
}
