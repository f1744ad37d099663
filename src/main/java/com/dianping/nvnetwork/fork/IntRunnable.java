/*
 * Runnable that, each time it runs, calls RxForkHttpService.runScheduledPollStatic with the held
 * service and the count fixed at construction.
 */
package com.dianping.nvnetwork.fork;

public final class IntRunnable implements Runnable
{
   public final RxForkHttpService owner;
    public final int count;

    public IntRunnable(RxForkHttpService owner, int count)
    {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run()
    {
        RxForkHttpService.runScheduledPollStatic(owner, count);
    }
}
