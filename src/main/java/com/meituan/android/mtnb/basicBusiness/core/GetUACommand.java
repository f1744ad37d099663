/*
 * Builds a description of the app and device for a web page. The platform and app name are fixed
 * strings, and the version name and package name come from the activity held by the bridge. The
 * model and SDK level come from Build. The reply is wrapped with status 0 and message "ok" under
 * data.info, and the command result is marked with status 10.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

public class GetUACommand extends JsAbstractWebviewCodeCommand {

    public GetUACommand() {
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        UserAgent userAgent = new UserAgent();
        userAgent.platform = "android";
        userAgent.appName = "meituan";
        // Falls back to an empty string when the bridge or its activity is null or the package
        // lookup fails.
        userAgent.appVersion = getVersionName();
        userAgent.packageId = getPackageName();
        // osName receives the device model and osVersion the SDK level as a string, such as "23".
        userAgent.osName = Build.MODEL;
        userAgent.osVersion = Build.VERSION.SDK;
        result.setStatus(10);

        UserAgentResponse response = new UserAgentResponse();
        response.status = 0;
        response.message = "ok";
        UserAgentInfo data = new UserAgentInfo();
        data.info = userAgent;
        response.data = data;
        return response;
    }


    private String getVersionName() {
        JsNativeBridge jsBridge = this.getJsBridge();
        if (jsBridge != null) {
            Activity activity = jsBridge.getActivity();
            if (activity != null) {
                // 获取packagemanager的实例
                PackageManager packageManager = activity.getPackageManager();
                // packInfo stays null if the package is not found, which leads to the empty-string
                // return below.
                PackageInfo packInfo = null;
                try {
                    packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (packInfo != null) {
                    return packInfo.versionName;
                }
            }
        }
        return "";
    }

    private String getPackageName() {
        JsNativeBridge jsBridge = this.getJsBridge();
        if (jsBridge != null) {
            Activity activity = jsBridge.getActivity();
            if (activity != null) {
                return activity.getPackageName();
            }
        }
        return "";
    }

    class UserAgentResponse {
        public int status;
        public String message;
        public UserAgentInfo data;
    }

    class UserAgentInfo {
        public UserAgent info;
    }

    class UserAgent {
        public String platform;
        public String appName;
        public String osName;
        public String appVersion;
        public String packageId;
        public String osVersion;
    }
}
