package com.dianping.titans.js;

import com.dianping.titansadapter.IJSBPerformer;

/**
 * Holds the app's performer of JS bridge calls, set once at start.
 */
public final class BridgeManager {

    private static volatile IJSBPerformer performer;

    private BridgeManager() {
    }

    public static void init(IJSBPerformer jsbPerformer) {
        performer = jsbPerformer;
    }

    public static IJSBPerformer getPerformer() {
        return performer;
    }
}
