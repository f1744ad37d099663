/*
 * A dev-support manager that replaces the base class's shake detector, settings object and
 * dev-server helper once the base constructor has run. It supplies its own red-box dialog and
 * debug overlay, and leaves the dev options dialog empty. During construction it may start the JS
 * sampling profiler, and on instance teardown it hands off to its settings object.
 */
package com.facebook.react.devsupport;

import android.content.Context;
import android.widget.Toast;

import com.facebook.react.bridge.ReactContext;

import java.util.Map;

/**
 * MRNDevSupportManagerImpl 用于管理 MRN 的 DevSupport 功能，包括 RedBox、查看布局等
 */
public class MRNDevSupportManagerImpl extends f {

    private final s mReactInstanceManagerHelper;

    /**
     * A static hook that needs no instance; it only writes this class's name into a static field
     * of another class.
     */
    public static void enableMRNDevSupportManagerImpl() {
        g.a = "MRNDevSupportManagerImpl";
    }

    public MRNDevSupportManagerImpl(
            Context applicationContext,
            s reactInstanceManagerHelper,
            String packageName,
            boolean enableOnCreate,
            u devOptions,
            com.facebook.react.devsupport.interfaces.a devLoadingHandler,
            int minNumShakes,
            Map<String, com.facebook.react.packagerconnection.d> packagerHandlers) {
        super(
                applicationContext,
                reactInstanceManagerHelper,
                packageName,
                enableOnCreate,
                devOptions,
                devLoadingHandler,
                minNumShakes,
                packagerHandlers);

        // These assignments replace what the base constructor set, so anything that constructor
        // did with its own instances used the earlier objects.
        mShakeDetector = new r();
        mDevSettings = new n(applicationContext, this);
        mReactInstanceManagerHelper = reactInstanceManagerHelper;
        mDevServerHelper =
                new e(
                        mDevSettings,
                        applicationContext.getPackageName(),
                        new k.b() {
                            @Override
                            public k.a a() {
                                return mBundleStatus;
                            }
                        });
        if (mDevSettings.i()) {
            // The enabled flag is checked because toggling would switch off a profiler that is
            // already running; in that case only a toast is shown.
            if (!mIsSamplingProfilerEnabled) {
                toggleJSSamplingProfiler();
            } else {
                Toast.makeText(
                        mApplicationContext,
                        "JS Sampling Profiler was already running, so did not start the sampling profiler",
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    @Override
    protected t createRedBoxDialog(
            Context applicationContext, com.facebook.react.devsupport.interfaces.c redBoxHandler, u devOptions) {
        return new p(applicationContext, redBoxHandler, devOptions);
    }

    @Override
    protected b createDebugOverlayController(ReactContext reactContext) {
        return new m(reactContext);
    }

    @Override
    public void onReactInstanceDestroyed(ReactContext reactContext) {
        super.onReactInstanceDestroyed(reactContext);
        // The check guards the cast, because the field's declared type is wider than the settings
        // class built in the constructor.
        if (mDevSettings instanceof n) {
            ((n) mDevSettings).j();
        }
    }

    @Override
    public void showDevOptionsDialog() {
        // 不弹出开发者菜单
    }

    /**
     * Updates the setting first, then calls the instance-manager helper saved from the
     * constructor.
     */
    public void toggleElementInspector(boolean value) {
        mDevSettings.c(value);
        mReactInstanceManagerHelper.b();
    }
}
