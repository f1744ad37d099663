/*
 * Sits between an upper layer and the next TunnelHandler. handleRequest converts a message and
 * forwards it with no checks. deliver converts it and asks next whether the context can send. On
 * success it records the context, tells next of the send and reports the write to outbound. On
 * failure it builds one SendException and gives it to inbound and then to responses, each only
 * when set.
 */
package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.exception.SendException;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Carries an upper handler's messages to the handler below it: each message is turned into the
 * lower handler's form (toDeliverable) and sent on the given context; the contexts in use are kept
 * until they are released or closed.
 */
public abstract class ChainLink<C extends Context2, S, R, S2, R2> {

    public final TunnelHandler<C, ? super S2, R2> next;
    public RequestHandler<C, S> inbound;
    public ResponseListener<C, S, R> responses;
    public WriteHandler<C, S> outbound;
    /**
     * A concurrent set, so deliver and the release methods can change it from different threads; a
     * context sent on twice is held once.
     */
    public final Set<C> contexts = Collections.newSetFromMap(new ConcurrentHashMap<C, Boolean>());

    public ChainLink(TunnelHandler<C, ? super S2, R2> next, RequestHandler<C, S> inbound,
                     ResponseListener<C, S, R> responses) {
        this.next = next;
        this.inbound = inbound;
        this.responses = responses;
    }

    /**
     * Called once per message; deliver passes the same converted value to both canSend and onSend.
     */
    protected abstract S2 toDeliverable(S msg);

    public void setInbound(RequestHandler<C, S> inbound) {
        this.inbound = inbound;
    }

    public void setResponses(ResponseListener<C, S, R> responses) {
        this.responses = responses;
    }

    public void setOutbound(WriteHandler<C, S> outbound) {
        this.outbound = outbound;
    }

    public void handleRequest(S msg) {
        next.sendRequest(toDeliverable(msg));
    }

    public void deliver(S msg, C ctx) {
        S2 out = toDeliverable(msg);
        if (next.canSend(out, ctx)) {
            contexts.add(ctx);
            next.onSend(out, ctx);
            if (outbound != null) {
                // Until setOutbound is called, successful sends are not reported as writes; the
                // flags byte is always 0 here.
                outbound.onWrite(msg, ctx, (byte) 0);
            }
            return;
        }
        SendException ex = new SendException("connection cannot send");
        if (inbound != null) {
            inbound.onSendFailed(msg, ex);
        }
        if (responses != null) {
            responses.handleSendFailure(msg, ex);
        }
    }

    public void releaseConnection(C ctx) {
        contexts.remove(ctx);
        next.releaseConnection(ctx);
    }

    /**
     * Forgets the context here only, without telling next.
     */
    public void removeConnection(C ctx) {
        contexts.remove(ctx);
    }
}
