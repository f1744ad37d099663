package com.dianping.nvnetwork.shark.longlink;

/**
 * The long link's channel as the quality evaluators steer it: how often it pings, and a run of
 * failed requests on it.
 */
public interface ChannelController {
    /** The passive ping's interval, in ms. */
    void setPingDuration(int duration);

    /** Told that requests on the link failed in a row. */
    void onConsecutiveFailures(int count);
}
