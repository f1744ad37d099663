package com.belvevex.live.core.live.listener;

/**
 * A page that shows the user's unread messages and money, registered with the
 * {@link com.belvevex.live.core.live.message.center.EventRegistry}.
 */
public interface UnreadCountListener {
}
