// Stand-in for the operator one-key login SDK's carrier helpers (cm.pass.sdk.utils), which no registry serves: the network's state and the SIM's operator ("1" China Mobile, "2" China Unicom, "3" China Telecom, "" unknown).
package cm.pass.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class CarrierUtils {
    private CarrierUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getOperatorType(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return "1";
            case "46001":
            case "46006":
                return "2";
            case "46003":
            case "46005":
            case "46011":
                return "3";
            default:
                return "";
        }
    }
}
