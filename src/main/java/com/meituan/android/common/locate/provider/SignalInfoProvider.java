/*
 * Builds the raw radio part of a fingerprint straight from the platform services. addWifiInfo
 * copies every Wi-Fi scan result, and addCellInfo copies each GSM or LTE cell, serving or
 * neighbouring. Each method writes its array only when it has entries. Both fetch the context from
 * ContextProvider on every call, and the shared instance holds no state.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.privacy.interfaces.MtWifiManager;
import com.meituan.android.privacy.interfaces.Privacy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The radio signals that a fingerprint carries: the Wi-Fi scan results ("wifi_towers": bssid, ssid,
 * level) read through the privacy Wi-Fi wrapper, and the registered and neighbouring GSM/LTE cells
 * ("cell_towers": type, mcc, mnc, lac/tac, cid/ci, signal strength).
 */
public final class SignalInfoProvider {
    private static final SignalInfoProvider INSTANCE = new SignalInfoProvider();
    /**
     * The scene token passed to the privacy wrapper when the Wi-Fi manager is created.
     */
    private static final String SCENE_TOKEN = "locate_sdk";

    public static SignalInfoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Prefixes the message with the class name before logging.
     */
    public static void logException(String what, String detail) {
        LogUtils.log("SignalInfoProvider " + what + ": " + detail);
    }

    public void addWifiInfo(JSONObject fingerprint) throws JSONException {
        Context context = ContextProvider.getContext();
        // Without a context, or when the wrapper gives no manager or no results, the fingerprint
        // is left unchanged.
        if (context == null) {
            return;
        }
        MtWifiManager wifiManager = Privacy.createWifiManager(context, SCENE_TOKEN);
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        if (results == null || results.isEmpty()) {
            return;
        }
        JSONArray towers = new JSONArray();
        // Every scan result is copied unfiltered, in the order the wrapper returns them.
        for (ScanResult result : results) {
            JSONObject tower = new JSONObject();
            tower.put("mac_address", result.BSSID);
            tower.put("ssid", result.SSID);
            tower.put("signal_strength", result.level);
            towers.put(tower);
        }
        fingerprint.put("wifi_towers", towers);
    }

    public void addCellInfo(JSONObject fingerprint) throws JSONException {
        Context context = ContextProvider.getContext();
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return;
        }
        List<CellInfo> cells;
        try {
            cells = manager.getAllCellInfo();
        } catch (SecurityException e) {
            return;
        }
        if (cells == null || cells.isEmpty()) {
            return;
        }
        JSONArray towers = new JSONArray();
        // Unlike RadioInfoProvider, this keeps neighbouring cells too; "registered" tells them
        // apart from the serving cells.
        for (CellInfo cell : cells) {
            JSONObject tower = new JSONObject();
            if (cell instanceof CellInfoLte) {
                CellIdentityLte identity = ((CellInfoLte) cell).getCellIdentity();
                tower.put("type", "lte");
                tower.put("mcc", identity.getMcc());
                tower.put("mnc", identity.getMnc());
                // The LTE tracking area code and cell id go under the GSM key names "lac" and
                // "cid", so both types share one schema, with "type" telling them apart.
                tower.put("lac", identity.getTac());
                tower.put("cid", identity.getCi());
                tower.put("signal_strength", ((CellInfoLte) cell).getCellSignalStrength().getDbm());
            } else if (cell instanceof CellInfoGsm) {
                CellIdentityGsm identity = ((CellInfoGsm) cell).getCellIdentity();
                tower.put("type", "gsm");
                tower.put("mcc", identity.getMcc());
                tower.put("mnc", identity.getMnc());
                tower.put("lac", identity.getLac());
                tower.put("cid", identity.getCid());
                tower.put("signal_strength", ((CellInfoGsm) cell).getCellSignalStrength().getDbm());
            } else {
                // Other cell types are skipped, so a list holding only such cells adds nothing.
                continue;
            }
            tower.put("registered", cell.isRegistered());
            towers.put(tower);
        }
        // Unlike the Wi-Fi array, emptiness is checked after filtering, because skipped cells can
        // leave the array empty.
        if (towers.length() > 0) {
            fingerprint.put("cell_towers", towers);
        }
    }
}
