/*
 * Answers a JavaScript bridge request for the current Wi-Fi connection using the system
 * WifiManager from the host's application context. It returns an error when no association has
 * completed, otherwise the network name, access-point BSSID and signal strength.
 */
package com.sankuai.titans.jsbridges.base.device;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.jsbridge.BaseJsHandler;
import com.sankuai.titans.protocol.jsbridge.JsErrorCode;
import com.sankuai.titans.protocol.jsbridge.JsResponse;

public class GetWifiInfoJsHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object execute(Object o) {
        return handle(o);
    }

    @Override
    public final JsResponse handle(Object o) {
    Object[] objArr = {o};
    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect,false,"4dc63ae027bd9c1bbde45e3cfffad1a8",4611686018427387904L)){
    return (JsResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,false,"4dc63ae027bd9c1bbde45e3cfffad1a8");
    }
        WifiManager wifiManager = (WifiManager) getJsHost().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Only COMPLETED counts as connected; missing info or states such as SCANNING or
        // ASSOCIATING yield an error carrying the FuncNotSupport code.
        if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            return new JsResponse.Builder<>().error(JsErrorCode.Error_7_FuncNotSupport.getCode(), "no wifi connected").build();
        }
        // The access point's BSSID goes under "mac", and strength is the RSSI in dBm, a negative
        // number such as -55.
        return new JsResponse.Builder<>().put("ssid", wifiInfo.getSSID())
                .put("mac", wifiInfo.getBSSID())
                .put("strength", wifiInfo.getRssi())
                .build();
    }

    @Override
    public final boolean checkParams(Object o) {
        // Any input, including null, passes, since handle reads nothing from it.
        return true;
    }
}
