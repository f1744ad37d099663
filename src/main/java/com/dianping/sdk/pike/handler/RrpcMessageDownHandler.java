/*
 * Handles downstream rrpc message packets. Each packet is parsed into a bean, dropped if its
 * message id is among the last 50 accepted, and otherwise passed to handleBean for business
 * processing. Tracker reports are sent for command 104 before parsing and after a successful
 * parse, and for any packet that fails to parse or is a duplicate. The id history lives in
 * recentMessageIds, which rememberMessageId keeps bounded.
 */
package com.dianping.sdk.pike.handler;

import com.dianping.sdk.pike.PikeConfig2;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.monitor.PikeTracker;
import com.dianping.sdk.pike.packet.Packet;
import com.dianping.sdk.pike.packet.RrpcMessageDownReplyNewBean;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.RawClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NvLinkerContext;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public final class RrpcMessageDownHandler<R extends RrpcMessageDownReplyNewBean> extends BaseMessageHandler<R> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recently accepted message ids in arrival order, oldest at the head, used to drop redelivered
     * messages.
     */
    public Queue<String> recentMessageIds;

    public RrpcMessageDownHandler(RawClient rawClient, Class<R> type) {
        super(rawClient, type, "rrpc message down", -33);
        if (PatchProxy.isSupport(new Object[]{rawClient, type}, this, changeQuickRedirect, 3019185)) {
            PatchProxy.accessDispatch(new Object[]{rawClient, type}, this, changeQuickRedirect, 3019185);
            return;
        }

        // Capacity 50 matches the limit checked in rememberMessageId, whose eviction keeps room
        // for the next offer.
        recentMessageIds = new ArrayBlockingQueue<>(50);
    }

    @Override
    public final void onPacket(ConnectionOptions options, Packet response) {
        if (PatchProxy.isSupport(new Object[]{options, response}, this, changeQuickRedirect, 4725389)) {
            PatchProxy.accessDispatch(new Object[]{options, response}, this, changeQuickRedirect, 4725389);
            return;
        }
        if (response.command == 104) {
            PikeTracker.report(1, 104, null, null, "0", -1, null, true, true, NvLinkerContext.getState(), true, PikeConfig2.trackerConfig, 0, 0);
        }

        R msg = parseBean(response);
        // A missing messageId counts as a parse failure, since the id is the duplicate-check key.
        if (msg == null || msg.messageId == null) {
            PikeTracker.report(-1, 104, null, null, "-1", -1, "parse failed", true, true, NvLinkerContext.getState(), true, PikeConfig2.trackerConfig, 0, 0);
            return;
        }

        if (response.command == 104) {
            PikeTracker.report(2, 104, msg.bizId, msg.topicName, String.valueOf(msg.ackOffset), -1, "parse success", true, true, NvLinkerContext.getState(), true, PikeConfig2.trackerConfig, 0, 0);
        }

        final String messageId = msg.messageId;
        // contains scans at most 50 ids; a match is logged, reported and not handled again.
        if (recentMessageIds.contains(messageId)) {
            PikeLogger.log("MessageDownNewHandler", "message id exist.messageId : " + messageId);
            PikeTracker.report(-101, 104, null, null, "0", -1, null, true, true, NvLinkerContext.getState(), true, PikeConfig2.trackerConfig, 0, 0);
            return;
        }
        // The id is recorded before handleBean runs, so it stays recorded even if handling throws.
        rememberMessageId(messageId);

        // start biz logic process
        handleBean(msg);
    }

    private void rememberMessageId(String messageId) {
        if (PatchProxy.isSupport(new Object[]{messageId}, this, changeQuickRedirect, 10909929)) {
            PatchProxy.accessDispatch(new Object[]{messageId}, this, changeQuickRedirect, 10909929);
            return;
        }
        // When 50 ids are held, the oldest is evicted first; e.g. the 51st distinct id pushes out
        // the 1st, which would then be accepted again.
        if (recentMessageIds.size() >= 50) {
            recentMessageIds.poll();
        }
        recentMessageIds.offer(messageId);
    }
}
