/*
 * Keeps each topic's subscribers in one process-wide instance. publish calls every subscriber of
 * the topic in the order it subscribed, on the caller's thread.
 */
package com.sankuai.titans.protocol.utils;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Topic messages from native code to the pages that subscribed to them through the bridge.
 */
public final class PublishCenter {
    private static final PublishCenter INSTANCE = new PublishCenter();
    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();

    /**
     * A page's subscription to one topic.
     */
    public interface Subscriber {
        void onMessage(String topic, JSONObject data);
    }

    private PublishCenter() {
    }

    public static PublishCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first subscribers to a topic cannot each create a list and lose
     * one. A subscriber added twice is called twice.
     */
    public synchronized void subscribe(String topic, Subscriber subscriber) {
        List<Subscriber> list = this.subscribers.get(topic);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            this.subscribers.put(topic, list);
        }
        list.add(subscriber);
    }

    /**
     * Not synchronized: the copy-on-write list lets it iterate a snapshot while subscribe adds. A
     * topic that no one subscribed to does nothing.
     */
    public void publish(String topic, JSONObject data) {
        List<Subscriber> list = this.subscribers.get(topic);
        if (list == null) {
            return;
        }
        for (Subscriber subscriber : list) {
            subscriber.onMessage(topic, data);
        }
    }
}
