/*
 * Reports whether the app is exempt from the system's battery optimizations, delivering the answer
 * through callback.onSuccess and also returning it.
 */
package com.meituan.msi.api.batteryinfo;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BatteryOptimizationsApi implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "isIgnoringBatteryOptimizations", response = BatteryOptimizationsResponse.class)
    public BatteryOptimizationsResponse isIgnoringBatteryOptimizations(ApiCallback callback) {

        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 4766496)) {
            return (BatteryOptimizationsResponse) PatchProxy.accessDispatch(new Object[]{callback}, this,
                    changeQuickRedirect, 4766496);
        }
        PowerManager pm = (PowerManager) Msi.getAppContext().getSystemService(Context.POWER_SERVICE);
        // Stays false when the PowerManager service is unavailable.
        boolean isIgnoring = false;
        if (pm != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The package name comes from the callback's activity, so the callback must carry
                // an activity.
                isIgnoring = pm.isIgnoringBatteryOptimizations(callback.getActivity().getPackageName());
            } else {
                // The exemption check exists only from API 23 (M), so on older releases the app is
                // reported as already ignoring optimizations.
                isIgnoring = true;
            }
        }
        BatteryOptimizationsResponse response = new BatteryOptimizationsResponse();
        response.isIgnoring = isIgnoring;
        callback.onSuccess(response);
        return response;
    }
}
