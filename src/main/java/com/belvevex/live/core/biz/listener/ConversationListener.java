package com.belvevex.live.core.biz.listener;

/**
 * The party that changes the chat's notification settings (the new message settings page). The
 * settings are kept on this device and take effect at once, so the party is told of nothing.
 */
public interface ConversationListener {
}
