package com.belvevex.live.app.sdk.ui.game;

/**
 * A view of the room that the user drags within its layout (the game float button); the view
 * moves itself on touch, so the type carries no member.
 */
public interface Draggable {
}
