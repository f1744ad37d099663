/*
 * Holds the request for opening a system settings page. It carries the page name, which is
 * required and checked against the six constants below, plus a flag that the constructor sets to
 * true. buildJumpAction maps a page name to a human-readable label for that page.
 */
package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 系统设置界面参数
 */
@MsiSupport
public class SystemSettingParam {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 系统定位服务界面
     */
    public static final  String APP_LOCATION_SERVER = "app_location_server";

    /**
     * App应用详情界面
     */
    public static final  String APP_SETTING_DETAIL = "app_setting_detail";
    /**
     * 系统App通知界面
     */
    public static final  String APP_NOTIFICATION = "app_notification";

    /**
     * 系统设备蓝牙界面
     */
    public static final  String APP_BLUETOOTH = "app_bluetooth";

    /**
     * 系统wifi界面
     */
    public static final  String APP_WIFI = "app_wifilist";

    /**
     * 系统省电模式
     */
    public static final  String APP_POWER_SAVING = "app_power_setting";

    /**
     * 界面名字
     */
    @MsiParamChecker(genericClass = String.class, in = {APP_LOCATION_SERVER, APP_SETTING_DETAIL, APP_NOTIFICATION, APP_BLUETOOTH, APP_WIFI, APP_POWER_SAVING}, required = true)
    public String systemPageName;

    /**
     * 是否使用系统默认设置页面
     */
    public boolean useDefaultSettingPage;

    /**
     * Until something sets it otherwise, useDefaultSettingPage is true; when a patch handles the
     * constructor, that assignment is skipped.
     */
    public SystemSettingParam() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9496615)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9496615);
            return;
        }
        useDefaultSettingPage = true;
    }

    /**
     * Returns a display label for the given page name; for example, "app_wifilist" yields the wifi
     * page label. The name must not be null, since a switch on a String throws
     * NullPointerException for null.
     */
    public static String buildJumpAction(String systemPageName) {
        Object[] args = {systemPageName};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14593487)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14593487);
        }
        String action;
        switch (systemPageName) {
            case APP_LOCATION_SERVER:
                action = "定位服务界面";
                break;
            case APP_SETTING_DETAIL:
                action = "App系统设置页";
                break;
            case APP_NOTIFICATION:
                action = "App通知界面";
                break;
            case APP_BLUETOOTH:
                action = "系统蓝牙界面";
                break;
            case APP_WIFI:
                action = "系统wifi界面";
                break;
            case APP_POWER_SAVING:
                action = "系统省电模式设置界面";
                break;
            // Unknown names fall back to the same label as APP_SETTING_DETAIL, so no input leaves
            // action unset.
            default:
                action = "App系统设置页";
        }
        return action;
    }
}
