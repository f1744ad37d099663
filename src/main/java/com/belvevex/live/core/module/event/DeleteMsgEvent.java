package com.belvevex.live.core.module.event;

/**
 * Tells the chat list that messages were deleted, so it looks again for the newest one.
 */
public class DeleteMsgEvent {
}
