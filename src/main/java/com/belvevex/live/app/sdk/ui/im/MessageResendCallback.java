package com.belvevex.live.app.sdk.ui.im;

/**
 * The chat page that the message list's failed messages are resent through.
 */
public interface MessageResendCallback {
}
