/*
 * Marker TrafficObserver type; register places instances into the foreground list.
 */
package com.meituan.metrics.traffic.observer;

public interface ForegroundListener extends TrafficObserver {

}
