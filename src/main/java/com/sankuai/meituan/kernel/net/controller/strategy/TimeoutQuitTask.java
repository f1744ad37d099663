/*
 * Runnable scheduled for the strategy timeout that makes the new-page strategy end its current
 * control.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

final class TimeoutQuitTask implements Runnable {
    private final NewPageStrategy strategy;

    TimeoutQuitTask(NewPageStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        strategy.quitWhenTimeout();
    }
}
