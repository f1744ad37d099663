package com.belvevex.live.core.live.message.event;

/** Opens the signed-in user's conversation list. */
public class OpenMessageListEvent {
}
