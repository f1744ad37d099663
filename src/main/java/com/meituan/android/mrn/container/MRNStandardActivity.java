/*
 * Activity container that takes its bundle and component from the launch URI, builds a scene
 * delegate, and then applies page gray config, status bar style, orientation, background and
 * loading colors from router params and feature switches. Page speed steps are recorded around
 * create, start and resume and reported with the bundle name on each resume. Key presses are
 * dispatched to the event bus as container lifecycle events, and saved state passes through the
 * scene delegate. For transparent containers with touch-through on, touches are also dispatched to
 * the activity just below in the registry stack, and after the views are built a posted task sets
 * BOX_NONE pointer events along the React view chain above a marker view. The static reinit and
 * setupTouchThrough methods expose the private view and touch-through steps to other classes.
 */
package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.facebook.react.uimanager.PointerEvents;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.config.ConfigManager2;
import com.meituan.android.mrn.config.ConfigMarker;
import com.meituan.android.mrn.config.horn.StandardContainerConfig;
import com.meituan.android.mrn.config.horn.TransparentContainerConfig;
import com.meituan.android.mrn.event.ContainerInfo2;
import com.meituan.android.mrn.event.MRNContainerLifecycle;
import com.meituan.android.mrn.event.MrnEventBus;
import com.meituan.android.mrn.router.ActivityRegistry;
import com.meituan.android.mrn.router.MRNRouterParams;
import com.meituan.android.mrn.utils.StatusBarUtils;
import com.meituan.android.mrn.utils.ViewColorUtils;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReflectUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class MRNStandardActivity extends MRNBaseActivity {
    /**
     * Checked by PatchProxy.isSupport at the top of each method; when it reports a redirect the
     * dispatched call replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in onCreate from the parsed bundle name; null before then, which applyContainerConfig
     * and setStatusBarStyle check for.
     */
    public MRNContainerConfigProvider containerConfigProvider;
    public String bundleName;
    public String componentName;
    /**
     * Null means not decided yet; onTouchEvent computes it on the first touch and reuses that
     * value afterwards.
     */
    public Boolean touchThroughEnabled;
    /**
     * Created in the constructor so that steps can be recorded from the very start of onCreate.
     */
    public PageSpeedMeter pageSpeedMeter;

    public MRNStandardActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 144045)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 144045);
            return;
        }
        pageSpeedMeter = PageSpeedMeter.create(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2533503)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2533503);
            return;
        }
        pageSpeedMeter.recordStep("page_create_start");

        // bundleName must be parsed before the config provider is built from it; the three config
        // steps after super.onCreate use the scene delegate, the window and containerView.
        parseIntentParams();
        containerConfigProvider = new MRNContainerConfigProvider(bundleName);
        super.onCreate(savedInstanceState);
        applyContainerConfig();
        setStatusBarStyle();
        handleInitialConfigs();
        com.facebook.common.logging.FLog.i("MRNStandardActivity", "MRNStandardActivity onCreate");

        pageSpeedMeter.recordStep("page_create_end");
    }

    private void parseIntentParams() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10874575)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10874575);
            return;
        }
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String biz = uri.getQueryParameter("mrn_biz");
            String entry = uri.getQueryParameter("mrn_entry");
            if (!TextUtils.isEmpty(biz) && !TextUtils.isEmpty(entry)) {
                // Example: mrn_biz=food and mrn_entry=detail give "rn_food_detail"; Locale.ENGLISH
                // keeps the formatting independent of the device locale. If either parameter is
                // empty, bundleName keeps its previous value, while componentName is always taken
                // from the URI and may be null.
                bundleName = String.format(Locale.ENGLISH, "%s_%s_%s", "rn", biz, entry);
            }
            componentName = uri.getQueryParameter("mrn_component");
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3384302)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3384302);
            return;
        }
        pageSpeedMeter.recordStep("page_start_start");
        super.onStart();

        // The scene delegate is told about the start only after the framework's onStart has run.
        sceneDelegate.onStart();
        pageSpeedMeter.recordStep("page_start_end");
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10676509)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10676509);
            return;
        }
        pageSpeedMeter.recordStep("page_resume_start");
        super.onResume();
        pageSpeedMeter.recordStep("page_resume_end");

        // Each resume reports the recorded speed steps again, tagged with the current bundle name.
        Map tag = new HashMap();
        tag.put("bundleName", getBundleName());

        pageSpeedMeter.report(tag);
    }

    @Override
    public final MRNSceneCompatDelegate createSceneDelegate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14443155)) {
            return (MRNSceneCompatDelegate) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14443155);
        }
        Intent intent = getIntent();
        MRNSceneCompatDelegate delegate = new MRNSceneCompatDelegate(this, this, ContainerContext.CONTAINER_TYPE_STANDARD_ACTIVITY);
        if (intent != null) {
            // With no extras, originalUri becomes an empty string; with a null intent it is left
            // as the delegate had it.
            delegate.originalUri = intent.getExtras() != null ? intent.getExtras().getString("originalUri") : "";
        }
        return delegate;
    }

    private void handleInitialConfigs() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2819017)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2819017);
            return;
        }
        com.facebook.common.logging.FLog.i("MRNStandardActivity", "MRNStandardActivity handleInitialConfigs");
        // Any exception in the try block, including one from a null params, is logged, and the
        // steps that remain are skipped.
        MRNRouterParams params = sceneDelegate.getRouterParams();
        try {
            if (StandardContainerConfig.instance.isCustomScreenOrientationEnabled()) {
                // Integer.MIN_VALUE means no orientation was given, so the requested orientation
                // is left as it is.
                if (params.getScreenOrientation() != Integer.MIN_VALUE) {
                    setRequestedOrientation(params.getScreenOrientation());
                }
            }
            if (StandardContainerConfig.instance.isCustomBgColorEnabled()) {
                int bgColor = params.getBackgroundColor();
                // Integer.MAX_VALUE means no background color was given, so containerView keeps
                // its current background.
                if (bgColor != Integer.MAX_VALUE) {
                    containerView.setBackgroundColor(bgColor);
                }
            }
            // The loading view is made transparent so the container background shows through; if
            // ViewColorUtils.checkBackgroundColor rejects that background with the given
            // arguments, the loading text gets a black background.
            if (StandardContainerConfig.instance.isAdaptLoadingColorEnabled()) {
                View loadingView = getLoadingView();
                if (null != loadingView) {
                    loadingView.setBackgroundColor(Color.TRANSPARENT);
                }
                if (!ViewColorUtils.checkBackgroundColor(containerView, 0.6f, 10)) {
                    findViewById(R.id.mrn_loading_text).setBackgroundColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            com.facebook.common.logging.FLog.e("MRNStandardActivity", "MRNStandardActivity handleInitialConfigs error:" + e.getMessage());
        }
    }


    private void applyContainerConfig() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6287837)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6287837);
            return;
        }
        // Gray config applies only when the router params did not configure the container
        // themselves, and only if the provider reports this component as in page gray.
        if (getSceneDelegate() == null || getSceneDelegate().getRouterParams() == null
                || !getSceneDelegate().getRouterParams().isContainerConfigured()) {
            if (containerConfigProvider != null && containerConfigProvider.isInPageGray(componentName)) {
                getSceneDelegate().applyGrayConfig(this);
            }
        }
    }

    private void setStatusBarStyle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11910075)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11910075);
            return;
        }
        if (containerConfigProvider == null) {
            return;
        }
        MRNContainerConfigProvider.MRNStatusBarConfig statusBarConfig = containerConfigProvider.getStatusBarConfig(componentName);
        // Without a status bar config for this component, or when the page already uses an
        // immersive status bar, the status bar is left alone.
        if (statusBarConfig == null || isImmersiveStatusBar()) {
            return;
        }
        // Translucent mode on API 21 and above lays the content out behind a transparent status
        // bar with the light-status-bar flag; below API 21 nothing changes, and in both cases the
        // color branch is skipped.
        if (statusBarConfig.isTranslucent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            return;
        }
        // An empty color string leaves the status bar color unchanged.
        if (!TextUtils.isEmpty(statusBarConfig.color)) {
            // null marks "no usable colour". A parse failure leaves it null, and no colour is
            // applied.
            Integer color = null;
            try {
                color = Color.parseColor(statusBarConfig.color);
            } catch (Throwable throwable) {
                com.facebook.common.logging.FLog.i("MRNStandardActivity", "setStatusBarStyle trans color error" + throwable.getMessage());
            }
            if (color != null) {
                // The configured alpha replaces the parsed color's own alpha: "#FF0000" with alpha
                // 128 gives argb(128, 255, 0, 0). An alpha outside 0 to 255, such as -1, leaves
                // the status bar color unchanged.
                if (statusBarConfig.alpha >= 0 && statusBarConfig.alpha <= 255) {
                    StatusBarUtils.setStatusBarColor(this, Color.argb(statusBarConfig.alpha, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        }
    }

    @Override
    public final View createErrorView(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, 4369411)) {
            return (View) PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect, 4369411);
        }
        // The custom error view is used only when its switch is on and ConfigManager2 actually
        // supplies a root view; otherwise the base class builds the error view.
        if (StandardContainerConfig.instance.isCustomErrorViewEnabled() && ConfigManager2.getInstance().getRootView() != null) {
            return ConfigManager2.getInstance().getRootView();
        }
        return super.createErrorView(ctx);
    }


    @Override
    public final boolean onKeyUp(final int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, 13480314)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, 13480314);
        }
        // The key code goes in index and the event is attached before dispatch; the super result
        // is returned, so listeners on the bus do not decide whether the key is consumed.
        ContainerInfo2 info = sceneDelegate.getContainerInfo();
        info.index = keyCode;
        info.keyEvent = event;
        MrnEventBus.getInstance().dispatchLifecycle(MRNContainerLifecycle.ON_CONTAINER_KEY_UP, info);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, 1991819)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, 1991819);
        }
        // Same as onKeyUp, but dispatched as the key-down lifecycle event.
        ContainerInfo2 info = sceneDelegate.getContainerInfo();
        info.index = keyCode;
        info.keyEvent = event;
        MrnEventBus.getInstance().dispatchLifecycle(MRNContainerLifecycle.ON_CONTAINER_KEY_DOWN, info);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 4878664)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 4878664);
            return;
        }
        super.onSaveInstanceState(outState);
        // The framework saves its state first and the scene delegate adds its own afterwards;
        // restore follows the same order.
        sceneDelegate.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10868785)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10868785);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        sceneDelegate.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 开启点击穿透时，同时把触摸事件分发给栈中下一层的 Activity
     *
     * @param event MotionEvent
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 14732777)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 14732777);
        }

        // Computed once; later changes to router params or the transparent container switch do not
        // change it for this activity.
        if (touchThroughEnabled == null) {
            touchThroughEnabled = isTransparentContainer && (getSceneDelegate() != null) && (getSceneDelegate().getRouterParams() != null)
                    && getSceneDelegate().getRouterParams().isTouchThroughEnabled()
                    && TransparentContainerConfig.instance.isTouchThroughEnabled();
        }

        if (touchThroughEnabled) {
            ArrayList<WeakReference<Activity>> activities = (ArrayList<WeakReference<Activity>>) ActivityRegistry.getInstance().getActivityStack();
            // Index size - 2 is the entry just below the top of the stack, for example index 1 of
            // 3. A cleared reference or a destroyed activity is skipped, and this activity still
            // handles the event through super.
            if (activities.size() >= 2) {
                WeakReference<Activity> lastButOne = activities.get(activities.size() - 2);
                if (lastButOne != null) {
                    Activity activity = lastButOne.get();
                    if (activity != null && !activity.isDestroyed()) {
                        activity.dispatchTouchEvent(event);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 配置为 ConfigMarker 时交给 ActivityCreateTask 处理，否则直接初始化
     */
    @Override
    public final void initContentView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14262848)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14262848);
            return;
        }
        // When containerConfig is a ConfigMarker, an ActivityCreateTask is built with this
        // activity and initViews is not called here; otherwise the views are built right away.
        if (containerConfig != null && containerConfig instanceof ConfigMarker) {
            new ActivityCreateTask(this);
        } else {
            initViews();
        }
    }

    private void reinitViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5886736)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5886736);
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5694780)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5694780);
            return;
        }
        super.initContentView();
        // Runs after super.initContentView because it needs reactRootView to exist.
        postTransparentTouch();
    }


    private void postTransparentTouch() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14061106)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14061106);
            return;
        }
        // Touch-through setup is needed only for a transparent container that has a root view, and
        // only when the switch is on.
        if (reactRootView == null || !isTransparentContainer) {
            return;
        }
        if (!TransparentContainerConfig.instance.isTouchThroughEnabled()) {
            return;
        }
        // Queues the task on the root view's thread to run later instead of running it now.
        reactRootView.post(new ActivityDestroyTask(this));
    }

    private void setupTransparentTouch() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8403371)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8403371);
            return;
        }
        if (reactRootView == null) {
            return;
        }
        // Looks up the view tagged with this native ID; without such a marker no pointer events
        // are changed.
        View startView = com.facebook.react.uimanager.util.ReactFindViewUtil.findView(reactRootView, "mrn_transparent_touch_through_start");
        if (startView == null) {
            return;
        }
        // The switch is checked again because this step runs later, after it was first checked.
        if (!TransparentContainerConfig.instance.isTouchThroughEnabled()) {
            return;
        }
        // The walk starts from the marker's parent, not from the marker itself.
        ViewParent rootView = startView.getParent();
        if (rootView instanceof View) {
            clearPointerEvents((View) rootView);
        }
    }

    /**
     * 把 view 及其向上连续的 ReactViewGroup 父节点的 pointerEvents 设为 BOX_NONE
     *
     * @param view 每次向上处理的目标view
     */
    private void clearPointerEvents(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8566178)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8566178);
            return;
        }
        // The recursion ends at the first view that is not a ReactViewGroup.
        if (!(view instanceof com.facebook.react.views.view.ReactViewGroup)) {
            return;
        }
        com.facebook.react.views.view.ReactViewGroup reactViewGroup = (com.facebook.react.views.view.ReactViewGroup) view;
        // BOX_NONE makes the group ignore touches while its children still receive them. The
        // private mPointerEvents field is written by reflection, and a failure is only logged, so
        // the walk still goes on upward.
        if (reactViewGroup.getPointerEvents() != PointerEvents.BOX_NONE) {
            boolean result = ReflectUtils.setFieldValue(reactViewGroup, "mPointerEvents", PointerEvents.BOX_NONE);
            if (!result) {
                com.facebook.common.logging.FLog.d("MRNStandardActivity", "mPointerEvents设置失败, reactViewGroup=" + reactViewGroup);
            }
        }

        ViewParent viewParent = reactViewGroup.getParent();
        // Example: a marker inside group A inside group B inside a FrameLayout sets A and B, then
        // stops at the FrameLayout.
        if (viewParent instanceof com.facebook.react.views.view.ReactViewGroup) {
            clearPointerEvents((ViewGroup) viewParent);
        }
    }

    /**
     * Gives outside code access to the private reinitViews, which builds the views again through
     * initViews.
     */
    public static void reinit(MRNStandardActivity activity) {
        activity.reinitViews();
    }

    /**
     * Gives outside code access to the private setupTransparentTouch on the given activity.
     */
    public static void setupTouchThrough(MRNStandardActivity activity) {
        activity.setupTransparentTouch();
    }
}
