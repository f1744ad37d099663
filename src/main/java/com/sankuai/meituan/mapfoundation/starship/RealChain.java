/*
 * Carries one request through an Interceptor2 while the real call happens on a retrofit
 * Interceptor.Chain. The constructor snapshots the retrofit Request as a StarshipRequest for
 * getRequest. proceed merges the interceptor's possibly edited StarshipRequest back onto the
 * stored Request, forwards it to the retrofit chain and records the RawResponse.
 * toRetrofitResponse then lays the interceptor's StarshipResponse over that recorded RawResponse,
 * so proceed has to run before toRetrofitResponse.
 */
package com.sankuai.meituan.mapfoundation.starship;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Interceptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * RealChain bridges the request data in an Interaction of interceptors.
 */
public final class RealChain implements Interceptor2.Chain {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Snapshot of the request as first received; it is not refreshed when proceed replaces request.
   */
  public StarshipRequest requestData;
  public Interceptor.Chain chain;
  /**
   * Set only by proceed, so it stays null until the interceptor has proceeded.
   */
  public RawResponse response;
  public Request request;

  public RealChain(
      Request request, Interceptor.Chain chain) {
    Object[] args = {request, chain};
    ChangeQuickRedirect changeQuickRedirect = RealChain.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3495548)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3495548);
      return;
    }
    this.request = request;
    this.chain = chain;
    this.requestData = new RequestSnapshot(request);
  }

  @Override
  public StarshipRequest getRequest() {
    return requestData;
  }

  @Override
  public StarshipResponse proceed(StarshipRequest request) throws IOException {
    Object[] args = {request};
    ChangeQuickRedirect changeQuickRedirect = RealChain.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6556546)) {
      return (StarshipResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6556546);
    }
    // The merge starts from the latest stored Request, so a second proceed call builds on the
    // result of the first merge.
    this.request = applyTo(this.request, request);
    this.response = chain.proceed(this.request);
    return new ResponseSnapshot(this.response);
  }

  public final RawResponse toRetrofitResponse(StarshipResponse response) {
    Object[] args = {response};
    ChangeQuickRedirect changeQuickRedirect = RealChain.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7519938)) {
      return (RawResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7519938);
    }
    return applyResponse(this.response, response);
  }

  private Request applyTo(Request original, StarshipRequest request) {
    Object[] args = {original, request};
    ChangeQuickRedirect changeQuickRedirect = RealChain.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15009925)) {
      return (Request) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15009925);
    }
    // headers
    Request.Builder builder = original.newBuilder();
    // Each header in the StarshipRequest map replaces any header of the same name on the original.
    // Headers missing from the map are left as they were, so deleting a map entry does not remove
    // the header.
    for (String key : request.getHeaders().keySet()) {
      builder.removeHeader(key);
      builder.addHeader(key, request.getHeaders().get(key));
    }

    // urls
    Uri.Builder uriBuilder = Uri.parse(original.url()).buildUpon().clearQuery();

    // The query string is rebuilt only from the map, in HashMap iteration order. For example,
    // ?a=1&b=2 with the map {a=1} becomes ?a=1, and form fields that RequestSnapshot folded into
    // the map are appended to the URL as well.
    for (String key : request.getQueryParams().keySet()) {
      uriBuilder.appendQueryParameter(key, request.getQueryParams().get(key));
    }
    builder.url(uriBuilder.toString());

    // body
    if (request.getBody() != null) {
      // The body is copied into a byte array and rebuilt with the same content type; if writing
      // fails, the stack trace is printed and the builder keeps the original body.
      try {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        request.getBody().writeTo(buffer);
        builder.body(
            RequestBodyBuilder.build(buffer.toByteArray(), request.getBody().contentType()));
        buffer.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return builder.build();
  }

  private RawResponse applyResponse(
      final RawResponse response, final StarshipResponse payload) {
    Object[] args = {response, payload};
    ChangeQuickRedirect changeQuickRedirect = RealChain.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15704419)) {
      return (RawResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15704419);
    }
    // Starts from the RawResponse that proceed recorded; the status code and each payload header
    // are then set on top of it.
    RawResponse.Builder builder = new RawResponse.Builder(response);
    // code
    builder.code(payload.getCode());
    // headers
    for (String key : payload.getHeaders().keySet()) {
      builder.removeHeader(key);
      builder.addHeader(key, payload.getHeaders().get(key));
    }

    // body
    if (payload.getBody() != null) {
      // The replacement body calls payload.getBody() each time it is used, so it forwards to
      // whatever body the payload holds at that moment.
      builder.body(
          new ResponseBody() {
            @Override
            public String contentType() {
              return payload.getBody().contentType();
            }

            @Override
            public long contentLength() {
              return payload.getBody().contentLength();
            }

            @Override
            public InputStream source() {
              return payload.getBody().source();
            }

            @Override
            public void close() {
              payload.getBody().close();
            }
          });
    }
    return builder.build();
  }
}
