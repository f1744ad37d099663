package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * openAppAuthorizeSetting's request: the Meituan extras (_mt) name the settings page ("notification"
 * for the notification settings, else the app's details).
 */
@MsiSupport
public class AuthorizeSettingParam {
    public MtParam _mt;

    @MsiSupport
    public static class MtParam {
        public String type;
    }
}
