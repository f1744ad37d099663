/*
 * Holds one measured value stamped with ClockUtil's current time and interval key, optionally
 * tagged with an index for its URL's host. WeightedPercentileStore groups samples by that key and
 * weights them by the age of the timestamp.
 */
package com.dianping.nvnetwork.shark.netquality;

import android.text.TextUtils;

import com.dianping.nvnetwork.shark.monitor.ClockUtil;

import java.net.URL;

public final class Sample {

    public long timestamp;

    public double value;

    // -1 when no URL was given or it could not be parsed
    public int  hostId;
    
    public int key;


    public Sample(double value) {
        this.hostId = -1;
        this.value = value;
        this.timestamp = ClockUtil.currentTime();
        this.key = ClockUtil.getInterval();
    }
    
    /**
     * Delegates first so timestamp and key are set even when parsing fails; any exception from new
     * URL or the host lookup is swallowed, so hostId keeps its default.
     */
    public Sample(String url, double value) {
    	this(value);
    	try {
    		if (!TextUtils.isEmpty(url)) {
    			URL callURL = new URL(url);
    			this.hostId = NetQualityUtils.HostIndex.indexOf(callURL.getHost());
    		}
        } catch (Exception e) {}
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final double getValue() {
        return value;
    }
    
    public final int getKey() {
    	return this.key;
    }
    
    public final int getHostId() {
    	return this.hostId;
    }
}
