/*
 * Debounces tunnel open and close requests. scheduleSwitch cancels any earlier pending SwitchTask,
 * delays a close by TunnelClient's close delay and applies an open at once. The task then sets
 * tunnelClosed and tells each listener. pendingTask and tunnelClosed are static volatile state
 * shared across threads.
 */
package com.dianping.nvnetwork;

import com.dianping.nvnetwork.util.NetworkLog;
import com.dianping.nvtunnelkit.task.TaskScheduler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TunnelSwitcher {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static volatile Runnable pendingTask = null;
    public static volatile boolean tunnelClosed = false;

    public static void scheduleSwitch(List<TunnelClient.TunnelListener> listeners, boolean close) {
        Object[] objArr = {listeners, close ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12371728)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12371728);
            return;
        }
        // A negative delay is clamped to 0 below, so -500 posts the close with no delay.
        long timeStamp = TunnelClient.getInstance().getCloseTunnelDelay();
        // Removing the old task lets the later request win: an open arriving within the close
        // delay cancels that close.
        if (pendingTask != null) {
            TaskScheduler.getInstance().remove(pendingTask);
        }
        pendingTask = new SwitchTask(close, listeners);
        // Closing the tunnel is delayed, opening it is applied at once
        if (close) {
            TaskScheduler.getInstance().postDelayed(pendingTask, Math.max(timeStamp, 0));
        } else {
            // Runs synchronously on the caller's thread, and pendingTask still refers to it
            // afterwards.
            pendingTask.run();
        }
    }

    public static void applySwitch(boolean close, List listeners) {
        notifyChanges(close, listeners);
    }

    private static void notifyChanges(boolean close, List<TunnelClient.TunnelListener> listeners) {
        Object[] objArr = {close ? (byte) 1 : (byte) 0, listeners};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6570231)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6570231);
            return;
        }
        // Set before listeners are called, so a listener that calls isTunnelClosed sees the new
        // value; every listener must be non-null.
        tunnelClosed = close;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTunnelSwitch(close);
        }
        NetworkLog.debug("tunnelSwitchChanges.run-> closeTunnel : " + close);
    }

    public static boolean isTunnelClosed() {
        return tunnelClosed;
    }
}
