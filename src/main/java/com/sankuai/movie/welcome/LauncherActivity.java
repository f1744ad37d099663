/*
 * A launcher screen that hides its title bar and hands a ResumeTask to the thread pool on every
 * resume. launchAfterDexopt either waits, when MultiDexLoaderManager reports that dex optimization
 * has already begun, or installs MultiDex itself, records the install as finished and posts a
 * DexoptDoneTask. openWelcome starts Welcome in a new task and closes this screen.
 */
package com.sankuai.movie.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.multidex.MultiDex;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.app.MultiDexLoaderManager;
import com.sankuai.movie.cachepool.ThreadPoolHelper;

public class LauncherActivity extends Activity {
    public static ChangeQuickRedirect patchRedirector;

    @Override
    public void onCreate(Bundle bundle) {
        // Dispatch to a hotfix patch when one is installed
        if (patchRedirector == null || !PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirector, false)) {
            // 1 = Window.FEATURE_NO_TITLE
            requestWindowFeature(1);
            super.onCreate(bundle);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, patchRedirector, false);
    }

    @Override
    protected void onResume() {
        if (patchRedirector == null || !PatchProxy.isSupport(new Object[0], this, patchRedirector, false)) {
            super.onResume();
            // This runs on every resume, not only the first, so the task is queued again each time
            // the activity returns to the foreground.
            ThreadPoolHelper.execute(ResumeTask.create(this));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirector, false);
    }

    final void launchAfterDexopt() {
        if (MultiDexLoaderManager.get().isInitDexopt(getApplicationContext())) {
            waitForDexopt();
            return;
        }
        // Install failures are only logged, and the finally block reports completion to the
        // manager whether or not install threw.
        try {
            MultiDex.install(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MultiDexLoaderManager.get().installFinish(getApplication());
        }
        ThreadPoolHelper.post(DexoptDoneTask.create(this));
    }

    /**
     * Back presses do nothing while the launch is in progress.
     */
    @Override
    public void onBackPressed() {
    }

    final void waitForDexopt() {
        if (patchRedirector == null || !PatchProxy.isSupport(new Object[0], this, patchRedirector, false)) {
            ThreadPoolHelper.post(DexoptWaitTask.create(this));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirector, false);
    }

    final void openWelcome() {
        Intent intent = new Intent(this, Welcome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Calling finish removes the launcher, so it does not stay beneath Welcome.
        finish();
    }
}
