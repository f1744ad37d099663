/*
 * Runnable given to the activity tracker that makes FirstLaunchStrategy leave first-launch
 * control.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

final class QuitTask implements Runnable {
    private final FirstLaunchStrategy strategy;

    QuitTask(FirstLaunchStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        strategy.quit();
    }
}
