package com.belvevex.live.app.sdk.ui.dialog;

/**
 * A live page that shows the live dialogs (loading, alerts, sign-in) in its own window.
 */
public interface DialogOwner {
}
