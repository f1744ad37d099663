/*
 * Tells the page whether an app with a given package name is installed. onExecute parses the
 * request JSON into InstalledApp and passes a non-empty package name to isAppInstalled, which asks
 * the PackageManager of the bridge's activity. It returns an InstalledAppResponse with the boolean
 * in data. Unlike the storage commands, the response status carries the answer: 0 when installed
 * and 1 otherwise, with message "ok" either way. Status 10 on the command result is what
 * AppInstalledResponseHandler checks.
 */
package com.meituan.android.mtnb.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AppInstalledCommand
 */
public class AppInstalledCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * 默认构造函数
     */
    public AppInstalledCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "277bfa866bbc94bc352075b25b829e24", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "277bfa866bbc94bc352075b25b829e24", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "136b9814ffdc97958502744834426db1", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "136b9814ffdc97958502744834426db1", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        InstalledApp installedApp = null;
        try {
            // Malformed JSON is swallowed, leaving installedApp null, so the lookup is skipped and
            // installed stays false.
            installedApp = gson.fromJson(message.getData(), InstalledApp.class);
        } catch (Exception e) {
        }
        InstalledAppResponse installedAppResponse = new InstalledAppResponse();
        InstallAppItem installAppItem = new InstallAppItem();
        if (installedApp != null && !TextUtils.isEmpty(installedApp.getPackageName())) {
            installAppItem.installed = isAppInstalled(installedApp.getPackageName());
        }
        // For {"package":"x"} with x installed, installed is true and status is 0. An unknown,
        // empty or missing package, or a missing bridge or activity, gives false and status 1.
        installedAppResponse.status = installAppItem.installed ? 0 : 1;
        installedAppResponse.message = "ok";
        installedAppResponse.data = installAppItem;
        result.setStatus(10);
        return installedAppResponse;
    }

    /**
     * Returns false when the bridge or its activity is null. getPackageInfo with flags 0 throws
     * NameNotFoundException for a package that is not installed; the stack trace is printed,
     * packageInfo stays null and the answer is false.
     */
    private boolean isAppInstalled(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "8c0bf6d930115bbab3e973c8884dedb3", new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "8c0bf6d930115bbab3e973c8884dedb3", new Class[]{String.class}, Boolean.TYPE);
        }
        boolean installed = false;
        JsNativeBridge jsNativeBridge = getJsBridge();
        if (jsNativeBridge != null && jsNativeBridge.getActivity() != null) {
            PackageManager packageManager = jsNativeBridge.getActivity().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(name, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            installed = packageInfo != null;
        }

        return installed;
    }

    static class InstalledApp {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String schema;
        /**
         * "package" is a Java keyword, so the JSON key is mapped onto the field packageName.
         */
        @SerializedName("package")
        private String packageName;

        /**
         * 默认构造函数
         */
        public InstalledApp() {
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "417278a32f84a3a30110f8b7b40a88bf", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "417278a32f84a3a30110f8b7b40a88bf", new Class[0], Void.TYPE);
            }
        }

        public String getSchema() {
            return schema;
        }

        public void setSchema(String schema) {
            this.schema = schema;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * Defaults to false, which is what every failed or skipped check reports.
     */
    private class InstallAppItem {
        public boolean installed;
    }

    /**
     * Wraps the answer with status, message and data fields for the reply.
     */
    private class InstalledAppResponse {
        public int status;
        public String message;
        public InstallAppItem data;
    }
}
