// Stand-in for the sign-in with an account that another app on the device shares (single sign-on), a sign-in service that is not rebuilt: no other app is asked, so none is available.
package com.meituan.passport.service;

import androidx.fragment.app.Fragment;

/** Offers a page the sign-in of an account that another app shares, while started. */
public final class SsoLoginHelper {
    private boolean started;

    public SsoLoginHelper(Fragment fragment) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Whether a shared account was found for the page to offer. */
    public boolean isAvailable() {
        return false;
    }
}
