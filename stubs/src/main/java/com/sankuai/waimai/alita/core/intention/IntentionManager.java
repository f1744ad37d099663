// Stand-in for the Alita on-device intention SDK: a business's intentions by scene key; no model runs here, so only a published intention reaches the observers.
package com.sankuai.waimai.alita.core.intention;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IntentionManager {
    private final Map<String, IntentionObservable> scenes = new ConcurrentHashMap<>();

    public IntentionObservable scene(String sceneKey) {
        IntentionObservable observable = scenes.get(sceneKey);
        if (observable == null) {
            observable = new IntentionObservable();
            IntentionObservable raced = ((ConcurrentHashMap<String, IntentionObservable>) scenes).putIfAbsent(sceneKey, observable);
            if (raced != null) {
                observable = raced;
            }
        }
        return observable;
    }

    public Disposable subscribe(String sceneKey, IntentionObservable.Observer observer) {
        return scene(sceneKey).subscribe(observer);
    }
}
