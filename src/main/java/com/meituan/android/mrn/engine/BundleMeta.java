/*
 * Reads the productType field from a bundle's meta JSON and uses it to choose the bundle's entry
 * file name.
 */
package com.meituan.android.mrn.engine;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class BundleMeta {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String productType = null;

    public BundleMeta(JSONObject json) {
        // When PatchProxy reports a patch for this constructor, the patch runs instead and
        // productType stays null unless the patch sets it.
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, 5094012)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, 5094012);
            return;
        }
        if (json != null) {
            // A missing key gives null rather than an empty string, so a bundle without
            // productType falls back to "index.js".
            productType = json.optString("productType", null);
        }
    }

    public final String getProductType() {
        return productType;
    }

    public final String getEntryFileName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14794996)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14794996);
        }
        // TextUtils.equals accepts null, so a null productType picks "index.js"; only a value
        // equal to the QUICKJS engine name picks "index.qbc".
        return TextUtils.equals(productType, MRNEngine.EngineType.QUICKJS.getName()) ? "index.qbc" : "index.js";
    }
}
