package com.belvevex.live.app.sdk.ui;

/**
 * Told of the clicks on a live room's bottom bar: the viewer's bar ({@link UserRoomBottomBar})
 * opens the keyboard, gifts, chat and multimic; the anchor's bar ({@link AnchorRoomBottomBar})
 * also switches the flash, camera, stickers, mirror, beauty and face effects; the anchor's page is
 * also told of its controls' other actions (mic, camera, filter, tools, settings, game list, end of
 * the link) and of what its live engine asks it to show.
 */
public interface OnBottomBarClickListener {

    void openKeyboard();

    void openGift();

    void openChat();

    void openMultimic();

    void onKeyboardClick();

    void onGameClick();

    void onMultimicClick();

    void onChatClick();

    void onFlashClick();

    void onFlipClick();

    void onStickerClick();

    void onMirrorClick();

    void onBeautyClick();

    void onFaceLovelyClick();

    void onToggleMic();

    void onEndLiveClicked();

    void onSwitchCamera();

    void toggleSettingsDialog();

    void onFilterClicked();

    void showGameList();

    void toggleToolsDialog();

    void sendGetFloatButtonRequest();

    void confirmStopLink();

    void dismissLoading();

    void showMicPermissionDialog();

    void showCameraPermissionDialog();

    void showTip(String message);
}
