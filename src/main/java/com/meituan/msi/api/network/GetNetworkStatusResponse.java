package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getNetworkStatus' answer: connectivity, network type and name, VPN state and the network
 * quality figures.
 */
@MsiSupport
public class GetNetworkStatusResponse {
    public boolean isConnected;
    public String networkType;
    public String networkName;
    public boolean isVPNConnected;
    public int networkQuality;
    public double tcpRTT;
    public double httpRTT;
    public double throughRTT;
}
