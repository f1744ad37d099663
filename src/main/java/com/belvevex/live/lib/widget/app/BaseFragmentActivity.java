/*
 * A base activity for screens with a custom toolbar, built around the Android lifecycle. onCreate
 * registers a receiver for the close-system-dialogs broadcast, adds the activity to ActivityStack
 * and paints the navigation bar; onDestroy undoes the first two. The lifecycle callbacks record
 * the latest state, and the receiver reads it to decide whether a home-key press should reach
 * handleHomeKey, which posts a HomeKeyEvent. Toolbar helpers such as titles and side buttons only
 * take effect after setGGToolbar has stored a toolbar. A back press is routed through
 * onLeftBtnClick.
 */
package com.belvevex.live.lib.widget.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.event.HomeKeyEvent;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.StatusBarUtil;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;

public abstract class BaseFragmentActivity extends AppCompatActivity implements GGToolbar.OnGGToolbarClickListener {
    protected Activity activity;
    protected GGToolbar toolbar;

    protected ImageButton leftButton;
    protected ImageButton rightButton;
    protected TextView rightTitleView;

    /**
     * True from onStart until onStop; isStarted returns it.
     */
    protected boolean started = false;

    protected boolean statusBarEnabled = true; // 是否设置状态栏样式

    /**
     * Acts only on a close-system-dialogs broadcast whose "reason" extra is "homekey". It also
     * needs the recorded state to be neither pause nor stop. For example, after onPause stores 2
     * the broadcast is ignored, while -1, start or resume let it through.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    // Skips the event when the page was already paused or stopped, so a page that
                    // has left the foreground does not post it.
                    if (lifecycleState != LIFECYCLE_ON_STOP && lifecycleState != LIFECYCLE_ON_PAUSE) {
                        // 表示按了home键,程序到了后台
                        Logger.debug("BaseFragmentActivity", "SYSTEM_DIALOG_REASON_HOME_KEY");
                        handleHomeKey();
                    }
                }
            }
        }


    }

    private HomeWatcherReceiver homeWatcher = null;

    /**
     * The values only need to differ from one another. The -1 start value in lifecycleState
     * matches none of them, so a home press before onStart still counts.
     */
    private static final int LIFECYCLE_ON_PAUSE = 2;
    private static final int LIFECYCLE_ON_STOP = 1;
    private static final int LIFECYCLE_ON_START = 0;
    private static final int LIFECYCLE_ON_RESUME = 3;

    private int lifecycleState = -1;


    public BaseFragmentActivity() {

    }

    protected void showCenterToast(String message) {
        ToastUtils.show(this, message, true);
    }

    protected void showToast(String message) {
        ToastUtils.show(this, message, false);
    }

    /**
     * 隐藏左边按钮
     */
    protected void hideLeftButton() {
        if (leftButton != null)
            leftButton.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    public void onRightBtnClick(View view) {

    }

    @Override
    public void onRightTextClick(View view) {

    }


    /**
     * 初始化右边按钮
     */
    protected ImageButton initRightButton(int resId) {
        // Returns null when setGGToolbar has not been called, so callers must set the toolbar
        // first.
        if (toolbar != null) {
            rightButton = toolbar.setRightButton(resId);
            rightButton.setVisibility(View.VISIBLE);
            return rightButton;
        }
        return null;
    }


    /**
     * 当前页面是否处于 onStart 与 onStop 之间
     */
    protected boolean isStarted() {
        return started;
    }

    /**
     * 设置右边文字的颜色
     */
    public void setRightTitleColor(int color) {
        if (rightTitleView != null)
            rightTitleView.setTextColor(color);
    }

    /** Whether the page is still up: neither finishing nor destroyed. */
    public boolean isAlive() {
        // Both checks are needed: isFinishing turns true as soon as finish is called, while
        // isDestroyed turns true only once onDestroy runs.
        return !isFinishing() && !isDestroyed();
    }

    /** The page's view statistics: shown from now on, under its page key. */
    protected void onPageStart(String pageKey) {
        com.belvevex.live.core.Analytics.trackEvent(pageKey, "page_start", null, "view");
    }

    /** The page's view statistics: no longer shown. */
    protected void onPageEnd(String pageKey) {
        com.belvevex.live.core.Analytics.trackEvent(pageKey, "page_end", null, "view");
    }

    public void handleHomeKey() {
        Logger.debug("BaseFragmentActivity", "onHomeKeyPressed()");

        // Subscribers on the event bus receive the home-key notice; this class only posts it.
        EventBusHelper.getInstance().post(new HomeKeyEvent());
    }

    protected void registerHomeWatcher() {
        homeWatcher = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
    }

    @Override
    public void onBackPressed() {
        Logger.debug("BaseFragmentActivity", "onBackPressed()");
        // Back presses and the toolbar's left button share one path, so a subclass that overrides
        // onLeftBtnClick changes both.
        onLeftBtnClick(null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver registered here is released in onDestroy.
        registerHomeWatcher();
        activity = this;
        ActivityStack.add(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The value is opaque white. setNavigationBarColor exists only from API 21, hence the
            // version check.
            getWindow().setNavigationBarColor(0xFFFFFFFF);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from ActivityStack before the framework teardown in super.onDestroy.
        ActivityStack.remove(activity);
        super.onDestroy();
        if (homeWatcher != null) {
            try {
                // This goes through the override below, which already swallows exceptions, so this
                // catch rarely fires.
                unregisterReceiver(homeWatcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The receiver reads these states, and pause and stop suppress home-key handling.
        lifecycleState = LIFECYCLE_ON_PAUSE;
    }

    @Override
    protected void onResume() {
        super.onResume();

        lifecycleState = LIFECYCLE_ON_RESUME;
    }

    @Override
    protected void onStart() {
        super.onStart();

        lifecycleState = LIFECYCLE_ON_START;
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleState = LIFECYCLE_ON_STOP;
        started = false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * 子类要清除toolbar,调用此方法,如果不调用的话,点击导航按钮、右边按钮都不生效
     */
    public void setGGToolbar(GGToolbar ggToolbar) {
        // A null argument returns early and leaves any earlier toolbar and listener in place.
        if (ggToolbar != null) {

        } else {
            return;
        }
        toolbar = ggToolbar;
        // statusBarEnabled is read only here, so a subclass must change it before calling
        // setGGToolbar.
        if (statusBarEnabled) {
            StatusBarUtil.adaptToolbar(activity, toolbar);
            StatusBarUtil.setLightMode(this);

        }
        ggToolbar.setVisibility(View.VISIBLE);
        // Without this registration the toolbar clicks never reach onLeftBtnClick, onRightBtnClick
        // or onRightTextClick.
        toolbar.setOnGGToolbarClickListener(this);
    }

    public void setRightTitle(CharSequence title) {
        if (toolbar != null) {
            // The returned view is kept so setRightTitleColor can recolor it later.
            rightTitleView = toolbar.setRightText(title);
            rightTitleView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setTitle(int titleId) {
        if (toolbar != null) {
            toolbar.setTitle(titleId);
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Any failure is dropped, for example unregistering a receiver that is not registered.
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {

        }

    }


    protected ImageButton initLeftButton(int resId) {
        if (toolbar != null) {
            // Without a toolbar the current leftButton field is returned, which may be null or an
            // earlier button.
            leftButton = toolbar.setLeftButton(resId);
            leftButton.setVisibility(View.VISIBLE);
        }
        return leftButton;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call super, so without a toolbar the title is dropped and the window title
        // stays unchanged.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }

    }


}
