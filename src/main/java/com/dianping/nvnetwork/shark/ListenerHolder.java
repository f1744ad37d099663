/*
 * Lets an object be handed the SendCallback that hears about sent messages.
 */
package com.dianping.nvnetwork.shark;

import com.dianping.nvnetwork.SendCallback;

/**
 * holder SendCallback
 */

public interface ListenerHolder {

    void setListener(final SendCallback listener);
}
