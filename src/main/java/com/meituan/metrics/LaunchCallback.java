package com.meituan.metrics;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * What the host app does for the launch defender's safe-mode screen: its remote settings, the
 * repair of a crashing launch, the newest published version, and the launch reports.
 */
public interface LaunchCallback {

    /**
     * @return the remote safe-mode settings (an "h5" object with the help document's "title" and
     *         "url"), or null when there are none
     */
    JSONObject getRemoteConfig();

    /**
     * Tries to repair the crashing launch (a patch).
     *
     * @return whether a repair was applied
     */
    boolean applyPatch(boolean networkConnected);

    /**
     * @return the newest published version name of the app, or null when it is not known
     */
    String getLatestVersion();

    /**
     * Sends one launch report; counts the latch down, when one is given, once the report is done.
     */
    void report(String name, int value, Map<String, String> tags, CountDownLatch latch);
}
