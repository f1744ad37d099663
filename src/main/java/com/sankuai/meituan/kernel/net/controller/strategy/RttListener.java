/*
 * Forwards each TCP RTT sample to FirstLaunchStrategy, which uses only the first positive one
 * before exit.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

final class RttListener implements com.dianping.nvnetwork.shark.TcpRttListener {
    private final FirstLaunchStrategy strategy;

    RttListener(FirstLaunchStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onTcpRtt(String key, long rttMillis) {
        strategy.onRtt(key, rttMillis);
    }
}
