/*
 * Callback receiving one update outcome: a success flag, bundles and deleted-bundle records.
 */
package com.meituan.android.mrn.update;

import java.util.List;

public interface UpdateResultListener {
    void onResult(boolean success, List<ResponseBundle> bundles, List<ResponseDeleteBundleInfo> deletedBundles);
}
