/*
 * Collects telephony and network identifiers and states from Android system services, with each
 * public method returning one value as a string, except networkConnected, which returns an int
 * code. Most methods share the TelephonyManager fetched once in the constructor. The network
 * methods query ConnectivityManager, and the call-state and data-activity methods look the service
 * up again from the context. Failures become sentinel values instead of exceptions: "nopermission"
 * when READ_PHONE_STATE or ACCESS_NETWORK_STATE is denied, and "ret_null" or the empty string for
 * missing values. Most caught throwables are passed to report. No method changes shared state, so
 * they can be called in any order after construction.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.interfaces.IDFPManager;
import com.meituan.android.common.dfingerprint.utils.Permissions;
import com.meituan.robust.ChangeQuickRedirect;

public class TelephonyWorker extends BaseWorker {

    /**
     * Shared by most telephony getters and set once in the constructor; if the service lookup
     * yields null, those getters fall back to their sentinel values.
     */
    public TelephonyManager mTelmgr = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TelephonyWorker(IDFPManager idfpManager) {
        super(idfpManager);
        // The service is looked up through the manager's own context, not through mContext.
        mTelmgr = (TelephonyManager) idfpManager.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Returns a normalized device ID, "nopermission" when READ_PHONE_STATE is denied, or
     * "ret_null" for a missing context, a missing manager, API level 29 or higher, a null, empty
     * or all-zero ID, or any throwable.
     */
    public String IMEI() {
        if (mContext == null) {
            return "ret_null";
        }
        try {
            if (Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext) == false) {
                return "nopermission";
            }
            String retIMEI;
            if (mTelmgr == null) {
                return "ret_null";
            }
            // From API level 29, getDeviceId is restricted for ordinary apps, so the call is
            // skipped and "ret_null" is returned.
            if (Build.VERSION.SDK_INT >= 29) {
                return "ret_null";
            }
            retIMEI = mTelmgr.getDeviceId();
            if (retIMEI == null) {
                return "ret_null";
            } else if (retIMEI.length() <= 0) {
                return "ret_null";
            } else if (retIMEI.matches("0+")) {
                return "ret_null";
            } else if (retIMEI.length() == 15) {
                // Every '=' and '&' is removed, so "ab=c&d" becomes "abcd"; the same stripping is
                // applied to every returned ID.
                return retIMEI.replace("=", "").replace("&", "");
            } else if ((retIMEI.length() == 14) && (retIMEI.matches("[0-9]+")))
                return StringUtils.parse(retIMEI).replace("=", "").replace("&", "");
            else if ((retIMEI.length() == 16) && (retIMEI.matches("[0-9]+")))
                return StringUtils.parse(retIMEI.substring(0, 14)).replace("=", "").replace("&", "");


            // IDs of any other length, or 14 or 16 characters that are not all digits, are
            // returned as they are, with '=' and '&' stripped.
            return retIMEI.replace("=", "").replace("&", "");
        } catch (Throwable ex) {
            report(ex);
            return "ret_null";
        }
    }

    /**
     * Unlike IMEI, a null context, a null manager, a null subscriber ID or a throwable all give
     * the empty string here; only API level 29 or higher gives "ret_null".
     */
    public String IMSI() {
        String ret = BaseWorker.EMPTY_STRING;
        if (mContext == null) {
            return ret;
        }
        try {
            if (Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext) == false)
                return "nopermission";
            if (Build.VERSION.SDK_INT >= 29) {
                return "ret_null";
            }
            if (mTelmgr != null) {
                String imsi = mTelmgr.getSubscriberId();
                if (imsi != null)
                    ret = imsi.replace("=", "").replace("&", "");
            }
        } catch (Throwable ex) {
            report(ex);
        }
        return ret;
    }

    /**
     * No permission is checked; a null or empty ISO gives "ret_null", and any other value goes
     * through StringUtils.change.
     */
    public String simCountryIso() {
        try {
            if (mTelmgr != null) {
                String iso = mTelmgr.getSimCountryIso();
                if (iso == null)
                    return "ret_null";
                else if (iso.equals("")) {
                    return "ret_null";
                }
                return StringUtils.change(iso);
            }

            return "ret_null";
        } catch (Throwable ex) {
            report(ex);
        }
        return "ret_null";
    }

    /**
     * mContext is not checked for null here before the permission call; the API level check sits
     * inside the manager check, so a null manager still gives "ret_null".
     */
    public String simSerialNumber() {
        try {
            if (Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext) == false)
                return "nopermission";
            if (mTelmgr != null) {
                if (Build.VERSION.SDK_INT >= 29) {
                    return "ret_null";
                }
                String ssnum = mTelmgr.getSimSerialNumber();
                if (ssnum == null)
                    return "ret_null";
                else if (ssnum.equals("")) {
                    return "ret_null";
                }
                return StringUtils.change(ssnum);
            }
            return "ret_null";
        } catch (Throwable ex) {
            report(ex);
        }
        return "ret_null";
    }

    public String voiceMailNumber() {
        try {
            if (Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext) == false) {
                // A denied permission gives the empty string here, not "nopermission" as in the
                // other READ_PHONE_STATE getters.
                return BaseWorker.EMPTY_STRING;
            }
            if (mTelmgr != null) {
                String vmnum = mTelmgr.getVoiceMailNumber();
                if (vmnum == null)
                    return "ret_null";
                else if (vmnum.equals("")) {
                    return "ret_null";
                }
                return StringUtils.change(vmnum);
            }
            return "ret_null";
        } catch (Throwable ex) {
            report(ex);
        }
        return "ret_null";
    }

    public String getDataState() {
        String retVal = EMPTY_STRING;
        try {
            // Any failure, including a null mTelmgr, is caught without report and leaves the empty
            // string; otherwise the int state is returned in decimal form.
            retVal = Integer.toString(mTelmgr.getDataState());
        } catch (Throwable ex) {
        }
        return retVal;
    }

    /**
     * mTelmgr is used without a null check; the resulting NullPointerException is caught and
     * reported, giving "ret_null".
     */
    public String networkCountryIso() {
        try {
            String contry = mTelmgr.getNetworkCountryIso();
            if (contry == null)
                return "ret_null";
            else if (contry.equals("")) {
                return "ret_null";
            }
            return StringUtils.change(contry);
        } catch (Throwable ex) {
            report(ex);
        }
        return "ret_null";
    }

    // WIFI, 2G, 3G or 4G; empty for other connections or on errors
    public String networkType() {
        // The permission check sits outside the try, and a missing manager or no active network
        // gives "ret_null" instead of the empty string.
        if (Permissions.isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE, mContext) == false)
            return "nopermission";
        String strNetworkType = BaseWorker.EMPTY_STRING;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return "ret_null";
            }

            android.net.NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "ret_null";
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    strNetworkType = "WIFI";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int type = networkInfo.getSubtype();

                    // CDMA counts as 2G, while the EVDO revisions count as 3G.
                    if (type == TelephonyManager.NETWORK_TYPE_GPRS || type == TelephonyManager.NETWORK_TYPE_EDGE
                            || type == TelephonyManager.NETWORK_TYPE_CDMA) {
                        strNetworkType = "2G";
                    } else if (type == TelephonyManager.NETWORK_TYPE_UMTS || type == TelephonyManager.NETWORK_TYPE_HSDPA
                            || type == TelephonyManager.NETWORK_TYPE_HSUPA || type == TelephonyManager.NETWORK_TYPE_HSPA
                            || type == TelephonyManager.NETWORK_TYPE_HSPAP
                            || type == TelephonyManager.NETWORK_TYPE_EVDO_A || type == TelephonyManager.NETWORK_TYPE_EVDO_0
                            || type == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                        strNetworkType = "3G";
                    } else if (type == TelephonyManager.NETWORK_TYPE_LTE) {
                        strNetworkType = "4G";
                    }
                }
            }
        } catch (Throwable ex) {
        }
        return strNetworkType;
    }

    /**
     * 检测网络是否可用
     *
     * @return 0=网络不可用 1=网络可用 2=没有权限
     */
    public int networkConnected() {
        // Nothing here is inside a try, so exceptions from the service lookup or from NetworkInfo
        // reach the caller.
        if (!Permissions.isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE, mContext))
            return 2;
        int result = 0;
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            android.net.NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Both isConnected and the CONNECTED state must hold; a network that is still
            // connecting gives 0.
            if (info != null && info.isConnected() && info.getState() == android.net.NetworkInfo.State.CONNECTED) {
                result = 1;
            }
        }
        return result;
    }

    /**
     * Null or empty operator strings and throwables give the empty string here, not "ret_null".
     */
    public String networkOperator() {
        try {
            String netOp = mTelmgr.getNetworkOperator();
            if (netOp == null)
                return BaseWorker.EMPTY_STRING;
            else if (netOp.equals("")) {
                return BaseWorker.EMPTY_STRING;
            }
            return StringUtils.change(netOp);
        } catch (Throwable ex) {
            report(ex);
        }
        return EMPTY_STRING;
    }

    public String phoneType() {
        try {
            if (mTelmgr != null) {
                // The phone type is only reported when the SIM is READY; any other SIM state gives
                // the empty string.
                if (mTelmgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    // The int phone type becomes its decimal string before StringUtils.change.
                    String phonetype = mTelmgr.getPhoneType() + "";
                    if (!phonetype.equals("")) {
                        return StringUtils.change(phonetype);
                    }
                }
            }
        } catch (Throwable ex) {
            report(ex);
        }
        return EMPTY_STRING;
    }

    /**
     * Every failure path, including a denied permission, gives the empty string; a non-null number
     * has '=' and '&' stripped.
     */
    public String phoneNumber() {
        String ret = BaseWorker.EMPTY_STRING;
        try {
            if (mContext == null)
                return EMPTY_STRING;
            if (Permissions.isPermissionGranted(Manifest.permission.READ_PHONE_STATE, mContext) == false)
                return EMPTY_STRING;
            if (mTelmgr != null) {
                String number = mTelmgr.getLine1Number();
                if (number != null)
                    ret = number.replace("=", "").replace("&", "");
            }
        } catch (Throwable ex) {
            report(ex);
        }
        return ret;
    }

    public String getRoam() {
        boolean ret = false;
        try {
            // Only Exception is caught here, not Throwable, so errors propagate; a caught failure
            // leaves false, which gives "0".
            ret = mTelmgr.isNetworkRoaming();
        } catch (Exception e) {
        }
        if (ret) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * A fresh TelephonyManager is fetched from the given context. An idle call state gives "0",
     * any other state gives "1", and an exception gives the empty string.
     */
    private String getTelState(Context context) {
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager == null) {
                return "ret_null";
            }
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                return "0";
            } else {
                return "1";
            }
        } catch (Exception ex) {
            return BaseWorker.EMPTY_STRING;
        }
    }

    public String getTelState() {
        return getTelState(mContext);
    }

    /**
     * This static variant needs no worker instance; a null context or service gives "", and the
     * int activity code is returned in decimal form.
     */
    public static String getDataActivity(Context context) {
        if (context == null)
            return "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        return Integer.toString(telephonyManager.getDataActivity());
    }

    public String getDataActivity() {
        return getDataActivity(mContext);
    }

    /**
     * There is no null or exception handling, so the lookup result, which may be null, is returned
     * as it is.
     */
    public String getAndroidId() {
        return Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
