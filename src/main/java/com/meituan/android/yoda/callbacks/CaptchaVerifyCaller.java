/*
 * Sends a captcha verification request through NetworkHelper and delivers the result to the
 * yodaRequestCallback inherited from BaseCaller. The code the user entered goes under the
 * "captchacode" parameter, together with the action and the ydToken passed to createCall. Each
 * request also reports whether touch exploration is on, read from the system AccessibilityManager.
 * That flag is false when the activity is gone.
 */
package com.meituan.android.yoda.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;

import java.util.HashMap;

public final class CaptchaVerifyCaller extends BaseCaller {

    public static final String TAG = CaptchaVerifyCaller.class.getSimpleName();

    /**
     * Code entered by the user, sent as the "captchacode" parameter.
     */
    public String captcha;
    /**
     * Action identifier forwarded unchanged to requestVerify.
     */
    public String action;

    public CaptchaVerifyCaller(FragmentActivity activity, IRequestListener<YodaResult> iRequestListener,
                               String captcha, String action) {
        super(activity, iRequestListener);
        this.captcha = captcha;
        this.action = action;
    }

    @Override
    public final void createCall(String ydToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captcha);
        Activity activity = getActivity();
        AccessibilityManager accessibilityManager = null;
        // getActivity may return null, and then no accessibility service is looked up.
        if (activity != null) {
            accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        }
        // Touch exploration is the screen-reader mode, and its state is sent to the server as a
        // boolean.
        boolean accessibility = accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
        NetworkHelper.instance().requestVerify(TAG, 1, action, ydToken, "0", accessibility, params, yodaRequestCallback);
    }

    @Override
    public final void createCall(String url, String ydToken) {
        HashMap<String, String> params = new HashMap<>();
        params.put("captchacode", captcha);
        Activity activity = getActivity();
        AccessibilityManager accessibilityManager = null;
        if (activity != null) {
            accessibilityManager = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        }
        boolean accessibility = accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
        NetworkHelper.instance().requestVerify(TAG, 1, action, ydToken, "0", accessibility, params, yodaRequestCallback);
    }
}
