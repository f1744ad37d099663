package com.belvevex.live.core.biz.listener;

/**
 * The party that asks the chat's store for its messages (the secretary's chat page). The page
 * overrides nothing, so the party is told of nothing: the store's query gives its messages back.
 */
public interface MessageListener {
}
