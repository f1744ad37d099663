/*
 * Routes appear and disappear commands from JavaScript to an MRNPageView, either by numeric id or
 * by name. getEventTypeConstants publishes the name-to-id pairs, didAppear as 1 and didDisappear
 * as 2, which both dispatchers match. A null view and any unmatched command do nothing.
 */
package com.meituan.android.mrn.component.pageview;

import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public final class PageLifecycleHelper {
    /**
     * These ids must match the case labels in dispatchCommandById, or commands sent by number
     * would not reach the view.
     */
    public static Map<String, Integer> getEventTypeConstants() {
        Map<String, Integer> eventTypeConstants = com.facebook.react.common.MapBuilder.newHashMap();
        eventTypeConstants.put("didAppear", 1);
        eventTypeConstants.put("didDisappear", 2);
        return eventTypeConstants;
    }

    public static void dispatchCommandById(final MRNPageView view, final int commandId, final ReadableArray args) {
        if (view == null) {
            return;
        }
        switch (commandId) {
            case 1: {
                view.onAppear();
                break;
            }
            case 2: {
                view.onDisappear();
                break;
            }
        }
    }

    public static void dispatchCommandByName(final MRNPageView view, final String commandName, final ReadableArray args) {
        if (view == null) {
            return;
        }
        // A null commandName would make this switch throw a NullPointerException; only the view is
        // checked for null above.
        switch (commandName) {
            case "didAppear": {
                view.onAppear();
                break;
            }
            case "didDisappear": {
                view.onDisappear();
                break;
            }
        }
    }
}
