// Stand-in for the operator one-key login SDK's helpers (cm.pass.sdk.utils), which no registry serves: the network type as the SDK names it, and the SMS sign-in that the stand-in does not offer.
package cm.pass.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AuthUtils {
    private AuthUtils() {
    }

    /** "-1" no network, "3" mobile data, "4" Wi-Fi. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "-1";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "4" : "3";
    }

    /** The SMS sign-in is not part of the stand-in, so there is nothing to switch to. */
    public static boolean canSwitchLogin(Context context) {
        return false;
    }

    public static void switchLogin(Context context, String appId, String appKey, String message) {
    }

    public static void startLogin(Context context, String appId, String appKey, boolean auto, String sessionId) {
    }

    public static boolean isStatusOk(String status) {
        return "0".equals(status);
    }

    /** The capability ids, comma-separated, without blanks or empty entries. */
    public static String normalizeCapaids(String capaids) {
        if (capaids == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String id : capaids.split(",")) {
            String trimmed = id.trim();
            if (!trimmed.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(trimmed);
            }
        }
        return sb.toString();
    }
}
