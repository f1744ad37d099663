/*
 * A splash screen that asks for the welcome flow only while MovieApplication is not yet
 * initialized, adds DeviceInfo2 setup to the base application setup, and opens the Welcome
 * activity when told to start it. Each overridden hook first offers the call to patchRedirector
 * and runs its own body only when no patch takes it.
 */
package com.sankuai.movie.welcome;

import android.app.Application;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;

public class FakeWelcome extends BaseSplashActivity {
    public static ChangeQuickRedirect patchRedirector;

    @Override
    public final boolean needsWelcome() {
        return !MovieApplication.isInitialized();
    }

    /**
     * The empty body ignores the back key, so the splash cannot be dismissed with it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected final void initApplication(Application application) {
        // Dispatch to a hotfix patch when one is installed
        if (patchRedirector == null || !PatchProxy.isSupport(new Object[]{application}, this, patchRedirector, false)) {
            super.initApplication(application);
            DeviceInfo2.init((android.app.Application) getApplicationContext());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{application}, this, patchRedirector, false);
    }

    @Override
    protected final void startWelcome() {
        if (patchRedirector == null || !PatchProxy.isSupport(new Object[0], this, patchRedirector, false)) {
            startActivity(new Intent(this, Welcome.class));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirector, false);
    }
}
