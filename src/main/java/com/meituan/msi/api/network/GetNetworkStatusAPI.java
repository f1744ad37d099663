/*
 * Answers getNetworkStatus by combining the connection type, network name and VPN state from
 * EnvUtils with the quality, round-trip and throughput figures from the shared NetQualityState
 * instance, and returns them in a single success callback.
 */
package com.meituan.msi.api.network;

import android.content.Context;
import android.util.Pair;

import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiApiPermission;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.util.EnvUtils;
import com.meituan.msi.util.HornKeyChecker;

public class GetNetworkStatusAPI implements IMsiApi {

    @MsiApiMethod(name = "getNetworkStatus", request = GetNetworkStatusParam.class, response = GetNetworkStatusResponse.class)
    @MsiApiPermission(apiPermissions = "Locate.once")
    public void getNetworkStatus(GetNetworkStatusParam param, ApiCallback callback) {
        // A missing param or _mt falls back to an empty scene token.
        String sceneToken = param == null || param._mt == null ? "" : param._mt.sceneToken;
        fillNetworkStatus(Msi.getAppContext(), sceneToken, callback);
    }

    private void fillNetworkStatus(Context context, String sceneToken, ApiCallback callback) {
        Pair<Integer, String> networkStatus = EnvUtils.getNetworkTypeInfo(context, sceneToken, true);
        int typeRet = networkStatus.first;
        GetNetworkStatusResponse params = new GetNetworkStatusResponse();
        // Type codes -1 and -2 both count as disconnected; any other code counts as connected.
        params.isConnected = typeRet != -1 && typeRet != -2;
        params.networkType = EnvUtils.getNetworkTypeName(typeRet);
        params.networkName = networkStatus.second;
        // VPN is reported as connected only when the state value is exactly 1.
        params.isVPNConnected = EnvUtils.getVpnState(context) == 1;
        NetQualityState netQualityState = NetQualityState.getInstance();
        // A config switch decides whether the short-connection or the long-connection quality
        // value is reported.
        if (HornKeyChecker.isHornKeyEnabled("1235200_89820681_weakNetworkAdapt")) {
            params.networkQuality = netQualityState.getShortConnQuality().getValue();
        } else {
            params.networkQuality = netQualityState.getLongConnQuality().getValue();
        }
        params.tcpRTT = netQualityState.getTcpRtt();
        params.httpRTT = netQualityState.getHttpRtt();
        params.throughRTT = netQualityState.getThroughput();
        callback.onSuccess(params);
    }
}
