package com.meituan.android.privacy.interfaces.monitor;

/**
 * One permission check or request as the privacy monitor records it: who asked (token, source),
 * for which permission, what the system answered (code, result), whether the app was in the
 * background, and when.
 */
public class PermissionRecord {
    public String type;
    public String token;
    public String permission;
    public String source;
    public int code;
    public int result;
    public boolean isBackground;
    public boolean enabled;
    public String apiAuthorization;
    public String callStatus;
    public String cacheTime;
    public long timestamp;
    public long elapsedRealtime;
}
