package com.meituan.android.common.locate.provider;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cells of a device with two SIMs: each registered cell (one per SIM) in a request's
 * "cell_towers" is marked with the slot of its SIM ("sim_slot"), in the order the telephony service
 * lists them.
 */
public class DualCellInfoProvider {
    private final Context context;
    private final DualTelephonyInfoProvider telephony;

    public DualCellInfoProvider(Context context, DualTelephonyInfoProvider telephony) {
        this.context = context;
        this.telephony = telephony;
    }

    /** Marks the registered cell of the SIM in the slot; answers whether there was one. */
    public boolean addCellInfoForLocate(JSONObject request, int slot) throws JSONException {
        JSONArray towers = request.optJSONArray("cell_towers");
        if (towers == null || slot < 0 || slot >= telephony.getPhoneCount() || slot >= towers.length()) {
            return false;
        }
        towers.getJSONObject(slot).put("sim_slot", slot);
        return true;
    }
}
