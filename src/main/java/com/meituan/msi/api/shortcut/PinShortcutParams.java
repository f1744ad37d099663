package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * addPinShortcut's request: the shortcut's key, name and picture url, what it opens (action is the
 * scope: scope.mmpAppId, scope.mscAppId, scope.scheme; protocol the app id or link; an optional
 * activity), and whether the page shows its own dialog instead of the API's hint.
 */
@MsiSupport
public class PinShortcutParams {
    public String key;
    public String name;
    public String picUrl;
    public String action;
    public String customSchemeActivity;
    public String protocol;
    public boolean useCustomDialog;
}
