/*
 * Reads the device's registered cells from the telephony service into MTCellInfo records and
 * writes them into a locate request's "cell_towers" array, one JSON object per cell, with keys
 * chosen by radio type. getCellInfos does the reading and the three-argument addCellInfoForLocate
 * does the writing; the one-argument form chains the two. getMccMnc separately splits the network
 * operator string. One instance per process is shared through getSingleton.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's radio cells for the locate requests: the registered cells (GSM, WCDMA, LTE, CDMA)
 * that the telephony service reports, and the network operator's country and network codes. A
 * request carries them as "cell_towers". (The network locator names it its cell info provider.)
 */
public final class RadioInfoProvider {
    private static volatile RadioInfoProvider sInstance;

    private final Context context;

    public RadioInfoProvider(Context context) {
        // Holds the application context when there is one, so the shared instance does not keep
        // the caller's context. A null context would throw here, and getSingleton prevents that.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RadioInfoProvider getSingleton(Context context) {
        // With no instance yet and a null context this returns null, so callers can receive null.
        if (sInstance == null && context != null) {
            synchronized (RadioInfoProvider.class) {
                if (sInstance == null) {
                    sInstance = new RadioInfoProvider(context);
                }
            }
        }
        return sInstance;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The registered cells (an empty list without telephony or permission). */
    public List<MTCellInfo> getCellInfos() {
        List<MTCellInfo> result = new ArrayList<>();
        // Without a telephony service there are no cells to report.
        TelephonyManager manager = telephony();
        if (manager == null) {
            return result;
        }
        List<CellInfo> cells;
        try {
            // Throws SecurityException without location permission. That case, like a missing
            // service or a null list, gives an empty list.
            cells = manager.getAllCellInfo();
        } catch (SecurityException e) {
            LogUtils.d("CellInfoProvider no permission: " + e.getMessage());
            return result;
        }
        if (cells == null) {
            return result;
        }
        for (CellInfo cell : cells) {
            // Only the serving cells are kept; neighbouring cells are skipped.
            if (cell == null || !cell.isRegistered()) {
                continue;
            }
            MTCellInfo info = new MTCellInfo();
            // Each radio type fills its own identity fields: LTE fills tac, ci and pci; GSM and
            // WCDMA fill lac and cid; CDMA fills its system, network and base station ids and its
            // position, but no mcc or mnc.
            if (cell instanceof CellInfoLte) {
                CellIdentityLte identity = ((CellInfoLte) cell).getCellIdentity();
                info.radio_type = "lte";
                info.mcc = identity.getMcc();
                info.mnc = identity.getMnc();
                info.tac = identity.getTac();
                info.ci = identity.getCi();
                info.pci = identity.getPci();
                info.rss = ((CellInfoLte) cell).getCellSignalStrength().getDbm();
            } else if (cell instanceof CellInfoGsm) {
                CellIdentityGsm identity = ((CellInfoGsm) cell).getCellIdentity();
                info.radio_type = "gsm";
                info.mcc = identity.getMcc();
                info.mnc = identity.getMnc();
                info.lac = identity.getLac();
                info.cid = identity.getCid();
                info.rss = ((CellInfoGsm) cell).getCellSignalStrength().getDbm();
            } else if (cell instanceof CellInfoWcdma) {
                CellIdentityWcdma identity = ((CellInfoWcdma) cell).getCellIdentity();
                info.radio_type = "wcdma";
                info.mcc = identity.getMcc();
                info.mnc = identity.getMnc();
                info.lac = identity.getLac();
                info.cid = identity.getCid();
                info.rss = ((CellInfoWcdma) cell).getCellSignalStrength().getDbm();
            } else if (cell instanceof CellInfoCdma) {
                CellIdentityCdma identity = ((CellInfoCdma) cell).getCellIdentity();
                info.radio_type = "cdma";
                info.sid = identity.getSystemId();
                info.nid = identity.getNetworkId();
                info.bid = identity.getBasestationId();
                info.cdmalat = identity.getLatitude();
                info.cdmalon = identity.getLongitude();
                info.rss = ((CellInfoCdma) cell).getCellSignalStrength().getDbm();
            } else {
                // Any other CellInfo subclass is dropped without a record.
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The time the cell info was recorded, in nanoseconds since boot; it is only
                // available from API 17.
                info.nanoTimeStamp = cell.getTimeStamp();
            }
            // Records are added in the order the telephony service lists the cells.
            result.add(info);
        }
        return result;
    }

    /** The network operator's country and network codes ({"", ""} when unknown). */
    public String[] getMccMnc() {
        TelephonyManager manager = telephony();
        String operator = manager == null ? null : manager.getNetworkOperator();
        // The operator string is the three-digit country code followed by the network code, so
        // "310260" yields {"310", "260"}. Anything shorter than four characters counts as unknown.
        if (TextUtils.isEmpty(operator) || operator.length() < 4) {
            return new String[]{"", ""};
        }
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }

    /** Puts the registered cells as "cell_towers"; answers whether there was one. */
    public boolean addCellInfoForLocate(JSONObject request) throws JSONException {
        // Reads the cells afresh on each call and counts nothing.
        return addCellInfoForLocate(request, getCellInfos(), null);
    }

    /**
     * Puts the cells as "cell_towers" (none: nothing); count[0], when given, grows by the cells
     * put. Answers whether there was one.
     */
    public boolean addCellInfoForLocate(JSONObject request, List<MTCellInfo> cells, int[] count) throws JSONException {
        if (cells == null || cells.isEmpty()) {
            return false;
        }
        JSONArray towers = new JSONArray();
        for (MTCellInfo cell : cells) {
            JSONObject tower = new JSONObject();
            tower.put("radio_type", cell.radio_type);
            tower.put("mcc", cell.mcc);
            tower.put("mnc", cell.mnc);
            // The keys mirror the fields getCellInfos fills: LTE sends tac, ci and pci, and CDMA
            // sends its ids and position. Every other type, GSM and WCDMA included, sends lac and
            // cid.
            if ("lte".equals(cell.radio_type)) {
                tower.put("tac", cell.tac);
                tower.put("ci", cell.ci);
                tower.put("pci", cell.pci);
            } else if ("cdma".equals(cell.radio_type)) {
                tower.put("sid", cell.sid);
                tower.put("nid", cell.nid);
                tower.put("bid", cell.bid);
                tower.put("cdmalat", cell.cdmalat);
                tower.put("cdmalon", cell.cdmalon);
            } else {
                tower.put("lac", cell.lac);
                tower.put("cid", cell.cid);
            }
            tower.put("rss", cell.rss);
            towers.put(tower);
        }
        // Overwrites any "cell_towers" already in the request.
        request.put("cell_towers", towers);
        if (count != null && count.length > 0) {
            // count is an accumulator shared with the caller: with count {2} and three cells it
            // becomes {5}.
            count[0] += towers.length();
        }
        return true;
    }
}
