package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginRequestFactory;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.AccountApi;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;

import rx.android.schedulers.AndroidSchedulers;
import com.meituan.passport.interfaces.BindResultCallback;

/**
 * The mobile operator's one-key sign-in as the sign-in screens see it: the phone number it found
 * on the device, its state and result, and the one-key login and binding it offers. The
 * operator's service is a sign-in service that this app does not carry: this stand-in never finds
 * a phone, so one-key sign-in and binding are never offered and nobody is signed in through it.
 */
public final class AccountManager {
    /** Phone state: the operator's SDK was never started. */
    public static final int PHONE_STATE_NOT_INIT = 1;
    private static final String TAG = "AccountManager";
    private static volatile boolean entered;

    private AccountManager() {
    }

    public static int getPhoneNumState() {
        return PHONE_STATE_NOT_INIT;
    }

    public static int getPreloginResultCode() {
        return 0;
    }

    public static String getMaskedPhone() {
        return "";
    }

    public static String getOperatorMaskPhone() {
        return "";
    }

    public static String getSecurityPhone() {
        return "";
    }

    public static boolean isOperatorLoginSupported() {
        return false;
    }

    public static boolean isOperatorLoginAvailable() {
        return false;
    }

    /** Whether the binding screen was opened before; the first call marks it opened. */
    public static boolean hasEnteredBefore() {
        boolean before = entered;
        entered = true;
        return before;
    }

    public static void fetchPhoneNum(String scene, Runnable onDone) {
        PassportLogger.logWarn(TAG, "fetchPhoneNum", scene);
        if (onDone != null) {
            onDone.run();
        }
    }

    public static void bindOperator(BindResultCallback callback) {
        PassportLogger.logWarn(TAG, "bindOperator", "operator binding is not available");
    }

    public static void showLoginDialog(LoginActivity activity) {
        PassportLogger.logWarn(TAG, "showLoginDialog", "operator login is not available");
    }

    public static void openMinorMode(Activity activity, long userId, boolean selectedPeople, String businessType) {
        PassportLogger.logWarn(TAG, "openMinorMode", businessType);
    }

    /**
     * The third-party sign-in that a service's screen handed back to a sign-in page of that login
     * type: connected through the account service, the user kept and the screen finished.
     */
    @SuppressWarnings("unchecked")
    public static void handleActivityResult(Fragment fragment, int loginType, int requestCode, int resultCode, Intent data) {
        final FragmentActivity activity = fragment.getActivity();
        final OAuthResult result = resultCode == Activity.RESULT_OK ? PluginManager.getInstance().getOAuthPlugin().parseResult(data) : null;
        if (activity == null || result == null) {
            return;
        }
        final AccountApi api = PassportPlugins.getInstance().getRestAdapterHook().create(AccountApi.class);
        LoginRequestFactory.create((pwKey, uuid) -> api.connect(result.type, result.token, result.openid, false, pwKey, uuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    UserCenter.getInstance(activity).setUser((User) user);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }, e -> {
                    PassportLogger.logWarn("AccountManager.handleActivityResult", "loginType = " + loginType, String.valueOf(e));
                    Toast.makeText(activity.getApplicationContext(), "Sign-in failed, please try again", Toast.LENGTH_SHORT).show();
                });
    }
}
