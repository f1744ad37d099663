// Stand-in for the Alita on-device intention SDK: one intention manager per business.
package com.sankuai.waimai.alita.core.intention;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IntentionManagerProvider {
    private static final IntentionManagerProvider INSTANCE = new IntentionManagerProvider();
    private final ConcurrentHashMap<String, IntentionManager> managers = new ConcurrentHashMap<>();

    public static IntentionManagerProvider getInstance() {
        return INSTANCE;
    }

    public IntentionManager getManager(String biz) {
        IntentionManager manager = managers.get(biz);
        if (manager == null) {
            manager = new IntentionManager();
            IntentionManager raced = managers.putIfAbsent(biz, manager);
            if (raced != null) {
                manager = raced;
            }
        }
        return manager;
    }
}
