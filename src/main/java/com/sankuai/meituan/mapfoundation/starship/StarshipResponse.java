package com.sankuai.meituan.mapfoundation.starship;

import java.io.InputStream;
import java.util.Map;

/**
 * Response abstraction for Starship client.
 *
 * <p>This response view provides convenient access to the response code, headers and body without
 * exposing any third-party types. It allows client based on this library to easily access and share
 * response data.
 */
public interface StarshipResponse {

  /** Returns the URL of the HTTP response. */
  String getUrl();

  /** Returns the status code of the HTTP response. */
  int getCode();

  /** Returns the reason phrase of the HTTP response. */
  String getReason();

  /** Returns all headers of the HTTP response */
  Map<String, String> getHeaders();

  /** Returns the content body of the HTTP response. */
  Body getBody();

  /**
   * In ResponseSnapshot and RealChain, source and close forward to the underlying retrofit body,
   * so closing here closes that body.
   */
  interface Body {
    String contentType();

    long contentLength();

    InputStream source();

    void close();
  }
}
