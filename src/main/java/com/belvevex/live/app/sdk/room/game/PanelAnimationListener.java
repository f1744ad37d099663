package com.belvevex.live.app.sdk.room.game;

/**
 * Told when a game panel's show or hide animation has run to its end.
 */
public interface PanelAnimationListener {

    void onAnimationFinished();
}
