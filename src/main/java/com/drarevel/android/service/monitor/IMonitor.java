/*
 * Declares a monitoring sink that takes MonitorEvent objects, plain holders with public fields for
 * category, label, event name and string extras, all null until set.
 */
package com.drarevel.android.service.monitor;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public interface IMonitor extends IProvider {

    void monitor(MonitorEvent event);

    final class MonitorEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String category;
        public String label;
        public String eventName;
        public Map<String, String> extras;
    }
}
