/*
 * Wraps TelephonyManager calls behind a shared INSTANCE so that each call first checks the manager
 * for null and, for most calls, a runtime permission through PrivacyApiHelper before it touches
 * the device. Cell location and cell info go through PrivacyApiHelper.getCachedData, each with its
 * own key and an anonymous loader that queries the manager, while the other calls go straight to
 * the manager. A failed check or a caught exception gives an empty fallback (an empty
 * CellLocation, an empty list, null or a no-op) instead of an error. The two SIM operator getters
 * are the exception: they have no permission check and no try block.
 */
package com.sankuai.movie.privacy.device;

import android.Manifest;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.google.gson.reflect.TypeToken;
import com.sankuai.movie.privacy.PrivacyApiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * TelephonyManager 隐私接口加固
 *
 */
public final class TelephonyAccessor {

    public static final TelephonyAccessor INSTANCE = new TelephonyAccessor();

    public final CellLocation getCellLocation(TelephonyManager telephonyManager) {
        // Fallback for a null manager, a missing permission, a null cached result or any
        // exception, so callers get this empty CellLocation rather than null.
        CellLocation cellLocation = CellLocation.getEmpty();
        try {
            if (telephonyManager == null) {
                return cellLocation;
            }
            boolean hasPermission = PrivacyApiHelper.hasPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            if (!hasPermission) {
                return cellLocation;
            }

            String PRI_KEY = "sys_privacy_CellLocation";
            // The second argument is -1 when the key is enabled in PrivacyApiHelper and 0
            // otherwise, and needsLoad returns the inverse of that same flag, so both follow
            // isEnabled(PRI_KEY). The manager is queried only when getCachedData calls load().
            CellLocation retCellLocation = PrivacyApiHelper.getCachedData(
                    PRI_KEY, PrivacyApiHelper.isEnabled(PRI_KEY) ? -1 : 0,
                    false, CellLocation.class,
                    new PrivacyApiHelper.PrivacyDataLoader() {
                        @Override
                        public Object load() {
                            return queryCellLocation();
                        }

                        private CellLocation queryCellLocation() {
                            return telephonyManager.getCellLocation();
                        }

                        @Override
                        public boolean needsLoad(PrivacyApiHelper.PrivacyData privacyData) {
                            return !PrivacyApiHelper.isEnabled(PRI_KEY);
                        }
                    });
            return retCellLocation != null ? retCellLocation : cellLocation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cellLocation;
    }

    public final List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        // Empty fallback shared by every early return and by the catch block. A new list is
        // created on each call, so a caller that changes it does not affect later calls.
        List<CellInfo> cellInfoList = new ArrayList(0);
        try {
            if (telephonyManager == null) {
                return cellInfoList;
            }
            boolean hasPermission = PrivacyApiHelper.hasPermissions(
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            if (!hasPermission) {
                return cellInfoList;
            }

            String PRI_KEY = "sys_privacy_AllCellInfo";
            // A TypeToken carries the full generic type List<CellInfo>, which a class literal
            // cannot express. The -1/0 argument and needsLoad pair the same way as in
            // getCellLocation, under this method's own key.
            List<CellInfo> retCellInfoList = PrivacyApiHelper.getCachedData(
                    PRI_KEY, PrivacyApiHelper.isEnabled(PRI_KEY) ? -1 : 0,
                    false,
                    new TypeToken<List<CellInfo>>() {
                    }.getType(),
                    new PrivacyApiHelper.PrivacyDataLoader() {
                        @Override
                        public Object load() {
                            return queryAllCellInfo();
                        }

                        private List<CellInfo> queryAllCellInfo() {
                            return telephonyManager.getAllCellInfo();
                        }

                        @Override
                        public boolean needsLoad(PrivacyApiHelper.PrivacyData privacyData) {
                            return !PrivacyApiHelper.isEnabled(PRI_KEY);
                        }
                    });
            return retCellInfoList != null ? retCellInfoList : cellInfoList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cellInfoList;
    }

    public ServiceState getServiceState(TelephonyManager telephonyManager) {

        // Unlike the two cached getters, this method falls back to null, so callers must handle a
        // null ServiceState.
        ServiceState serviceState = null;
        if (telephonyManager == null) {
            return serviceState;
        }
        // TelephonyManager.getServiceState() exists only from API 26 (O), so older devices get
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return serviceState;
        }
        boolean hasPermission = PrivacyApiHelper.hasPermissions(
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        if (!hasPermission) {
            return serviceState;
        }
        // Coarse location and phone state are checked one after the other, and if either is
        // missing the method returns null.
        hasPermission = PrivacyApiHelper.hasPermissions(
                new String[]{Manifest.permission.READ_PHONE_STATE});
        if (!hasPermission) {
            return serviceState;
        }

        // If the manager throws, the exception is printed and serviceState stays null.
        try {
            serviceState = telephonyManager.getServiceState();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceState;
    }

    public void requestCellInfoUpdate(TelephonyManager telephonyManager, Executor executor, TelephonyManager.CellInfoCallback callback) {
        if (telephonyManager == null) {
            return;
        }
        // requestCellInfoUpdate needs API 29 (Q). Below that level, or without fine location, the
        // callback is never invoked, so callers should not wait on it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        boolean hasPermission = PrivacyApiHelper.hasPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        if (!hasPermission) {
            return;
        }
        try {

            telephonyManager.requestCellInfoUpdate(executor, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void listen(TelephonyManager telephonyManager, PhoneStateListener listener, int flags) {
        if (telephonyManager == null) {
            return;
        }
        // Fine location is required whatever flags are requested, and without it the listener is
        // never registered.
        boolean hasPermission = PrivacyApiHelper.hasPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        if (!hasPermission) {
            return;
        }
        try {

            telephonyManager.listen(listener, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a null manager is handled here. There is no permission check, and an exception from the
     * manager reaches the caller.
     */
    public String getSimOperator(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimOperator();
    }

    public String getSimOperatorName(TelephonyManager telephonyManager) {
        if (telephonyManager == null) {
            return "";
        }
        return telephonyManager.getSimOperatorName();
    }


}
