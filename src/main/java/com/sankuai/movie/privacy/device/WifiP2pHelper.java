/*
 * Gates WifiP2pManager calls behind runtime-permission and API-level checks, and does nothing when
 * a check fails, so the supplied listener is never called. Every method needs
 * ACCESS_FINE_LOCATION, and on API 33 and above NEARBY_WIFI_DEVICES as well. requestDeviceInfo and
 * createGroupWithConfig also require API 29 or higher. Callers go through the static instance,
 * which keeps no state. Manager and channel are passed on without null checks, and exceptions from
 * the system calls are not caught.
 */
package com.sankuai.movie.privacy.device;

import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.PrivacyApiHelper;

public final class WifiP2pHelper {
    /**
     * When PatchProxy.isSupport reports a patch for a method's number, the arguments go to
     * accessDispatch and the permission checks below are bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final WifiP2pHelper instance = new WifiP2pHelper();

    /**
     * Example: on API 32 with fine location granted, SDK_INT < 33 short-circuits, so
     * NEARBY_WIFI_DEVICES is never checked and connect runs. On API 33 the same call also needs
     * that permission.
     */
    public final void connectPeer(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pConfig wifiP2pConfig, WifiP2pManager.ActionListener actionListener) {
        Object[] objArr = {manager, channel, wifiP2pConfig, actionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8949230)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8949230);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.connect(channel, wifiP2pConfig, actionListener);
            }
        }
    }

    /**
     * If a permission is missing, groupInfoListener is never called, so a caller waiting on it
     * gets no callback at all.
     */
    public final void requestGroupInfo(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pManager.GroupInfoListener groupInfoListener) {
        Object[] objArr = {manager, channel, groupInfoListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11693067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11693067);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.requestGroupInfo(channel, groupInfoListener);
            }
        }
    }

    /**
     * The API 29 check comes first because requestDeviceInfo exists only from that level. On API
     * 28 the method returns without touching the manager.
     */
    public final void requestDeviceInfo(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pManager.DeviceInfoListener deviceInfoListener) {
        Object[] objArr = {manager, channel, deviceInfoListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 549012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 549012);
        } else if (Build.VERSION.SDK_INT >= 29 && PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.requestDeviceInfo(channel, deviceInfoListener);
            }
        }
    }

    /**
     * Only starts discovery. Peers are read separately through requestPeers, which applies the
     * same permission gate.
     */
    public final void discoverPeers(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener actionListener) {
        Object[] objArr = {manager, channel, actionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9999956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9999956);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.discoverPeers(channel, actionListener);
            }
        }
    }

    /**
     * Uses the channel-only createGroup overload, so unlike createGroupWithConfig it has no API 29
     * floor.
     */
    public final void createGroup(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener actionListener) {
        Object[] objArr = {manager, channel, actionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6787878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6787878);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.createGroup(channel, actionListener);
            }
        }
    }

    /**
     * The WifiP2pConfig overload of createGroup was added in API 29, hence the extra level check
     * ahead of the permission checks.
     */
    public final void createGroupWithConfig(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pConfig wifiP2pConfig, WifiP2pManager.ActionListener actionListener) {
        Object[] objArr = {manager, channel, wifiP2pConfig, actionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6230961)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6230961);
        } else if (Build.VERSION.SDK_INT < 29 || !PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.createGroup(channel, wifiP2pConfig, actionListener);
            }
        }
    }

    /**
     * The service info goes to the manager unchanged. With a permission missing, the service is
     * not added and actionListener gets no callback.
     */
    public final void addLocalService(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pServiceInfo wifiP2pServiceInfo, WifiP2pManager.ActionListener actionListener) {
        Object[] objArr = {manager, channel, wifiP2pServiceInfo, actionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13328007)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13328007);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.addLocalService(channel, wifiP2pServiceInfo, actionListener);
            }
        }
    }

    /**
     * Same gate as discoverPeers. It adds no service requests itself and only starts the
     * discovery.
     */
    public final void discoverServices(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pManager.ActionListener actionListener) {
        Object[] objArr = {manager, channel, actionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7177812)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7177812);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.discoverServices(channel, actionListener);
            }
        }
    }

    /**
     * peerListListener is called only if both gates pass. Otherwise nothing happens, and not even
     * an empty peer list is delivered.
     */
    public final void requestPeers(WifiP2pManager manager, WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener peerListListener) {
        Object[] objArr = {manager, channel, peerListListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2065793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2065793);
        } else if (!PrivacyApiHelper.hasPermissions("android.permission.ACCESS_FINE_LOCATION")) {
        } else {
            if (Build.VERSION.SDK_INT < 33 || PrivacyApiHelper.hasPermissions("android.permission.NEARBY_WIFI_DEVICES")) {
                manager.requestPeers(channel, peerListListener);
            }
        }
    }
}
