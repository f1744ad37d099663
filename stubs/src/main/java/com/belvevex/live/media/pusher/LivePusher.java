// Stand-in for the live media library's camera pusher (not served): it keeps the page's lifecycle state and pushes no stream.
package com.belvevex.live.media.pusher;

public class LivePusher {

    protected boolean started;
    protected boolean resumed;

    public void onActivityStart() {
        started = true;
    }

    public void onActivityResume() {
        resumed = true;
    }

    public void onActivityPause() {
        resumed = false;
    }

    public void onActivityStop() {
        started = false;
    }
}
