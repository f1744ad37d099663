/*
 * Wraps a Pike push client so a caller gets plain text messages. connect builds a client for an
 * alias and business id and attaches a PikeMessageAdapter. start and stop then drive whichever
 * client connect made last, and both do nothing until connect has run. Delivered batches come back
 * through forwardMessage into handleMessage, which decodes the first message's body as UTF-8 and
 * passes the text to the caller's MessageListener. Each method first offers its call to a Robust
 * patch through PatchProxy and returns early if a patch takes it.
 */
package com.meituan.passport.utils;

import com.dianping.sdk.pike.PikeConfig;
import com.dianping.sdk.pike.PikeClient;
import com.dianping.sdk.pike.message.PushMessage;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.PassportDebugConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class AsyncPikeManager {

    /**
     * Receives the UTF-8 text of the first message in each delivered batch.
     */
    public static interface MessageListener {
        void onMessage(String msgContent);
    }
    /**
     * Robust patch hook: when PatchProxy reports a patch for a method's id, the patch runs instead
     * of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PikeClient pikeClient;

    public final void connect(String alias, String bzId, MessageListener messageListener) {
        Object[] args = {alias, bzId, messageListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11757676)) {
            PatchProxy.accessDispatch(args, this, redirect, 11757676);
            return;
        }
        // The alias and the business id are the only settings put into the client config.
        PikeConfig config = new PikeConfig.Builder().setAlias(alias).setBzId(bzId).build();
        // Each call stops any earlier client, then builds a new client and overwrites this field,
        // so start and stop act only on the latest one.
        if (this.pikeClient != null) {
            this.pikeClient.stop();
        }
        this.pikeClient = PikeClient.create(AppContextHolder.getContext(), config);
        this.pikeClient.addMessageListener(new PikeMessageAdapter(messageListener));

    }

    /**
     * Static entry point that PikeMessageAdapter uses to reach the private handler.
     */
    public static void forwardMessage(MessageListener listener, List messages) {
        handleMessage(listener, messages);
    }

    private static void handleMessage(MessageListener listener, List messages) {
        Object[] args = {listener, messages};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9586861)) {
            PatchProxy.accessDispatch(args, null, redirect, 9586861);
            return;
        }
        if(PassportDebugConfig.isDebug()){
            System.out.println("LoginActivity-->AsyncPikeManger.setMessageReceiver = "+messages);
        }
        // Null or empty batches are dropped. From a non-empty batch only index 0 is read, so in a
        // batch of three pushes the second and third never reach the listener.
        if (!CollectionUtils2.isCollectionEmpty(messages)) {
            PushMessage message = (PushMessage) messages.get(0);
            if (message != null) {
                // Starts empty so the log line below still has a value when decoding or the
                // listener throws.
                String msgContent = "";
                try {
                    msgContent = new String(message.getBody(), "UTF-8");
                    listener.onMessage(msgContent);
                } catch (Exception e) {
                    // An error from decoding or from inside the listener is caught here and handed
                    // to DebugHelper.throwIfDebug; the warning log below still runs afterwards.
                    DebugHelper.throwIfDebug(e);
                }
                PassportLogger.logWarn("AsyncPikeManger.init#onMessageReceived", ",msgContent:", msgContent);
            }
        }

    }

    public final void start() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9805116)) {
            PatchProxy.accessDispatch(args, this, redirect, 9805116);
            return;
        }
        if (this.pikeClient != null) {
            this.pikeClient.start();
        }
    }

    public final void stop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10373286)) {
            PatchProxy.accessDispatch(args, this, redirect, 10373286);
            return;
        }
        if (this.pikeClient != null) {
            this.pikeClient.stop();
        }
    }
}
