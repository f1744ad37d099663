/*
 * Keeps CellularNetworkManager's cached Wi-Fi, VPN and proxy flags in step with connectivity and
 * proxy broadcasts. onReceive only posts an IntentDispatchTask to the manager's receiver executor.
 * That task calls handleConnectivityChange, which queries the flags again, stamps the check time
 * and asks SharkProbeManager to refresh when the Wi-Fi flag flips.
 */
package com.dianping.nvnetwork.shark.cellular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final CellularNetworkManager manager;

    public NetworkChangeReceiver(CellularNetworkManager manager) {
        this.manager = manager;
    }

    /**
     * Moves the work onto the single receiver executor, which also runs the initial state refresh,
     * so updates happen one at a time.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        CellularNetworkManager.getReceiverExecutor(manager).execute(new IntentDispatchTask(this, intent, context));
    }

    // Refreshes the cached network state and notifies the probe manager when the Wi-Fi state changes.
    private void handleConnectivityChange(Intent intent, Context context) {
        long now = System.currentTimeMillis();
        boolean oldUnderWifi = CellularNetworkManager.isUnderWifi(manager);
        // Connectivity changes read all three flags again, while proxy changes read only proxy and
        // VPN and leave the Wi-Fi flag as it was, so a proxy broadcast never triggers a refresh.
        // Any other action changes nothing.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            CellularNetworkManager.setUnderWifi(manager, CellularNetworkManager.queryWifi(manager, context));
            CellularNetworkManager.setVpnActive(manager, CellularNetworkManager.checkCellular(manager));
            CellularNetworkManager.setProxyActive(manager, CellularNetworkManager.checkProxy(manager));
            CellularNetworkManager.setLastStateCheckTime(manager, now);
        } else if ("android.intent.action.PROXY_CHANGE".equals(intent.getAction())) {
            CellularNetworkManager.setProxyActive(manager, CellularNetworkManager.checkProxy(manager));
            CellularNetworkManager.setVpnActive(manager, CellularNetworkManager.checkCellular(manager));
            CellularNetworkManager.setLastStateCheckTime(manager, now);
        }
        // Example: a flag that was false before a connectivity broadcast and true after it
        // triggers a refresh; equal values do not.
        if (oldUnderWifi != CellularNetworkManager.isUnderWifi(manager)) {
            SharkProbeManager.getInstance(context).refresh();
        }
    }

    public static void dispatchChange(NetworkChangeReceiver receiver, Intent intent, Context context) {
        receiver.handleConnectivityChange(intent, context);
    }
}
