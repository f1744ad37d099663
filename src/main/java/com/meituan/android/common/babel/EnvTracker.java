/*
 * Supplies environment values for log reports: subclasses must return a token and a device id,
 * while channel, latitude and longitude default to empty strings unless overridden.
 */
package com.meituan.android.common.babel;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class EnvTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    public abstract String obtainToken();

    public abstract String obtainDeviceId();

    public String obtainChannel() {
        return "";
    }

    public String obtainLat(){
        return "";
    }

    public String obtainLng(){
        return "";
    }
}
