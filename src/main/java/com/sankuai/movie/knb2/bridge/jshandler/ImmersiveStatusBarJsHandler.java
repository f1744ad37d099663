/*
 * Makes the page's activity draw under a transparent status bar and sets whether the status bar
 * icons are light or dark. exec reads the boolean "lightStatusBarTextColor", applies the icon
 * colour, then applies the transparency, and answers with an empty success. Every method first
 * lets PatchProxy run a patched body instead.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import android.view.WindowManager;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class ImmersiveStatusBarJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13316577)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13316577);
            return;
        }
        Activity activity = jsHost().getActivity();
        // Without an activity, or below API 21, the method returns without any callback.
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            try {
                JSONObject jSONObject = jsBean().argsJson;
                if (jSONObject != null) {
                    // getBoolean throws when the key is missing or not a boolean. That skips the
                    // transparency step and reports the exception message.
                    setStatusBarLightTextColor(activity, jSONObject.getBoolean("lightStatusBarTextColor"));
                }
                setTransparentStatusBar(activity);
                jsCallback();
            } catch (Exception e) {
                jsCallbackErrorMsg(e.getMessage());
            }
        }
    }

    private void setTransparentStatusBar(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1244941)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1244941);
        } else if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The translucent flag must be off, and the system-bar-background flag on, for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Integer.MIN_VALUE is the 0x80000000 bit, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.TRANSPARENT);
            // 1024 and 256 are SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN and SYSTEM_UI_FLAG_LAYOUT_STABLE.
            // They are ORed into the current bits, so content is laid out under the status bar and
            // earlier flags are kept.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 1024 | 256);
        }
    }

    private void setStatusBarLightTextColor(Activity activity, boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, only to fill the patch argument array.
        Object[] objArr = {activity, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16548086)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16548086);
        } else if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            // Icon colour can change only from API 23 on. On API 19 to 22 the method fetches the
            // window and does nothing else.
            if (Build.VERSION.SDK_INT >= 23) {
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons. true clears it
                // (-8193 has every bit set except 8192) to get light icons; false sets it.
                // Example: visibility 9472 (8192|1024|256) with true becomes 1280.
                window.getDecorView().setSystemUiVisibility(z ? systemUiVisibility & -8193 : systemUiVisibility | 8192);
            }
        }
    }

    /**
     * Returns the fixed string below unless a patch supplies another value.
     */
    @Override
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10518807) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10518807) : "i0uITlWNEPu7ADzMXtyCpjLimF3uHsG89G5WMFjkVjCF1gdzyPpiP48FV3xvrVPa1pcH71lSU9vw94YJGchoBA==";
    }
}
