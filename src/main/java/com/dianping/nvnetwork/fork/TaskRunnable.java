/*
 * Runnable that calls RxForkHttpService.triggerNextRequestStatic with the held service on every
 * run.
 */
package com.dianping.nvnetwork.fork;

public final class TaskRunnable implements Runnable {
    public final RxForkHttpService owner;
    public TaskRunnable(RxForkHttpService owner) {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        RxForkHttpService.triggerNextRequestStatic(owner);
    }
}
