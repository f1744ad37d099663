// Stand-in for the live media library's camera pusher (not served): it follows the page's lifecycle and pushes no stream.
package com.belvevex.live.media.pusher;

public class LivePusher {

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }
}
