// MRN container delegate (the maker's React Native scene glue): without a JS engine in this build it holds no React instance.
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.monitor.d.StageTimer;
import com.meituan.android.mrn.event.ContainerInfo2;
import com.meituan.android.mrn.router.MRNRouterParams;

public class MRNSceneCompatDelegate {
    // The activity or fragment that hosts the scene
    public interface SceneHost {
    }

    public String originalUri;
    public String originalFragment;
    private Activity activity;
    private SceneHost host;
    private MRNRouterParams routerParams;
    private Bundle savedState;
    private ReactInstanceManager reactInstanceManager;
    // Set by a page that must load its bundle anew rather than from the cache
    private boolean forceReload;
    // The engine the page runs on: none without a JS engine
    private MRNEngine engine;
    // The page's start-up stages (container launch, business launch, render)
    private final StageTimer stageTimer = new StageTimer();

    public MRNSceneCompatDelegate(Activity activity, SceneHost host, String containerType) {
        this.activity = activity;
        this.host = host;
        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
            this.routerParams = new MRNRouterParams(activity.getIntent().getData());
        }
    }

    // The page in gray: the activity's whole window drawn without colour saturation
    public void applyGrayConfig(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public Activity getActivity() {
        return activity;
    }

    // Null when the page wasn't opened from a route uri
    public MRNRouterParams getRouterParams() {
        return routerParams;
    }

    // The scene is identified by its host, as MRNPageViewProvider expects
    public ContainerInfo2 getContainerInfo() {
        ContainerInfo2 info = new ContainerInfo2();
        info.activity = activity;
        info.sceneId = host == null ? -1 : host.hashCode();
        info.enterUri = originalUri;
        info.savedState = savedState;
        if (routerParams != null) {
            info.bundleName = routerParams.getBundleName();
        }
        return info;
    }

    // Without a React instance there is no host to resume
    public void onStart() {
    }

    // The start posted by DelegateOnStartTask
    public static void runStart(MRNSceneCompatDelegate delegate) {
        delegate.onStart();
    }

    // Nor one to pause or to tear down
    public void onStop() {
    }

    public void onDestroy() {
    }

    // The stop and the destroy posted by DelegateOnStopTask and DelegateOnDestroyTask
    public static void runStop(MRNSceneCompatDelegate delegate) {
        delegate.onStop();
    }

    public static void runDestroy(MRNSceneCompatDelegate delegate) {
        delegate.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        savedState = outState;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public boolean isForceReload() {
        return forceReload;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    // Without an engine no React root view is attached, so the scene has no root tag
    public int getRootTag() {
        return -1;
    }

    public MRNEngine getEngine() {
        return engine;
    }

    // The page's name in first-screen reports, "rn_<biz>_<entry>_<component>"; null without a route
    public String getMrnPath() {
        if (routerParams == null) {
            return null;
        }
        return FFPUtil.mrnPageName(routerParams.getBiz(), routerParams.getEntryName(), routerParams.getComponentName());
    }

    // Whether the page's synchronous MSI calls go into its first-screen report: off
    public boolean shouldReportSyncApi() {
        return false;
    }

    public StageTimer getStageTimer() {
        return stageTimer;
    }
}
