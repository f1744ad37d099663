package com.sankuai.meituan.mapsdk.core.gesture;

/**
 * The gesture that does nothing: its listener hears no calls, and the manager only holds it.
 */
public final class NoopGestureDetector {

  private NoopGestureDetector() {
  }

  /** The listener of the gesture that does nothing. */
  public interface NoopListener {
  }
}
