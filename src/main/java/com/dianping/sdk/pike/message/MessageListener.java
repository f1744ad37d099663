/*
 * Receives push messages as a list in one call.
 */
package com.dianping.sdk.pike.message;

import java.util.List;

public interface MessageListener {

    void onMessageReceived(List<PushMessage> msgs);

}
