package com.meituan.android.common.locate.controller;

import android.content.Context;
import android.provider.Settings;

import com.meituan.android.common.locate.provider.ContextProvider;

/**
 * The device's location mode (Settings.Secure.LOCATION_MODE: 0 off, 1 sensors only, 2 battery
 * saving, 3 high accuracy), -1 when it cannot be read.
 */
public final class ModeController {
    private static final ModeController INSTANCE = new ModeController();

    public static ModeController getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        Context context = ContextProvider.getContext();
        if (context == null) {
            return -1;
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, -1);
    }
}
