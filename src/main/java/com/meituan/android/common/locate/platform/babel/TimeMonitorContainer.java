package com.meituan.android.common.locate.platform.babel;

/**
 * The contracts between the location SDK's time monitors and whoever pushes their reports: a
 * handler is told to push, and the listener hears its report state (0 not pushed, 1 queued,
 * 2 reported).
 */
public final class TimeMonitorContainer {

    private TimeMonitorContainer() {
    }

    public interface BabelPushHandler {
        void push(PushListener listener);
    }

    public interface PushListener {
        void onStateChanged(int state);
    }
}
