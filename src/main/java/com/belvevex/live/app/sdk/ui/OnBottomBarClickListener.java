package com.belvevex.live.app.sdk.ui;

/**
 * Told of the clicks on a live room's bottom bar: the viewer's bar ({@link UserRoomBottomBar})
 * opens the keyboard, gifts, chat and multimic; the anchor's bar ({@link AnchorRoomBottomBar})
 * also switches the flash, camera, stickers, mirror, beauty and face effects.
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
}
