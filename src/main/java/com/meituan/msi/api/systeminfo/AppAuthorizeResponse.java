package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getAppAuthorizeSetting's answer: which of the app's permissions are granted, and the Meituan
 * extras (_mt) such as the floating-window permission.
 */
@MsiSupport
public class AppAuthorizeResponse {
    public boolean notificationAuthorized;
    public boolean locationAuthorized;
    public boolean cameraAuthorized;
    public boolean microphoneAuthorized;
    public boolean phoneCalendarAuthorized;
    public MTPermission _mt;

    @MsiSupport
    public static class MTPermission {
        public boolean alertWindowAuthorized;
    }
}
