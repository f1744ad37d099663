// Stand-in for the maker's long-link push channel (outside code): the client side's name for a push listener, the same listener that SharkPush.register takes.
package com.dianping.sharkpush;

public final class SharkPushClient {
    private SharkPushClient() {
    }

    public interface PushListener extends SharkPush.PushListener {
    }
}
