/*
 * Scheduled runnable that makes the new-page strategy leave control once its tracked request list
 * has emptied.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

final class EmptyQueueQuitTask implements Runnable {
    private final NewPageStrategy strategy;

    EmptyQueueQuitTask(NewPageStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        strategy.quitWhenRequestQueueEmpty();
    }
}
