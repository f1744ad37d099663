/*
 * Builds the debug page's device lines from android.os.Build, read afresh each time lines is
 * called.
 */
package com.belvevex.live.core.module.debug;

import android.content.Context;
import android.os.Build;

import com.belvevex.live.common.debug.DebugModule;

/**
 * The debug page's device block: brand, model and Android version.
 */
public class DeviceDebugModule extends DebugModule {

    public DeviceDebugModule(Context context) {
        super(context);
    }

    @Override
    protected String lines() {
        // Two lines joined by a newline: the brand and model, then the release name with the SDK
        // level in parentheses.
        return "device: " + Build.BRAND + " " + Build.MODEL + "\nandroid: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
