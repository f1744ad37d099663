package com.belvevex.live.app.sdk.ui;

/** What a room page is told by its panels: the dice game's steps, the bottom bar's buttons, the keyboard, guards and beauty. */
public interface RoomCallback {

    void hideDicePrepare();

    void startDiceGame();

    void showInputKeyboard();

    void onOpenGuardClick();

    void resetBeauty();

    void onSwitchCameraClick();

    void onGiftClick();

    void onShareClick();

    void onMessageClick();

    void onMoreClick();

    void onDiceRuleClick();

    void onEffectClick();

    void onMusicClick();
}
