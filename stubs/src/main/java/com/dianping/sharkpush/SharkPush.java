// Stand-in for the maker's long-link push channel (outside code): no push server is reached, the channel never becomes ready.
package com.dianping.sharkpush;

public final class SharkPush {
    private SharkPush() {
    }

    public static void connect() {
    }
}
