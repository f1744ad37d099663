/*
 * Declares what the watcher's room presenter can ask of its page: the player view and its info,
 * starting play, the room's prepared flag, the floating window and top bar, stickers,
 * announcements and messages, the mic link's request, state, reply and disconnect, and refused
 * permissions.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;

import com.belvevex.live.core.room.live.event.AnnouncementMessage;
import com.belvevex.live.core.room.live.player.PlayView;
import com.belvevex.live.core.room.live.player.PlayerInfo;
import com.belvevex.live.core.room.model.StickerLabel;

/** The watcher's room page as its presenter drives it: the player, the user's mic link, the room's messages and tips. */
public interface RoomView {
    Context getContext();

    void initPlayView();

    PlayView getPlayView();

    PlayerInfo getPlayerInfo();

    void startPlayRoom();

    void runPendingStart();

    /**
     * The presenter reads the prepared flag here and clears it through resetRoomPrepared.
     */
    boolean isRoomPrepared();

    void resetRoomPrepared();

    void hideFloatingView();

    void onFloatWindowClosed();

    void onAnchorListLoaded();

    void showTopBar();

    void showSticker(StickerLabel stickerLabel);

    void onAnnouncementEvent(AnnouncementMessage message);

    void showDanmuDialog();

    void showMessage(String msg);

    void showMessageRes(int resId);

    void showToast4(String msg);

    void onMultimicRequest();

    void setMultimicState(int state);

    void onMultimicStateChanged();

    void onMultimicReply(int type);

    void setDialogVisible(boolean visible);

    void onMultimicDisconnectConfirm();

    void onDisconnectMultimic();

    void onMicPermissionDenied();

    void onCameraPermissionDenied();
}
