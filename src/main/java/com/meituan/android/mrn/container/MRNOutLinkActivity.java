/*
 * Hosts an MRN page opened from an outside link, adding trace and timing extras to the launching
 * intent before the base class's onCreate runs, then resetting the statistics page name. Back
 * presses pass two gates in order. First, while loading, a press is swallowed when the remote
 * switch is on and the link sets mrn_loadingBack to false. Second, a press may be redirected to an
 * activity named in this activity's manifest metadata. Both link flags are read from the intent
 * data once and cached in boxed fields, where null means not yet read.
 */
package com.meituan.android.mrn.container;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.common.logging.FLog;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.config.horn.HornSwitchConfig;
import com.meituan.android.mrn.utils.ActivityOrientationUtil;
import com.meituan.metrics.util.TimeUtil;

public class MRNOutLinkActivity extends MRNBaseActivity {

    private static final String TAG = "MRNOutLinkActivity";

    /**
     * Built from wall-clock milliseconds, e.g. "outlink_" followed by the current time; it is used
     * only when the intent carries no outlink_trace of its own.
     */
    public String traceId;
    /**
     * Monotonic elapsed time at construction, forwarded as mrn_page_new_instance_time.
     */
    public long newInstanceTime;
    /**
     * Null until first read; after that it holds the cached mrn_loadingBack value, and
     * backRouteEnabled below works the same way.
     */
    public Boolean loadingBackEnabled;
    public Boolean backRouteEnabled;

    public MRNOutLinkActivity() {
        traceId = "outlink_" + System.currentTimeMillis();
        newInstanceTime = TimeUtil.elapsedTimeMillis();
    }

    @Override
    public final boolean isHornEnabled() {
        return HornSwitchConfig.getInstance().isEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityOrientationUtil.fixOrientation(this);
        // Zero resources turn off the transition animation for this launch.
        overridePendingTransition(0, 0);

        // Runs before super.onCreate so the extras are already on the intent when the base class
        // runs.
        attachTraceToIntent();
        // 页面名称在父类 onCreate 执行完成后再重置
        super.onCreate(savedInstanceState);
        resetPageName();
    }

    /**
     * Installs an empty intent if there is none, keeps any trace the caller supplied, and
     * overwrites the creation time on every call.
     */
    private void attachTraceToIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
            setIntent(intent);
        }

        if (TextUtils.isEmpty(intent.getStringExtra("outlink_trace"))) {
            intent.putExtra("outlink_trace", traceId);
        }

        // 带上outlink页面创建的时间
        intent.putExtra("mrn_page_new_instance_time", newInstanceTime);
    }

    @Override
    public void onBackPressed() {
        // A press blocked during loading never reaches the redirect, and the default back runs
        // only when no redirect happened.
        if (!shouldAllowBack()) {
            return;
        }
        if (backToOtherPage()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns false only when the switch is on, the link disabled loading-back, and a loading view
     * exists and is VISIBLE; e.g. mrn_loadingBack=false with the loading view shown swallows the
     * press.
     */
    private boolean shouldAllowBack() {
        if (CommonConfig2.getInstance().isMrnLoadingBackEnabled()) {
            View loadingView = getLoadingView();
            if (!isLoadingBackEnabled()
                    && loadingView != null
                    && loadingView.getVisibility() == View.VISIBLE) {
                FLog.i(TAG, "out_link 已经屏蔽返回键，原因是：mrn_loadingBack=false且处于loading");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取loading期间是否响应返回键
     */
    private boolean isLoadingBackEnabled() {
        if (this.loadingBackEnabled != null) {
            return this.loadingBackEnabled;
        }

        // Without intent data nothing is cached and true is returned on every call.
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            this.loadingBackEnabled =
                    intent.getData().getBooleanQueryParameter("mrn_loadingBack", true);
            return this.loadingBackEnabled;
        }

        return true;
    }

    /**
     * 获取是否按照backRoute指定的后退逻辑返回
     */
    private boolean isBackRouteEnabled() {
        if (this.backRouteEnabled != null) {
            return this.backRouteEnabled;
        }

        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // A missing parameter yields false, yet with no intent data the method returns true,
            // uncached.
            this.backRouteEnabled =
                    intent.getData().getBooleanQueryParameter("mrn_backRoute", false);
            return this.backRouteEnabled;
        }

        return true;
    }

    /**
     * 返回其他页
     */
    private boolean backToOtherPage() {

        // The redirect needs both the link's mrn_backRoute flag and the remote switch.
        if (isBackRouteEnabled()
                && CommonConfig2.getInstance().isMrnOutLinkBackToOtherPageEnabled()) {
            try {
                ActivityInfo info =
                        getPackageManager()
                                .getActivityInfo(
                                        new ComponentName(this, MRNOutLinkActivity.class),
                                        PackageManager.GET_META_DATA);
                // If the manifest entry has no metadata bundle, this throws inside the try and the
                // method returns false.
                String mainPage =
                        info.metaData.getString("outlink.back.route.page.className");
                FLog.i(TAG, "backToOtherPage: " + mainPage);
                if (TextUtils.isEmpty(mainPage)) {
                    return false;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(this, mainPage);
                // NEW_TASK with CLEAR_TOP brings the target forward and clears activities above an
                // existing instance; this page then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private void resetPageName() {
        String current = AppUtil.generatePageInfoKey(this);
        // Fixed parent page id passed unchanged to the statistics call.
        String parent = "c_group_lwrsfz8y";
        Statistics.resetPageName(current, parent);
    }
}
