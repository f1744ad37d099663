/*
 * Hosts the home screen, a two-page ViewPager with the living and guanzhu lists and their tab
 * headers, and runs the login flow started by the launching intent. onCreate registers a Home-key
 * broadcast receiver, schedules the hourly sensitive-word update, subscribes to the event bus,
 * builds the views and then reads the access token from the intent. The token goes to
 * RecommendRequester.login either at once or after the user agrees in an AuthorizationDialog. The
 * LoginResultEvent that comes back on the bus stores the user, requests user info and init data,
 * and reports the result to the host LoginListener. The other bus events open pages or dialogs or,
 * on a ban or an expired login, clear user state and show an error; Handler tasks and listeners
 * hold the activity through a WeakReference so late callbacks do nothing once it is gone or
 * finishing.
 */
package com.belvevex.live.app.ui.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.adapter.MainPagerAdapter;
import com.belvevex.live.app.sdk.ui.dialog.DialogOwner;
import com.belvevex.live.lib.widget.ui.LoadingDialog;
import com.belvevex.live.app.service.SensitiveUpdateService;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.app.ui.personal.HeadImgModifyActivity;
import com.belvevex.live.app.ui.personal.MyInfoActivity;
import com.belvevex.live.app.ui.signin.SigninDialog;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.http.HttpManager;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.PrefsUtil;
import com.belvevex.live.common.util.StatusBarUtil;
import com.belvevex.live.common.util.TimeFormatter;
import com.belvevex.live.core.LiveListeners;
import com.belvevex.live.core.auth.AuthorizationDialog;
import com.belvevex.live.core.data.LiveConfig;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.net.LiveHttpConfig;
import com.belvevex.live.core.net.RecommendRequester;
import com.belvevex.live.core.net.event.RefreshFollowAnchorsEvent;
import com.belvevex.live.core.net.event.RefreshLivingAnchorsEvent;
import com.belvevex.live.core.net.event.RefreshRoomAnchorsEvent;
import com.belvevex.live.core.response.LoginResultEvent;
import com.belvevex.live.core.response.RongCloudTokenEvent;
import com.belvevex.live.core.response.SigninInfoEvent;
import com.belvevex.live.core.response.UserInfo;
import com.belvevex.live.core.room.CutHomeListener;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.bus.event.AlertWindowPreEvent;
import com.belvevex.live.core.room.bus.event.AlertWindowRequestEvent;
import com.belvevex.live.core.room.bus.event.BanAccountEvent;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.core.room.bus.event.OpenAttentionPageEvent;
import com.belvevex.live.core.room.bus.event.OpenFansPageEvent;
import com.belvevex.live.core.room.bus.event.OpenHeadModifyEvent;
import com.belvevex.live.core.room.bus.event.OpenOtherGuardEvent;
import com.belvevex.live.core.room.bus.event.OpenPrivateChatEvent;
import com.belvevex.live.core.room.bus.event.OpenPrivateChatSelectEvent;
import com.belvevex.live.core.room.bus.event.OpenWXPayEvent;
import com.belvevex.live.core.room.data.GiftRepository;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.room.model.AnchorInfo;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.core.room.model.GiftListEvent;
import com.belvevex.live.core.room.model.MengyanListEvent;
import com.belvevex.live.core.room.model.RoomLiveInfoEvent;
import com.belvevex.live.core.room.web.H5WebCmdHandler;
import com.belvevex.live.core.room.web.LiveWebCmdHandler;
import com.belvevex.live.core.util.DialogHelper;
import com.belvevex.live.core.util.PermissionHelper;
import com.belvevex.live.lib.widget.app.ActivityStack;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.permissions.callback.PermissionCallbacks;
import com.belvevex.live.sdk.LoginListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends LiveBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, DialogOwner, PermissionCallbacks {
    private View livingIcon;
    private TextView livingTab;
    private View livingIndicator;
    private TextView guanzhuTab;
    private View guanzhuIndicator;
    private ViewPager viewPager;
    private AlertDialogView floatPermissionDialog;
    /**
     * Room type passed to UserManager.enterRoom; getPermissionRequestCode maps 0 to 40 and any
     * other value to 32, and startLiveRoom sets it to 0 before entering.
     */
    private int roomType = 0;
    /**
     * Created in onCreate; every delayed task is posted through it so onDestroy can drop all of
     * them with removeCallbacksAndMessages(null).
     */
    private Handler mHandler;
    private HomeWatcherReceiver homeWatcherReceiver;
    /**
     * Counts login results with code 200224 and is reset to 0 on a successful login. With a host
     * listener, the first such failure (count 1) asks the host to retry; the second (count 2)
     * shows the error dialog.
     */
    private int loginFailCount = 0;
    /**
     * Shown while a login or the follow-up user-info request is pending; dismissed by
     * onEventLoginRs, onEventUserInfo or, as a fallback, LoginTimeoutTask.
     */
    private LoadingDialog loadingDialog2;

    /**
     * 记录Home监听广播接受者的信息
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        /**
         * Any ACTION_CLOSE_SYSTEM_DIALOGS broadcast is treated as a Home press, and it is
         * forwarded only while CutHomeListener reports itself active.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            CutHomeListener mCutHomeListener = CutHomeListener.getInstance(context);
            if (mCutHomeListener.isActive()) {
                mCutHomeListener.onHomePressed();
            }
        }
    }

    /**
     * 注册Home监听，在退出程序时勿忘记解除注册
     */
    private void registerHomeWatcher2() {
        // Kept in a field so onDestroy can unregister this same instance.
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter mHomeBtnFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, mHomeBtnFilter);
    }

    /**
     * Posted 5 s after a successful login so the loading dialog is dismissed even if no user-info
     * event arrives; it does nothing if the activity was collected or is finishing.
     */
    public static class LoginTimeoutTask implements Runnable {
        public WeakReference<MainActivity> activityWeakReference = null;

        public LoginTimeoutTask(MainActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityWeakReference.get() != null) {
                if (!activityWeakReference.get().isFinishing()) {
                    if (activityWeakReference.get().loadingDialog2 != null) {
                        activityWeakReference.get().loadingDialog2.dismiss();
                    }
                }
            }
        }
    }

    public static class ErrorDialogListener implements AlertDialogView.AlertDialogViewListener {
        public WeakReference<MainActivity> activityWeakReference = null;

        public ErrorDialogListener(MainActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void ok() {
        }

        @Override
        public void cancel() {

        }
    }

    public static class DialogShowListener implements DialogInterface.OnShowListener {
        private WeakReference<MainActivity> mActivity;

        public DialogShowListener(MainActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onShow(DialogInterface dialog) {
        }
    }

    /**
     * Callback of AuthorizationDialog. Agreeing records consent for this openId and logs in with
     * the saved token; disagreeing finishes the activity. The activity passed in is cast to
     * MainActivity, so only a MainActivity may be given.
     */
    static class AuthorizationListener implements com.belvevex.live.core.auth.AuthorizationListener {
        private WeakReference<Activity> mainActivityWeakReference = null;
        private String openId = null;
        private String accessToken = null;

        public AuthorizationListener(Activity mainActivity, String openId, String accessToken) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivity);
            this.openId = openId;
            this.accessToken = accessToken;
        }

        @Override
        public void agreeListener() {
            if (mainActivityWeakReference.get() != null) {
                if (!mainActivityWeakReference.get().isFinishing()) {
                    // Consent is stored per openId, so handleLoginIntent skips the dialog on later
                    // logins with the same openId; a null openId is joined as the text "null", so
                    // every null openId shares one key.
                    PrefsUtil.putBoolean(mainActivityWeakReference.get(), "qijulive", "login_authorization" + openId, true);
                    ((MainActivity) mainActivityWeakReference.get()).loginWithAccessToken(accessToken);
                }
            }
        }

        @Override
        public void disAgreeListener() {
            if (mainActivityWeakReference.get() != null) {
                if (!mainActivityWeakReference.get().isFinishing()) {
                    mainActivityWeakReference.get().finish();
                }
            }
        }
    }

    /**
     * Run 300 ms after an AlertWindowRequestEvent; shows the overlay-permission dialog unless the
     * activity is gone or finishing.
     */
    static class AlertWindowRequestTask implements Runnable {
        private WeakReference<MainActivity> mainActivityWeakReference = null;

        public AlertWindowRequestTask(MainActivity mainActivity) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void run() {
            if (this.mainActivityWeakReference.get() != null) {
                if (!this.mainActivityWeakReference.get().isFinishing()) {
                    this.mainActivityWeakReference.get().showFloatPermissionDialog();
                }
            }
        }
    }

    /**
     * Same delayed behaviour as AlertWindowRequestTask, started by an AlertWindowPreEvent.
     */
    static class AlertWindowPreTask implements Runnable {
        private WeakReference<MainActivity> mainActivityWeakReference = null;
        private AlertWindowPreEvent alertWindowPreEvent = null;

        public AlertWindowPreTask(MainActivity mainActivity, AlertWindowPreEvent alertWindowPreEvent) {
            this.mainActivityWeakReference = new WeakReference<>(mainActivity);
            this.alertWindowPreEvent = alertWindowPreEvent;
        }

        @Override
        public void run() {
            if (this.mainActivityWeakReference.get() != null) {
                if (!this.mainActivityWeakReference.get().isFinishing()) {
                    this.mainActivityWeakReference.get().showFloatPermissionDialog();
                }
            }
        }
    }

    /**
     * Debounces the clicks handled in onClick; the ids it watches are set in initViews.
     */
    private ClickFilter clickFilter = new ClickFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("MainActivity", "oncreate");
        setContentView(R.layout.qiju_li_activity_main);
        mHandler = new Handler();
        this.registerHomeWatcher2();
        this.scheduleSensitiveWordUpdate();
        // Registration comes before handleLoginIntent, so the activity is already subscribed when
        // the LoginResultEvent of RecommendRequester.login is posted.
        EventBusHelper.getInstance().register(this);
        // initViews must run first: initViewPager uses the viewPager field it sets, and the login
        // path shows loadingDialog2, which it creates.
        this.initViews();
        this.initViewPager();
        this.handleLoginIntent(this.getIntent());
    }

    @Override
    protected void onDestroy() {
        Logger.log("MainActivity", "onDestroy");
        super.onDestroy();
        // Drops any pending LoginTimeoutTask and alert-window tasks so none runs against a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        HomeCache.clear();
        EventBusHelper.getInstance().unregister(this);
        if (homeWatcherReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered; the exception is
                // caught and printed so teardown goes on.
                this.unregisterReceiver(homeWatcherReceiver);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        loadingDialog2 = new LoadingDialog(this);
        StatusBarUtil.fitTitleBar(this, findViewById(R.id.rl_title_bar));
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_user).setOnClickListener(this);
        livingIcon = findViewById(R.id.iv_living);
        livingIcon.setOnClickListener(this);
        livingTab = (TextView) findViewById(R.id.tv_tab_living);
        findViewById(R.id.rl_tab_living).setOnClickListener(this);
        livingIndicator = findViewById(R.id.v_tab_indicator_living);
        guanzhuTab = (TextView) findViewById(R.id.tv_tab_guanzhu);
        findViewById(R.id.rl_tab_guanzhu).setOnClickListener(this);
        guanzhuIndicator = findViewById(R.id.v_tab_indicator_guanzhu);
        viewPager = (ViewPager) findViewById(R.id.main_fragment);
        // The same ids that onClick handles, so isFastClickId can reject rapid repeats on any of
        // them.
        clickFilter.setIds(new int[]{R.id.iv_back, R.id.iv_user, R.id.iv_living, R.id.rl_tab_living, R.id.rl_tab_guanzhu});
    }

    private void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeTabLiving());
        fragmentList.add(new HomeTabGuanzhu());
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setOnPageChangeListener(this);
        // A limit of 3 is above the two pages, so both fragments stay alive once created and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
    }

    private void updateLivingIconVisibility() {
        // liveEnabled is the value copied in by the latest successful onEventUserInfo.
        if (UserInfoHolder.getUserInfo().liveEnabled) {
            livingIcon.setVisibility(View.VISIBLE);
        } else {
            livingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog and sends the login; onEventLoginRs dismisses it when the result
     * arrives. Package-private so AuthorizationListener can call it.
     */
    final void loginWithAccessToken(String accessToken) {
        loadingDialog2.show();
        RecommendRequester.login(accessToken);
    }

    /**
     * Clears stored preferences through PrefsUtil and the in-memory user, then finishes every
     * activity in ActivityStack; used by back and by the iv_back button.
     */
    final void cleanUpAndExit() {
        PrefsUtil.clear(this.getApplicationContext());
        UserInfoHolder.clear();
        ActivityStack.finishAll();
    }

    final void showFloatPermissionDialog() {
        // The dialog is created once and reused; the isShowing check keeps repeated events from
        // showing it twice.
        if (floatPermissionDialog == null) {
            floatPermissionDialog = PermissionHelper.PermissionDialogHelper.createFloatPermissionDialog(this, getString(R.string.qiju_li_window_float_permission_rationale));
        }
        if (!floatPermissionDialog.isShowing()) {
            floatPermissionDialog.show();
        }
    }

    private void scheduleSensitiveWordUpdate() {
        Logger.log("MainActivity", "initIllegalWordUpdateAlarm()");
        // 1000 × 60 × 60 = 3,600,000 ms, an interval of one hour.
        SensitiveUpdateService.scheduleAlarm(1000L * 60 * 60);
    }

    private void handleLoginIntent(Intent intent) {
        String accessToken = intent.getStringExtra("access_token");
        // A missing or empty token reports -1 to the host listener and shows the generic login
        // error; no login request is sent.
        if (TextUtils.isEmpty(accessToken)) {
            Logger.log("MainActivity", "login failed: accessToken is null.");
            LoginListener loginListener = LiveListeners.INSTANCE.getLoginListener();
            if (loginListener != null) {
                loginListener.onLoginResult(this, -1);
            }
            showErrorDialog(getString(R.string.qiju_li_app_live_login_error));
        } else {
            String openId = intent.getStringExtra("open_id");
            // The first login for an openId goes through the AuthorizationDialog; once consent is
            // stored, later logins go straight to loginWithAccessToken.
            if (PrefsUtil.getBoolean(this, "qijulive", "login_authorization" + openId)) {
                loginWithAccessToken(accessToken);
            } else {
                AuthorizationDialog authorizationDialog = new AuthorizationDialog(this);
                authorizationDialog.setAuthorizationListener(new AuthorizationListener(this, openId, accessToken));
                authorizationDialog.show();
            }

        }
    }

    private void showErrorDialog(String message) {
        AlertDialogView.AlertDialogBuilder builder;
        AlertDialogView dialog;
        builder = new AlertDialogView.AlertDialogBuilder(this);
        // Not cancelable and with no negative button, so the dialog closes only through its OK
        // button.
        builder.setCancelable(false)
                .setMessage(message)
                .setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok))
                .setNegativeButton(null)
                .setListener(new ErrorDialogListener(this));
        dialog = builder.create();
        dialog.show();
    }

    private void showTipDialog(String title, String message) {
        AlertDialogView.AlertDialogBuilder builder;
        AlertDialogView dialog;
        builder = new AlertDialogView.AlertDialogBuilder(this);
        // Title and message are set only when non-empty, so either may be null or empty.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(getString(R.string.qiju_li_sdk_btn_ok));
        dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this));
        dialog.show();
    }

    /**
     * Both handlers share a name and are told apart by event type; each shows the
     * overlay-permission dialog 300 ms later on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lowerAPIRequestAlertWindowPre(AlertWindowRequestEvent alertWindowRequestEvent) {
        mHandler.postDelayed(new AlertWindowRequestTask(this), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lowerAPIRequestAlertWindowPre(AlertWindowPreEvent alertWindowPreEvent) {
        mHandler.postDelayed(new AlertWindowPreTask(this, alertWindowPreEvent), 300);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        Logger.log("MainActivity", "onNewIntent");
        super.onNewIntent(intent);
        // A new intent delivered to this instance starts the login flow again with that intent's
        // token.
        handleLoginIntent(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // Back runs the full cleanup and finishes every activity rather than only closing this
        // one.
        cleanUpAndExit();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A click is dropped if either the view check or the id check reports it as too fast.
        if (clickFilter.isFastClick(v) || clickFilter.isFastClickId(id)) {
            return;
        }

        if (id == R.id.iv_back) {
            cleanUpAndExit();
        } else if (id == R.id.iv_user) {
            Intent intent1 = new Intent(this, MyInfoActivity.class);
            startActivity(intent1);
        } else if (id == R.id.iv_living) {
            String firstImg = UserInfoHolder.getUserInfo().headImage;
            // Going live needs a head image: without one the user is sent to HeadImgModifyActivity
            // first; with one, camera and mic permissions are checked before entering the room.
            if (TextUtils.isEmpty(firstImg)) {
                Intent intent2 = new Intent(MainActivity.this, HeadImgModifyActivity.class);
                startActivity(intent2);
            } else {
                requestCameraAndMicPermission();
            }
        } else if (id == R.id.rl_tab_living) {
            // Header taps only move the pager; onPageSelected then restyles the tabs.
            viewPager.setCurrentItem(0);
        } else if (id == R.id.rl_tab_guanzhu) {
            viewPager.setCurrentItem(1);
        }
    }

    private void requestCameraAndMicPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A true return starts the room at once; otherwise the result comes back through
            // onPermissionsGranted or onPermissionsDenied with request code 4.
            if (PermissionHelper.PermissionDialogHelper.requestPermissions(this, getString(R.string.qiju_li_grant_camera_and_audio_permission), 4, getPermissionRequestCode())) {
                startLogin();
            }
        } else {
            // Below Android M there is no runtime request, so this only checks and, if anything is
            // missing, points the user to settings.
            if (checkCameraAndMicPermission()) {
                startLogin();
            }
        }
    }

    private boolean checkCameraAndMicPermission() {
        boolean micFlag = PermissionHelper.PermissionDialogHelper.hasMicPermission();
        boolean cameraFlag = PermissionHelper.PermissionDialogHelper.hasCameraPermission();
        // Chooses the settings message: both missing gives the combined text, then camera only,
        // then mic only; true only when both are granted.
        if (!cameraFlag && !micFlag) {
            PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_camera_and_mic, getString(R.string.app_name)));
            return false;
        } else if (!cameraFlag) {
            PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_camera, getString(R.string.app_name)));
            return false;
        } else if (!micFlag) {
            PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_mic, getString(R.string.app_name)));
            return false;
        }
        return true;
    }

    private void startLogin() {
        startLiveRoom();
    }

    // Permission set requested for the current room type
    private int getPermissionRequestCode() {
        // Worked values: roomType 0 gives 40, any other value gives 32.
        if (roomType == 0) {
            return 40;
        } else {
            return 32;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenFansPage(OpenFansPageEvent openFansPageEvent) {
        DialogHelper.openFansPage(this, openFansPageEvent.uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenOtherGuard(OpenOtherGuardEvent openOtherGuardEvent) {
        DialogHelper.openOtherGuard(this, openOtherGuardEvent.uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPrivateChatSelect(OpenPrivateChatSelectEvent openPrivateChatSelectEvent) {
        Logger.log("MainActivity", "CLASS MainActivity,FUNC onEventOpenPrivateChatSelect(),RUN...");
        DialogHelper.openPrivateChatSelect(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPrivateChat(OpenPrivateChatEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAttentionPage(OpenAttentionPageEvent openAttentionPageEvent) {
        DialogHelper.openAttentionPage(this, openAttentionPageEvent.uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshRoomAnchors(RefreshRoomAnchorsEvent event) {
        // The refresh goes to the tab on screen, judged by the living indicator that
        // onPageSelected toggles: visible posts RefreshLivingAnchorsEvent, otherwise
        // RefreshFollowAnchorsEvent, both carrying the same data.
        EventBusHelper.getInstance().post(livingIndicator.getVisibility() == View.VISIBLE ? new RefreshLivingAnchorsEvent(event.data) : new RefreshFollowAnchorsEvent(event.data));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenHeadModify(OpenHeadModifyEvent event) {
        Logger.logIf(LiveConfig.DEBUG, "MainActivity", "CLASS MainActivity,FUNC onEventOpenHeadModify(),RUN...");
        Intent intent2 = new Intent(MainActivity.this, HeadImgModifyActivity.class);
        startActivity(intent2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenWXPayActivity(OpenWXPayEvent event) {
        DialogHelper.openWXPay(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBanAccount(BanAccountEvent banAccountEvent) {
        // Other activities are finished but this one stays to host the non-cancelable error
        // dialog.
        UserInfoHolder.clear();
        ActivityStack.finishOthers(this);
        showErrorDialog(getString(R.string.qiju_ban_account));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExitLogin(LoginRequiredEvent loginRequiredEvent) {
        // Same teardown as a ban, with the login-expired message.
        UserInfoHolder.clear();
        ActivityStack.finishOthers(this);
        showErrorDialog(getString(R.string.qiju_tip_login_out_of_date));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomLiveInfo(RoomLiveInfoEvent roomLiveInfoEvent) {
        DebugLog.debug("mlink", "onEventRoomLiveInfo()");
        if (roomLiveInfoEvent.anchor == null) {
            DebugLog.debug("mlink", "onEventRoomLiveInfo()  homeAnchor = null");
        } else {
            DebugLog.debug("mlink", "onEventRoomLiveInfo() homeAnchor = " + roomLiveInfoEvent.anchor.toString());
        }

        // The room opens only when the request succeeded, an anchor is present and openRoom is
        // set; a null anchor only logs.
        if (roomLiveInfoEvent.isSuccess() && (roomLiveInfoEvent.anchor != null) && roomLiveInfoEvent.openRoom) {
            AnchorInfo anchorInfo = roomLiveInfoEvent.anchor;
            DialogHelper.openLiveRoom(this, anchorInfo.roomId, anchorInfo.uid,
                    anchorInfo.nickname, anchorInfo.headIcon,  true,  anchorInfo.liveUrl, anchorInfo.coverUrl,
                    anchorInfo.liveType, anchorInfo.streamId, anchorInfo.level, anchorInfo.screenMode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRongCloudToken(RongCloudTokenEvent rongCloudTokenEvent) {
        handleRongCloudToken(rongCloudTokenEvent.token);
    }

    private void handleRongCloudToken(String token) {

    }


    /**
     * BACKGROUND mode keeps this delivery off the main thread, so loading the gift list does not
     * block the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventGiftList(GiftListEvent giftListEvent) {
        if (giftListEvent.isSuccess()) {
            GiftRepository.getInstance().loadGiftList(this);
        }
    }

    /**
     * Same as onEventGiftList, for the Mengyan list.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMengyanList(MengyanListEvent mengyanListEvent) {
        if (mengyanListEvent.isSuccess()) {
            GiftRepository.getInstance().loadMengyanList(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginRs(LoginResultEvent loginResultEvent) {
        // Closes the dialog that loginWithAccessToken opened, whatever the outcome.
        loadingDialog2.dismiss();
        if (loginResultEvent.isSuccess()) {
            LoginListener listener = LiveListeners.INSTANCE.getLoginListener();
            if (listener != null) {
                listener.onLoginResult(this, 0);
            }
            loginFailCount = 0;
            UserInfo userInfo = new UserInfo();
            userInfo.uid = loginResultEvent.uid;
            userInfo.token = loginResultEvent.token;
            userInfo.nickname = loginResultEvent.nickname;
            userInfo.headIcon = loginResultEvent.headIcon;
            userInfo.roomId = loginResultEvent.roomId;
            userInfo.level = loginResultEvent.level;
            userInfo.sex = loginResultEvent.sex;
            userInfo.signature = loginResultEvent.signature;
            // The user is stored before the HTTP config and the requests, so UserInfoHolder.getUid
            // on the following lines already returns the new uid.
            UserInfoHolder.setLogin(userInfo);
            HttpManager.getInstance().setHttpConfig(new LiveHttpConfig());
            // Shown again for the user-info request; onEventUserInfo dismisses it, or
            // LoginTimeoutTask after 5 s.
            loadingDialog2.show();
            RecommendRequester.requestUserInfo(UserInfoHolder.getUid());
            RecommendRequester.requestInitData();
            mHandler.postDelayed(new LoginTimeoutTask(this), 5 * 1000L);
            String jumpUrl = LiveListeners.INSTANCE.getJumpUrl();
            if (!TextUtils.isEmpty(jumpUrl)) {
                // The jump URL is cleared before it is opened, so it is used only once even if
                // open fails.
                LiveListeners.INSTANCE.setJumpUrl("");
                Logger.log("MainActivity", "jump uri: " + jumpUrl);
                H5WebCmdHandler h5WebCmdHandler = new H5WebCmdHandler();
                h5WebCmdHandler.setLiveWebCmdHandler(new LiveWebCmdHandler(this));
                boolean ret = h5WebCmdHandler.open(jumpUrl, true);
                if (!ret) {
                    Logger.log("MainActivity", "jump to [" + jumpUrl + "] failed");
                }
            }
        } else {
            // Locale.CHINA fixes how %d is formatted in the log line.
            Logger.log("MainActivity", String.format(Locale.CHINA, "login failed.[code:%d, message:%s]", loginResultEvent.getCode(), loginResultEvent.getMessage()));
            if (loginResultEvent.getCode() == 200224) {
                loginFailCount++;
                Logger.log("MainActivity", String.format(Locale.CHINA, "examplehost accessToken invalid. 第%d次", loginFailCount));
                LoginListener listener = LiveListeners.INSTANCE.getLoginListener();
                // Trace: first 200224 failure with a listener makes count 1 < 2, so the dialog
                // stays up and the host gets 1; the second makes count 2, so the host gets -1 and
                // the error shows. With no listener the error shows at once.
                if ((listener != null) && (loginFailCount < 2)) {
                    loadingDialog2.show();
                    listener.onLoginResult(this, 1);
                } else {
                    if (listener != null) {
                        listener.onLoginResult(this, -1);
                    }
                    showErrorDialog(getString(R.string.qiju_li_app_live_login_error));
                }
            } else {
                // Other failure codes report -1 and show the server's message when there is one,
                // otherwise the generic login error.
                if (loginResultEvent.hasErrorMessage()) {
                    LoginListener listener = LiveListeners.INSTANCE.getLoginListener();
                    if (listener != null) {
                        listener.onLoginResult(this, -1);
                    }
                    showErrorDialog(loginResultEvent.getMessage());
                } else {
                    LoginListener listener = LiveListeners.INSTANCE.getLoginListener();
                    if (listener != null) {
                        listener.onLoginResult(this, -1);
                    }
                    showErrorDialog(getString(R.string.qiju_li_app_live_login_error));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(UserInfo userInfo) {
        // Dismissed on failure too, so a failed user-info request does not leave the dialog on
        // screen.
        loadingDialog2.dismiss();
        if (userInfo.isSuccess()) {
            // Fields are copied into the stored user object instead of replacing it, so the uid,
            // token and other login fields stay in place.
            UserInfo info = UserInfoHolder.getUserInfo();
            info.anchorLevel = userInfo.anchorLevel;
            info.richLevel = userInfo.richLevel;
            info.vipLevel = userInfo.vipLevel;
            info.nobleType = userInfo.nobleType;
            info.headIcon = userInfo.headIcon;
            info.experience = userInfo.experience;
            info.balance = userInfo.balance;
            info.guardLevel = userInfo.guardLevel;
            info.fansLevel = userInfo.fansLevel;
            info.fansClubName = userInfo.fansClubName;
            info.authStatus = userInfo.authStatus;
            info.liveEnabled = userInfo.liveEnabled;
            info.headImage = userInfo.headImage;
            Logger.log("MainActivity", "CLASS MainActivity,FUNC onEventUserInfo(),SUCCESS");
            // ApplyInfo carries the room-related subset of the same fields for UserManager.
            ApplyInfo applyInfo = new ApplyInfo(info.uid);
            applyInfo.anchorLevel = userInfo.anchorLevel;
            applyInfo.vipLevel = userInfo.vipLevel;
            applyInfo.richLevel = userInfo.richLevel;
            applyInfo.nobleType = userInfo.nobleType;
            applyInfo.experience = userInfo.experience;
            applyInfo.balance = userInfo.balance;
            applyInfo.headIcon = userInfo.headIcon;
            applyInfo.guardLevel = userInfo.guardLevel;
            applyInfo.fansLevel = userInfo.fansLevel;
            applyInfo.fansClubName = userInfo.fansClubName;
            UserManager.getInstance().setRoomUserInfo(applyInfo);
            PrefsUtil.saveUserTag(getApplication(), applyInfo.nobleType);
            // Runs after liveEnabled has been copied, so the living icon shows the fresh value.
            updateLivingIconVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSigninInfo(SigninInfoEvent signinInfoEvent) {
        if (signinInfoEvent.isSuccess()) {
            // The server time as yyyyMMdd is compared with the date stored for this uid, so the
            // dialog appears at most once per server day per uid; the date is saved before the
            // dialog is shown.
            String date = TimeFormatter.format(signinInfoEvent.serverTime, "yyyyMMdd");
            if (!PrefsUtil.getString(this, "jufan", "sign_in_date" + UserInfoHolder.getUid()).equals(date)) {
                // Shown only when the server reports the user has not yet signed in today.
                if (!signinInfoEvent.signedToday) {
                    PrefsUtil.putString(this, "jufan", "sign_in_date" + UserInfoHolder.getUid(), date);
                    SigninDialog signinDialog = new SigninDialog(this);
                    signinDialog.setData(signinInfoEvent.signinDays, signinInfoEvent.signedToday);
                    signinDialog.show();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 makes the living tab bold at 17 with its indicator visible and the guanzhu tab
        // normal at 15; any other position swaps them. The living indicator's visibility also
        // steers onEventRefreshRoomAnchors.
        if (position == 0) {
            livingTab.setTextSize(17);
            livingTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            livingIndicator.setVisibility(View.VISIBLE);
            guanzhuTab.setTextSize(15);
            guanzhuTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            guanzhuIndicator.setVisibility(View.INVISIBLE);
        } else {
            livingTab.setTextSize(15);
            livingTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            livingIndicator.setVisibility(View.INVISIBLE);
            guanzhuTab.setTextSize(17);
            guanzhuTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            guanzhuIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to PermissionHelper for processing; the two callbacks below act only
        // on request code 4.
        PermissionHelper.PermissionDialogHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 4 is the camera-and-mic request made by requestCameraAndMicPermission.
        if (requestCode == 4) {
            startLogin();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 4) {
            // When the helper says no rationale is to be shown, the user is sent to the settings
            // dialog instead of being asked again.
            if (!PermissionHelper.PermissionDialogHelper.shouldShowRationale(this, perms)) {
                PermissionHelper.PermissionDialogHelper.showSettingDialog(this, getString(R.string.qiju_li_room_allow_camera_and_mic, getString(R.string.app_name)));
            }
        }
    }

    public void startLiveRoom() {
        // Reset to 0 before entering; the room id argument is empty and the next is null, with the
        // user's head image passed along.
        roomType = 0;
        UserManager.getInstance().enterRoom(this, "", null, roomType, UserInfoHolder.getUserInfo().headImage);
    }
}
