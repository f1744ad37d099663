package com.sankuai.meituan.mapfoundation.starship;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Request abstraction for Starship client.
 *
 * <p>This request view provides convenient access to the request URL, headers and body without
 * exposing any third-party types. It allows client based on this library to easily access and
 * share request data.
 */
public interface StarshipRequest {

  /** Returns the URL of the HTTP request. */
  String getUrl();

  /** Returns all headers of the HTTP request */
  Map<String, String> getHeaders();

  /** Returns all query parameters of the HTTP request */
  Map<String, String> getQueryParams();

  /** Returns the content of the HTTP request. */
  Body getBody();

  /**
   * Request content handed to the wire. RealChain.applyTo calls writeTo once per proceed and
   * buffers the whole body in memory before rebuilding the request.
   */
  interface Body {
    String contentType();

    long contentLength();

    void writeTo(OutputStream outputStream) throws IOException;
  }

  /** A factory to create ByteArrayBody. */
  final class BodyFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Body create(String contentType, byte[] bytes) {
      Object[] args = {contentType, bytes};
      ChangeQuickRedirect changeQuickRedirect = BodyFactory.changeQuickRedirect;
      // When a patch is registered, the patch answers in place of this method and the code below
      // does not run.
      if (PatchProxy.isSupport(args, null, changeQuickRedirect, 851139)) {
        return (Body) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 851139);
      }
      // Wraps the raw bytes in a retrofit byte body tagged with the given content type.
      return new RequestSnapshot.ByteArrayBody(contentType, bytes);
    }
  }
}
