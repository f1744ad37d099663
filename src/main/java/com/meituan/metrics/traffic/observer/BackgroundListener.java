/*
 * Marker TrafficObserver type; register places instances into the background list.
 */
package com.meituan.metrics.traffic.observer;

public interface BackgroundListener extends TrafficObserver {
}
