package com.meituan.metrics.traffic.observer;

/**
 * Common base type of all traffic observers.
 */
public interface TrafficObserver {

}
