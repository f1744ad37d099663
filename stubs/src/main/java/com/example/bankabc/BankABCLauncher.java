// Stand-in for the bank's payment app launcher SDK (com.example.bankabc), which no registry serves: the bank app is never installed, so payment answers unpaid.
package com.example.bankabc;

import android.app.Activity;
import android.content.Context;

public final class BankABCLauncher {

    private BankABCLauncher() {
    }

    public static boolean isAppInstalled(Context context) {
        return false;
    }

    public static void startPay(Activity activity, String packageName, String callbackClassName, String method, String tokenId) {
    }
}
