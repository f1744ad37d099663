/*
 * Handles a bundle's custom event by logging it through MonitorUtil; nothing else is done with it.
 */
package com.sankuai.waimai.alita.core.event;

import com.sankuai.waimai.alita.core.utils.MonitorUtil;

/**
 * Takes the events that bundles write as they happen.
 */
public final class AlitaRealTimeEventCenter {
    private static final AlitaRealTimeEventCenter INSTANCE = new AlitaRealTimeEventCenter();

    public static AlitaRealTimeEventCenter getInstance() {
        return INSTANCE;
    }

    public void writeAlitaCustomEvent(String bundleId, Event event) {
        if (event == null) {
            return;
        }
        // Only type, scope and source are logged; id, target, timestamp and data are left out, and
        // a null bundleId prints as "null".
        MonitorUtil.log("event " + event.getType() + " of " + bundleId + " scope=" + event.getScope() + " source=" + event.getSource());
    }
}
