/*
 * Fans each OkHttp call-lifecycle event out to a list of EventListener instances, so the one
 * listener OkHttp creates per call can report to several. Every override first lets PatchProxy
 * claim the call. It then runs the base EventListener method and forwards the same arguments to
 * each listener in list order. A listener that throws stops delivery to the listeners after it,
 * because the exception leaves the loop. CompositeEventListenerFactory.create builds the list for
 * each call. The list is read without null checks, so it must be non-null and must hold no null
 * elements.
 */
package com.meituan.metrics.traffic.okhttp3.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class CompositeEventListener extends EventListener {
  /**
   * Shared by every method here. When PatchProxy.isSupport accepts it for a method, that method
   * passes its arguments to PatchProxy.accessDispatch and returns without calling the base class
   * or any listener.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Public and mutable, so it can be replaced after construction. Each event iterates whatever
   * list is current at that moment, and an empty list means events reach only the base
   * EventListener.
   */
  public List<EventListener> listeners;

  public CompositeEventListener(List<EventListener> listeners) {
    Object[] args = {listeners};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    // If the redirect claims construction, the assignment below is skipped and the field keeps its
    // default.
    if (PatchProxy.isSupport(args, this, redirect, 16578932)) {
      PatchProxy.accessDispatch(args, this, redirect, 16578932);
      return;
    }
    // Keeps the caller's list itself rather than a copy, so later changes to that list change who
    // receives events.
    this.listeners = listeners;
  }

  /**
   * First event OkHttp reports for a call, so each listener sees the call here before any DNS or
   * connection event.
   */
  @Override
  public void callStart(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 16124020)) {
      PatchProxy.accessDispatch(args, this, redirect, 16124020);
      return;
    }
    // The base call comes before the loop in every override, which keeps the inherited
    // EventListener behavior ahead of the listeners.
    super.callStart(call);
    for (EventListener listener : listeners) {
      listener.callStart(call);
    }
  }

  /**
   * Passes the host name unchanged to each listener before resolution starts.
   */
  @Override
  public void dnsStart(Call call, String domainName) {
    Object[] args = {call, domainName};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 10574824)) {
      PatchProxy.accessDispatch(args, this, redirect, 10574824);
      return;
    }
    super.dnsStart(call, domainName);
    for (EventListener listener : listeners) {
      listener.dnsStart(call, domainName);
    }
  }

  /**
   * Each listener receives the same List instance of resolved addresses, so a listener that
   * modifies it changes what the later listeners see.
   */
  @Override
  public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    Object[] args = {call, domainName, inetAddressList};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 6384459)) {
      PatchProxy.accessDispatch(args, this, redirect, 6384459);
      return;
    }
    super.dnsEnd(call, domainName, inetAddressList);
    for (EventListener listener : listeners) {
      listener.dnsEnd(call, domainName, inetAddressList);
    }
  }

  /**
   * Reports the target socket address and proxy before a connection attempt is made.
   */
  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    Object[] args = {call, inetSocketAddress, proxy};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 1935343)) {
      PatchProxy.accessDispatch(args, this, redirect, 1935343);
      return;
    }
    super.connectStart(call, inetSocketAddress, proxy);
    for (EventListener listener : listeners) {
      listener.connectStart(call, inetSocketAddress, proxy);
    }
  }

  /**
   * Reported only for TLS connections, and it falls between connectStart and connectEnd.
   */
  @Override
  public void secureConnectStart(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 14015386)) {
      PatchProxy.accessDispatch(args, this, redirect, 14015386);
      return;
    }
    super.secureConnectStart(call);
    for (EventListener listener : listeners) {
      listener.secureConnectStart(call);
    }
  }

  /**
   * Hands the negotiated Handshake to each listener once the TLS handshake has finished.
   */
  @Override
  public void secureConnectEnd(Call call, Handshake handshake) {
    Object[] args = {call, handshake};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 8591372)) {
      PatchProxy.accessDispatch(args, this, redirect, 8591372);
      return;
    }
    super.secureConnectEnd(call, handshake);
    for (EventListener listener : listeners) {
      listener.secureConnectEnd(call, handshake);
    }
  }

  /**
   * Ends a successful connection attempt and carries the protocol that was chosen.
   */
  @Override
  public void connectEnd(
      Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
    Object[] args = {call, inetSocketAddress, proxy, protocol};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 15921236)) {
      PatchProxy.accessDispatch(args, this, redirect, 15921236);
      return;
    }
    super.connectEnd(call, inetSocketAddress, proxy, protocol);
    for (EventListener listener : listeners) {
      listener.connectEnd(call, inetSocketAddress, proxy, protocol);
    }
  }

  /**
   * OkHttp can try another route after a failed attempt, so listeners may see connectStart again
   * for the same call. The exception is only passed along, not thrown here.
   */
  @Override
  public void connectFailed(
      Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
    Object[] args = {call, inetSocketAddress, proxy, protocol, ioe};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 14869434)) {
      PatchProxy.accessDispatch(args, this, redirect, 14869434);
      return;
    }
    super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    for (EventListener listener : listeners) {
      listener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }
  }

  /**
   * Marks when a connection, whether new or pooled, is assigned to the call.
   */
  @Override
  public void connectionAcquired(Call call, Connection connection) {
    Object[] args = {call, connection};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 15765213)) {
      PatchProxy.accessDispatch(args, this, redirect, 15765213);
      return;
    }
    super.connectionAcquired(call, connection);
    for (EventListener listener : listeners) {
      listener.connectionAcquired(call, connection);
    }
  }

  /**
   * Pairs with connectionAcquired and fires when the call gives the connection back.
   */
  @Override
  public void connectionReleased(Call call, Connection connection) {
    Object[] args = {call, connection};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 11564271)) {
      PatchProxy.accessDispatch(args, this, redirect, 11564271);
      return;
    }
    super.connectionReleased(call, connection);
    for (EventListener listener : listeners) {
      listener.connectionReleased(call, connection);
    }
  }

  /**
   * Together with requestHeadersEnd, this brackets the writing of the request headers.
   */
  @Override
  public void requestHeadersStart(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 15486218)) {
      PatchProxy.accessDispatch(args, this, redirect, 15486218);
      return;
    }
    super.requestHeadersStart(call);
    for (EventListener listener : listeners) {
      listener.requestHeadersStart(call);
    }
  }

  /**
   * Listeners receive the Request whose headers were just written.
   */
  @Override
  public void requestHeadersEnd(Call call, Request request) {
    Object[] args = {call, request};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 2282500)) {
      PatchProxy.accessDispatch(args, this, redirect, 2282500);
      return;
    }
    super.requestHeadersEnd(call, request);
    for (EventListener listener : listeners) {
      listener.requestHeadersEnd(call, request);
    }
  }

  /**
   * Reported only when the request has a body to write.
   */
  @Override
  public void requestBodyStart(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 15399293)) {
      PatchProxy.accessDispatch(args, this, redirect, 15399293);
      return;
    }
    super.requestBodyStart(call);
    for (EventListener listener : listeners) {
      listener.requestBodyStart(call);
    }
  }

  /**
   * byteCount is the number of request body bytes written, and it is forwarded unchanged.
   */
  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    // The primitive is boxed only so that it can sit in the Object[] handed to PatchProxy.
    Object[] args = {call, new Long(byteCount)};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 11015173)) {
      PatchProxy.accessDispatch(args, this, redirect, 11015173);
      return;
    }
    super.requestBodyEnd(call, byteCount);
    for (EventListener listener : listeners) {
      listener.requestBodyEnd(call, byteCount);
    }
  }

  /**
   * The response events mirror the request events: headers first, then the body.
   */
  @Override
  public void responseHeadersStart(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 1326561)) {
      PatchProxy.accessDispatch(args, this, redirect, 1326561);
      return;
    }
    super.responseHeadersStart(call);
    for (EventListener listener : listeners) {
      listener.responseHeadersStart(call);
    }
  }

  /**
   * Listeners get the Response before its body has been consumed.
   */
  @Override
  public void responseHeadersEnd(Call call, Response response) {
    Object[] args = {call, response};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 10866872)) {
      PatchProxy.accessDispatch(args, this, redirect, 10866872);
      return;
    }
    super.responseHeadersEnd(call, response);
    for (EventListener listener : listeners) {
      listener.responseHeadersEnd(call, response);
    }
  }

  /**
   * Fires when the body starts to be read, which can be well after responseHeadersEnd.
   */
  @Override
  public void responseBodyStart(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 15848165)) {
      PatchProxy.accessDispatch(args, this, redirect, 15848165);
      return;
    }
    super.responseBodyStart(call);
    for (EventListener listener : listeners) {
      listener.responseBodyStart(call);
    }
  }

  /**
   * byteCount counts the response body bytes that were actually read.
   */
  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    Object[] args = {call, new Long(byteCount)};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 12737771)) {
      PatchProxy.accessDispatch(args, this, redirect, 12737771);
      return;
    }
    super.responseBodyEnd(call, byteCount);
    for (EventListener listener : listeners) {
      listener.responseBodyEnd(call, byteCount);
    }
  }

  /**
   * Terminal event for a successful call; OkHttp reports either this or callFailed, not both.
   */
  @Override
  public void callEnd(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 7092406)) {
      PatchProxy.accessDispatch(args, this, redirect, 7092406);
      return;
    }
    super.callEnd(call);
    for (EventListener listener : listeners) {
      listener.callEnd(call);
    }
  }

  /**
   * Terminal event for a failed call, carrying the IOException that ended it.
   */
  @Override
  public void callFailed(Call call, IOException ioe) {
    Object[] args = {call, ioe};
    ChangeQuickRedirect redirect = CompositeEventListener.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 6574407)) {
      PatchProxy.accessDispatch(args, this, redirect, 6574407);
      return;
    }
    super.callFailed(call, ioe);
    for (EventListener listener : listeners) {
      listener.callFailed(call, ioe);
    }
  }
}
