// Stand-in for the maker's long-link push channel (outside code): no push server is reached, the channel never becomes ready.
package com.dianping.sharkpush;

public final class SharkPush {
    private SharkPush() {
    }

    public static void connect() {
    }

    /** Listens for pushes of one command; returns the registration id (none is ever delivered). */
    public static int register(String command, PushListener listener) {
        return 0;
    }

    /** Stops the listening of that registration id. */
    public static void unregister(int registrationId) {
    }

    /** Whether the channel is connected; it never is. */
    public static boolean isReady() {
        return false;
    }

    public interface PushListener {
        void onReceive(String command, byte[] data);

        default void onError(String command, int code, String reason) {
        }
    }
}
