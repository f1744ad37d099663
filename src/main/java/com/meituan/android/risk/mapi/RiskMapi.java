package com.meituan.android.risk.mapi;

import android.content.Context;

import com.meituan.android.risk.mapi.identity.RiskStrategyManager;

/**
 * The risk component's entry for a network stack: whether its risk checks are on for a scene (the
 * MT retrofit stack or the mapi stack), as the remote strategy config says.
 */
public final class RiskMapi {
    public enum RiskScene {
        MT,
        MAPI
    }

    private RiskMapi() {
    }

    public static boolean isEnabled(Context context, RiskScene scene) {
        return RiskStrategyManager.getInstance().isSwitchOn(context, scene);
    }
}
