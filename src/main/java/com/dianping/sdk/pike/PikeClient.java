package com.dianping.sdk.pike;

import android.content.Context;

import com.dianping.sdk.pike.message.MessageAck;
import com.dianping.sdk.pike.message.MessageListener;
import com.dianping.sdk.pike.message.ReplyMessage;
import com.dianping.sdk.pike.message.SessionMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client of the long-link push service for one business id. There is no push server here: the
 * client starts and stops, but no message arrives and messages sent go nowhere.
 */
public final class PikeClient {
    private final Context context;
    private volatile String bzId;
    private volatile boolean started;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    private PikeClient(Context context, PikeConfig config) {
        this.context = context.getApplicationContext();
        this.bzId = config == null ? null : config.getBzId();
    }

    public static PikeClient create(Context context, PikeConfig config) {
        return new PikeClient(context, config);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void updateBzId(String newBzId) {
        this.bzId = newBzId;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void sendMessage(SessionMessage message) {
    }

    /** Receipts go nowhere: there is no push server to take them. */
    public void ackMessage(MessageAck ack) {
    }

    /** The topic is asked for; no push server answers, so the callback hears nothing. */
    public void subscribe(String topic, PikeCallback callback) {
    }

    /** The topic's messages are asked for; no push server answers, so the callback hears nothing. */
    public void sync(String topic, PikeCallback callback) {
    }

    /** As {@link #sync}, in the newer sync form (an incremental sync when asked). */
    public void syncNew(String topic, boolean incremental, PikeCallback callback) {
    }

    /** The topics are synced in one request; no push server answers, so the callback hears nothing. */
    public void batchSync(List<String> topics, SyncCallback callback) {
    }

    /** Replies go nowhere: there is no push server to take them. */
    public void reply(ReplyMessage message) {
    }

    /** The value last synced for the key of the topic: none, as no sync is answered. */
    public byte[] getBytes(String topic, String key) {
        return null;
    }
}
