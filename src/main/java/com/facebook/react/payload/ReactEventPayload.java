/*
 * Holds one event's name, parameter map, timestamp, flag and attached state in final fields, which
 * are read through package-private getters. The second constructor builds an instance whose map
 * and state come from copy() calls on the source. Name, timestamp and flag are taken from the
 * source as they are.
 */
package com.facebook.react.payload;

import com.facebook.react.bridge.WritableMap;

public final class ReactEventPayload {
  private final String name;
  private final WritableMap params;
  private final long timestamp;
  private final boolean flagged;
  private final CopyableState data;

  public ReactEventPayload(
      final String name,
      final WritableMap params,
      final long timestamp,
      final boolean flagged,
      final CopyableState data) {
    this.name = name;
    this.params = params;
    this.timestamp = timestamp;
    this.flagged = flagged;
    this.data = data;
  }

  /**
   * params is copied without a null check, so the source must hold a map; a null data field stays
   * null instead of being copied.
   */
  public ReactEventPayload(ReactEventPayload payload) {
    this.name = payload.name;
    this.params = payload.params.copy();
    this.timestamp = payload.timestamp;
    this.flagged = payload.flagged;
    if (payload.data != null) {
      this.data = payload.data.copy();
    } else {
      this.data = null;
    }
  }

  String getName() {
    return this.name;
  }

  WritableMap getParams() {
    return this.params;
  }

  long getTimestamp() {
    return this.timestamp;
  }

  boolean isFlagged() {
    return this.flagged;
  }

  CopyableState getData() {
    return this.data;
  }
}
