/*
 * Gives script code the "userPushSetting" singleton module for this app's notification permission.
 * getSetting reports whether notifications are enabled, and openSetting opens the system
 * app-details page where the user can change that setting.
 */
package com.dianping.picassocommonmodules;

import android.content.Intent;
import android.net.Uri;
import androidx.core.app.NotificationManagerCompat;

import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;

import org.json.JSONObject;

@ModuleName(name = "userPushSetting", singleton = true)
public class UserPushSettingModule {

    @ModuleMethod(name = "getSetting")
    public void getSetting(VCHost vcHost, JSONObject arguments, ResultCallback callback) {
        // Uses the application context, so the answer is the app-wide notification switch.
        boolean settingEnabled = NotificationManagerCompat.from(vcHost.getContext().getApplicationContext()).areNotificationsEnabled();
        JSONObject result = new JSONObject();
        try {
            // The flag is sent as a number, not a boolean: enabled notifications give
            // {"setting":1} and disabled ones give {"setting":0}.
            result.put("setting", settingEnabled ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onSuccess(result);
    }

    @ModuleMethod(name = "openSetting")
    public void openSetting(VCHost vcHost) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" URI built from this app's package name selects this app's own details
        // page.
        localIntent.setData(Uri.fromParts("package", vcHost.getContext().getApplicationInfo().packageName, null));
        vcHost.getContext().startActivity(localIntent);
    }
}
