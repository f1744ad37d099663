/*
 * A generic layer in a chain of tunnel handlers. Untyped callbacks from the raw interfaces are
 * cast to this layer's type parameters and routed to typed methods. Those methods either notify an
 * optional listener or forward to the downstream handler `next`. Every listener notification is
 * skipped silently when its listener field is null. bindDelegate wires the chain: the downstream
 * reports back into this object, and a ChainLink converts S messages to S2. Methods that call
 * `next` directly have no null check, so bindDelegate must run before them.
 */
package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.a.ProtocolLayer;
import com.dianping.nvtunnelkit.a.ResponseChannel;
import com.dianping.nvtunnelkit.connection.ConnectRequest;
import com.dianping.nvtunnelkit.b.Envelope;
import com.dianping.nvtunnelkit.c.ChannelState;
import com.dianping.nvtunnelkit.c.Deliverable;
import com.dianping.nvtunnelkit.exception.SendException;

import java.net.SocketAddress;

/**
 * C is the connection type passed to listeners. S and R are this layer's message and response
 * types. S2 and R2 are the message and response types of the downstream handler.
 */
public abstract class AbstractTunnelHandler<C extends Context2, S, R, S2 extends Deliverable<? super S2>, R2>
        implements ProtocolLayer.ContextHandler<C, S, S2>, ResponseChannel.ResponseSink<C, R2, R>, TunnelHandler {

    /**
     * Used only by the ChainLink built in bindDelegate, to turn an S message into the downstream's
     * S2.
     */
    public interface Converter<S2, S> {
        S2 convert(S input);
    }

    /**
     * Null until bindDelegate runs. open, isConnected, getSession, getStatus, isReadable,
     * sendToNext, flush and close dereference it unguarded, so calling them earlier throws
     * NullPointerException.
     */
    public TunnelHandler<C, ? super S2, R2> next;

    public RequestHandler<C, S> inbound;
    public WriteHandler<C, S> outbound;
    public ResponseListener<C, S, R> responses;
    public ConnectListener<C> connectListener;
    public Connector<C> connector;
    public ActiveListener activeListener;
    /**
     * Created by bindDelegate. Every use here checks for null, so before binding, input,
     * deliveries, releases and close removals are dropped without error.
     */
    public ChainLink<C, S, R, ? super S2, R2> chain;

    // Erased entry points of the raw TunnelHandler interface; they forward to the typed methods.

    @Override
    public Object findConnection(Object o) {
        // Casts to type variables are erased, so an object of the wrong type is not caught here.
        // It raises ClassCastException only later, where a concrete type is actually used.
        return decode((S) o);
    }

    @Override
    public void onConnected(Envelope envelope) {
        handleConnected((C) envelope);
    }

    @Override
    public void onError(Envelope envelope, Throwable ex) {
        handleError((C) envelope, ex);
    }

    @Override
    public void onSend(Object o, Object o1) {
        forward((S) o, (C) o1);
    }

    @Override
    public void onWrite(Object o, Object o1, byte flags) {
        handleWrite((S) o, (C) o1, flags);
    }

    @Override
    public void onResponse(Object o, Object o1, int index) {
        handleResponse((R) o, (C) o1, index);
    }

    @Override
    public void onWriteRange(Object o, Object o1, long offset, int length, byte flags) {
        handleWriteRange((S) o, (C) o1, offset, length, flags);
    }

    @Override
    public Envelope createConnection(ConnectRequest request, SocketAddress originAddress) {
        return connect(request, originAddress);
    }

    @Override
    public void onClosed(Envelope envelope) {
        handleClosed((C) envelope);
    }

    @Override
    public boolean canSend(Object o, Object o1) {
        return canForward((S) o, (C) o1);
    }

    @Override
    public final void onSent(Object o, Object o1) {
        handleSent((S) o, (C) o1);
    }

    @Override
    public final void useConnection(Envelope envelope) {
        sendToNext((C) envelope);
    }

    @Override
    public final void deliver(Object o, Object o1) {
        dispatchToChain((S) o, (C) o1);
    }

    @Override
    public final void releaseConnection(Envelope envelope) {
        releaseInChain((C) envelope);
    }

    /**
     * Resolves through transform to inbound.findConnection, and yields null when no inbound
     * handler is set.
     */
    public C decode(S in) {
        return transform(in);
    }

    /**
     * Returns false whenever inbound is null, so this layer refuses to forward anything until an
     * inbound handler exists.
     */
    public boolean canForward(S in, C ctx) {
        return checkForward(in, ctx);
    }

    public void forward(S in, C ctx) {
        dispatchForward(in, ctx);
    }

    @Override
    public final void onSendFailed(Object in, SendException ex) {
        notifySendFailed((S) in, ex);
    }

    @Override
    public final void onChannelException(Throwable ex) {
        notifyException(ex);
    }

    /**
     * Registers this object as the downstream's connector, connect listener and active listener.
     * Connection creation, connect, error, close and activity events raised below therefore come
     * back into this layer's handle methods. downstream must be non-null, because it is
     * dereferenced at once.
     */
    public final void bindDelegate(TunnelHandler<C, ? super S2, R2> downstream, Converter<S2, S> converter) {
        next = downstream;
        next.setConnector(this);
        next.setConnectListener(this);
        next.setActiveListener(this);

        // The anonymous subclass captures converter and calls it each time toDeliverable runs, not
        // once at binding time.
        chain = new ChainLink<C, S, R, S2, R2>(downstream, this, this) {

            @Override
            protected final S2 toDeliverable(S msg) {
                return converter.convert(msg);
            }
        };

        // Makes this object the chain's inbound, response and outbound target, so events from the
        // chain land in this layer as well.
        chain.setInbound((RequestHandler<C, S>) this);
        chain.setResponses((ResponseListener<C, S, R>) this);
        chain.setOutbound((WriteHandler<C, S>) this);
    }

    @Override
    public final void setConnector(Connector connector) {
        this.connector = connector;
    }

    public C connect(ConnectRequest request, SocketAddress originAddress) {
        return delegateConnect(request, originAddress);
    }

    /**
     * Without a connector, the result is null rather than an exception, and createConnection
     * passes that null on to its caller.
     */
    private C delegateConnect(ConnectRequest request, SocketAddress originAddress) {
        if (connector != null) {
            return connector.createConnection(request, originAddress);
        }

        return null;
    }

    @Override
    public final void setConnectListener(ConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * The connect, error and close notifications all share the same pattern: they do nothing while
     * connectListener is null.
     */
    private void notifyConnected(C ctx) {
        if (connectListener != null) {
            connectListener.onConnected(ctx);
        }
    }

    private void notifyError(C ctx, Throwable ex) {
        if (connectListener != null) {
            connectListener.onError(ctx, ex);
        }
    }

    private void notifyClosed(C ctx) {
        if (connectListener != null) {
            connectListener.onClosed(ctx);
        }
    }

    @Override
    public void sendRequest(Object request) {
        dispatchRequest((S) request);
    }

    @Override
    public final void setInbound(RequestHandler handler) {
        this.inbound = handler;
    }

    private void dispatchRequest(S request) {
        if (inbound != null) {
            inbound.sendRequest(request);
        }
    }

    /**
     * Backs decode. A missing inbound handler yields null here, not an exception.
     */
    private C transform(S in) {
        if (inbound != null) {
            return inbound.findConnection(in);
        }

        return null;
    }

    private boolean checkForward(S in, C ctx) {
        return inbound != null && inbound.canSend(in, ctx);
    }

    private void dispatchForward(S in, C ctx) {
        if (inbound != null) {
            inbound.onSend(in, ctx);
        }
    }

    private void notifySendFailed(S in, SendException ex) {
        if (inbound != null) {
            inbound.onSendFailed(in, ex);
        }
    }

    /**
     * Reached only through the final onSent, and passes the sent message and its connection to
     * inbound.onSent.
     */
    private void handleSent(S in, C ctx) {
        notifyWrite(in, ctx);
    }

    private void notifyWrite(S in, C ctx) {
        if (inbound != null) {
            inbound.onSent(in, ctx);
        }
    }

    private void notifyException(Throwable ex) {
        if (inbound != null) {
            inbound.onChannelException(ex);
        }
    }

    @Override
    public final void setResponses(ResponseListener listener) {
        this.responses = listener;
    }

    private void dispatchResponse(R response, C ctx, int index) {
        if (responses != null) {
            responses.onResponse(response, ctx, index);
        }
    }

    /**
     * The response-side failure and exception paths go to the responses listener, not to inbound,
     * which handles the onSendFailed and onChannelException callbacks.
     */
    private void notifyResponseFailure(S request, SendException ex) {
        if (responses != null) {
            responses.handleSendFailure(request, ex);
        }
    }

    private void notifyResponseException(Throwable ex) {
        if (responses != null) {
            responses.handleException(ex);
        }
    }

    @Override
    public void open() {
        next.open();
    }

    @Override
    public final boolean isConnected() {
        return next.isConnected();
    }

    @Override
    public final ChannelState<C> getSession() {
        return next.getSession();
    }

    @Override
    public final Status getStatus() {
        return next.getStatus();
    }

    @Override
    public final boolean isReadable() {
        return next.isReadable();
    }

    /**
     * Called from useConnection. Since the downstream's useConnection does the same when it is
     * also one of these handlers, a connection is handed down through every bound layer until it
     * reaches a handler of another kind.
     */
    public final void sendToNext(C msg) {
        next.useConnection(msg);
    }

    @Override
    public final void flush() {
        next.flush();
    }

    @Override
    public void close() {
        next.close();
    }

    @Override
    public final void setActiveListener(ActiveListener activeListener) {
        this.activeListener = activeListener;
    }

    /**
     * Default ordering value. Subclasses may override it.
     */
    public byte getOrder() {
        return -1;
    }

    private void releaseInChain(C ctx) {
        if (chain != null) {
            chain.releaseConnection(ctx);
        }
    }

    public void handleConnected(C ctx) {
        notifyConnected(ctx);
    }

    /**
     * The connection is removed from the chain before the close listener runs, so the listener
     * sees it already gone.
     */
    public void handleClosed(C ctx) {
        if (chain != null) {
            chain.removeConnection(ctx);
        }

        notifyClosed(ctx);
    }

    public void handleError(C ctx, Throwable ex) {
        notifyError(ctx, ex);
    }

    /**
     * The input is dropped silently when bindDelegate has not run yet.
     */
    public void handleInput(S in) {
        if (chain != null) {
            chain.handleRequest(in);
        }
    }

    private void dispatchToChain(S in, C ctx) {
        if (chain != null) {
            chain.deliver(in, ctx);
        }
    }

    public void handleResponse(R response, C ctx, int index) {
        dispatchResponse(response, ctx, index);
    }

    @Override
    public void handleSendFailure(Object request, SendException ex) {
        notifyResponseFailure((S) request, ex);
    }

    @Override
    public void handleException(Throwable ex) {
        notifyResponseException(ex);
    }

    /**
     * This object is the downstream's ActiveListener after bindDelegate, so activity changes below
     * are passed up to this layer's own activeListener.
     */
    @Override
    public void handleActive(boolean active) {
        notifyActive(active);
    }

    private void notifyActive(boolean active) {
        if (activeListener != null) {
            activeListener.handleActive(active);
        }
    }

    public void handleWrite(S msg, C ctx, byte flags) {
        notifyOutbound(msg, ctx, flags);
    }

    /**
     * offset, length and flags reach outbound.onWriteRange unchanged. No range checking happens in
     * this layer.
     */
    public void handleWriteRange(S msg, C ctx, long offset, int length, byte flags) {
        notifyOutboundRange(msg, ctx, offset, length, flags);
    }

    @Override
    public final void setOutbound(WriteHandler outbound) {
        this.outbound = outbound;
    }

    private void notifyOutbound(S msg, C ctx, byte flags) {
        if (outbound != null) {
            outbound.onWrite(msg, ctx, flags);
        }
    }

    private void notifyOutboundRange(S msg, C ctx, long offset, int length, byte flags) {
        if (outbound != null) {
            outbound.onWriteRange(msg, ctx, offset, length, flags);
        }
    }

    // Walks down the delegate chain to the innermost handler.
    public final TerminalHandler<C> findTerminal() {
        // Example: with this.next = B, where B is one of these handlers, and B.next = T, the loop
        // moves from B to T and stops, because T is not one of these handlers.
        TunnelHandler current = next;

        while (current instanceof AbstractTunnelHandler) {
            AbstractTunnelHandler<?, ?, ?, ?, ?> handler = (AbstractTunnelHandler<?, ?, ?, ?, ?>) current;
            current = handler.next;
        }

        // The result is null if the walk ends on a handler that is not a TerminalHandler, or if
        // next is null, since instanceof is false for null.
        return (current instanceof TerminalHandler) ? (TerminalHandler<C>) current : null;
    }
}
