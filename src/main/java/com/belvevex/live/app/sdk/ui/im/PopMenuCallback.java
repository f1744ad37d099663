package com.belvevex.live.app.sdk.ui.im;

/**
 * The view that holds a chat message list and hands its adapter to the message rows' pop menus.
 */
public interface PopMenuCallback {
}
