package com.sankuai.meituan.kernel.net.controller.strategy;

/**
 * Forwards each RTT sample; non-positive values are dropped in onRtt.
 */
final class RttListener implements com.dianping.nvnetwork.shark.a_2 {
    private final FirstLaunchStrategy strategy;

    RttListener(FirstLaunchStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void a(String key, long rttMillis) {
        strategy.onRtt(key, rttMillis);
    }
}
