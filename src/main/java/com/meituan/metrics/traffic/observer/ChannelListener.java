/*
 * Marker TrafficObserver type; register places instances into the channel list.
 */
package com.meituan.metrics.traffic.observer;

public interface ChannelListener extends TrafficObserver {

}
