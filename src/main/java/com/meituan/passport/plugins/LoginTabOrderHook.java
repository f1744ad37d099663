package com.meituan.passport.plugins;

import com.meituan.passport.PassportConfig;

/** The sign-in tabs the host app offers; the default follows passport's configuration. */
public class LoginTabOrderHook {
    public boolean isSsoEnabled() {
        return PassportConfig.isSsoEnabled();
    }
}
