package com.meituan.adview.bean;

/**
 * The banner settings from the advert config: how many seconds each advert shows.
 */
public class AdvertConfig {
    private int loopInterval;

    public int getLoopInterval() {
        return loopInterval;
    }
}
