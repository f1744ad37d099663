/*
 * First activity of a launch: it shows a channel logo, runs one-time start-up work, waits for the
 * privacy flow, may load and show a full-screen ad, then hands off to the main screen. onCreate
 * records launch metrics, lays out the logo and drops a duplicate launcher start. It then runs
 * onActionButtonClick, and the splashShown flag turns later calls of it into no-ops.
 * onAttachedToWindow subscribes to the privacy observable; each emission reruns that guarded step
 * and then either loads an ad or emits EMPTY_RESULT. Only the first result chooses between showAd
 * and navigateToMain. Ad completion, activity results and stream errors also lead to the main
 * screen, and onDestroy cancels the stream.
 */
package com.sankuai.movie.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.metrics.LaunchPageRate;
import com.sankuai.movie.metrics.LauncherAppToWaRate;
import com.sankuai.movie.metrics.LauncherWaToMmaRate;
import com.sankuai.movie.net.NetworkMockHelper;
import com.sankuai.movie.notify.NotifySettings;
import com.sankuai.movie.utils.ScreenShotDeepLinkHandler;
import com.sankuai.movie.setting.viewmodel.OptionsVM;
import com.sankuai.movie.trade.config.MovieCopyWriterInitManager;
import com.sankuai.movie.welcome.cachekey.JumpAdHelper;
import com.sankuai.movie.welcome.lottie.LottieHelper;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 第一个activity,仅负责显示启动页广告
 */
public class Welcome extends DrarevelADActivity {
    /**
     * A non-null redirect here makes each guarded method below dispatch through PatchProxy and
     * return early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in onUserProfileOpened; only its logo resource id is read in this class.
     */
    public ChannelLogoProvider splashHelper;


    /**
     * Set true at the end of onActionButtonClick, so that step runs once even though onCreate and
     * every privacy emission call it.
     */
    public boolean splashShown;

    /**
     * Kept so onDestroy can unsubscribe the privacy and ad chain.
     */
    private Subscription privacySubscription;

    public Welcome() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11205148)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11205148);
            return;
        }
        splashShown = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6806760)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6806760);
            return;
        }

        super.onCreate(savedInstanceState);

        //wa首次启动：记录一下APP启动时间
        LauncherWaToMmaRate.INSTANCE.setStartTime(System.currentTimeMillis());

        //wa：记录启动页启动
        LauncherAppToWaRate.INSTANCE.report(true);

        setContentView(R.layout.activity_welcome);

        onUserProfileOpened();

        // When activities already sit below this one and the start came from a launcher MAIN
        // intent, this instance finishes at once. It returns before the deep link and start-up
        // steps run, so the existing task is shown instead of a second splash.
        if (!isTaskRoot()) {//如果这个activity不是整个应用程序任务的根(一个或多个activity的第一个),且这个activity是从启动器开始
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        handleIntent(getIntent());

        // 主动执行一次启动逻辑，重复调用由 splashShown 拦截
        onActionButtonClick();
    }

    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2815331)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2815331);
            return;
        }

        // 只执行一次
        if (splashShown) {
            return;
        }

        // splashShown is set only after these steps, so an exception in any of them leaves the
        // flag false and the next privacy emission retries the whole block.
        startLoginActivity();

        // Copies the current city's id, as a string, into the static DeviceInfo2.cityId.
        DeviceInfo2.cityId = String.valueOf(CityRepository.getInstance(this).getCurrentCity().getId());

        //性能埋点：记录广告页启动时间
        Metrics.getInstance().mark("splash_create");
        splashShown = true;

    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15815519)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15815519);
            return;
        }

        super.onAttachedToWindow();
        OptionsVM optionsVM = new OptionsVM(getApplication());
        // The first-show flag is reset before reporting, so the recommendation setting (1 enabled,
        // 0 disabled) is reported once. It carries the user id when logged in and null otherwise.
        if (NotifySettings.getInstance(getApplication()).isPersonalCommendFirstShow()) {
            NotifySettings.getInstance(getApplication()).resetPersonalCommendFirstShow();
            optionsVM.reportSources("individuationCommend", NotifySettings.getInstance(getApplication()).isPersonalCommendEnabled() ? 1 : 0, accountService.isLoggedIn() ? Long.valueOf(accountService.getUserId()) : null);
        }
        // Each privacy emission first reruns the guarded start-up step. When a jump ad should show
        // or skip-once is enabled, it loads an ad with argument 1000. Otherwise it saves state
        // 4608 and emits EMPTY_RESULT directly.
        privacySubscription = PrivacyObservables.createPrivacyObservable(this, getSupportFragmentManager())
        .doOnNext(s -> runInitSplash(this))
        .flatMap(hasPrivacy -> {
            if (JumpAdHelper.shouldShowJumpAd() || JumpAdHelper.isSkipOnceEnabled()) {
                return FullScreenAdManager.getInstance(this).loadAd(1000);
            } else {
                JumpAdHelper.saveJumpAdState(4608);
                return Observable.just(FullScreenAdManager.EMPTY_RESULT);
            }
        })
        .first()// 只处理第一个结果
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<FullScreenAdManager.AdResult>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Also reached when the stream completes with no item, since RxJava's first() then
                // signals an error, so every failure path still leaves for the main screen.
                WelcomeNavigator.navigateToMain(Welcome.this);
            }

            @Override
            public void onNext(FullScreenAdManager.AdResult adResult) {
                // The ad conditions are read again at delivery, so a loaded ad is shown only if
                // one of them still holds. EMPTY_RESULT is matched by identity.
                if (adResult == FullScreenAdManager.EMPTY_RESULT ||
                    (!JumpAdHelper.shouldShowJumpAd() && !JumpAdHelper.isSkipOnceEnabled())) {
                    WelcomeNavigator.navigateToMain(Welcome.this);
                } else {
                    showAd(adResult);
                }
            }
        });

        // 预加载lottie动画
        LottieHelper.getInstance().preloadAnimations(getApplicationContext());
        // 初始化文案
        MovieCopyWriterInitManager.init(this.getApplication());

    }

    @Override
    public final void onOtherResult(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{resultCode, data}, this, changeQuickRedirect, 598434)) {
            PatchProxy.accessDispatch(new Object[]{resultCode, data}, this, changeQuickRedirect, 598434);
            return;
        }
        // Unlike the other exits, this opens MovieMainActivity directly rather than through
        // WelcomeNavigator, then finishes the splash.
        final Intent intent = new Intent(getApplicationContext(), MovieMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, 2392430)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, 2392430);
        }
        // Returning true for Back consumes it, so Back cannot close the splash; other keys go to
        // the superclass.
        return (keyCode == KeyEvent.KEYCODE_BACK) || super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the launch-page interruption timing and pauses the launch-to-main timing, then leaves
     * for the main screen.
     */
    @Override
    public final void finishAd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6529912)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6529912);
            return;
        }
        //wa：记录启动页结束
        LaunchPageRate.INSTANCE.markInterruptEnd();
        LauncherWaToMmaRate.INSTANCE.markPause();

        WelcomeNavigator.navigateToMain(Welcome.this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6722543)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6722543);
            return;
        }
        super.onResume();
        //性能埋点：记录广告页启动结束时间
        Metrics.getInstance().mark("splash_resume");
    }

    @Override
    public void onDestroy() {
        // This method has no PatchProxy guard, so the unsubscribe always runs and no navigation is
        // delivered to a destroyed activity. The field is null when onAttachedToWindow never ran.
        if (privacySubscription != null) {
            privacySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Static bridge for the privacy stream's doOnNext lambda; after the first complete run it does
     * nothing because of splashShown.
     */
    public static void runInitSplash(Welcome self) {
        self.onActionButtonClick();
    }

    /**
     * 启动其他其他界面时会进入onActivityResult这个方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6322212)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6322212);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1701 leads on to the main screen; other codes are left to the
        // superclass handling above.
        if (requestCode == 1701) {
            WelcomeNavigator.navigateToMain(Welcome.this);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean travels to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2717959)) {
            PatchProxy.accessDispatch(new Object[]{hasFocus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2717959);
            return;
        }
            /* 倍速链统计 */
        if (hasFocus) {
            // Only gaining focus marks and reports the window_focus metric; losing focus does
            // nothing.
            Metrics.getInstance().mark("window_focus").report();
        }
    }

    /**
     * 欢迎页的页面标识
     */
    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14749183)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14749183);
        }
        return "c_movie_g4yod511";
    }

    /**
     * 取出启动页的用于提示用户的图片
     */
    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1365513)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1365513);
            return;
        }

        splashHelper = new ChannelLogoProvider(getApplicationContext());
        // 渠道标识
        int resId = splashHelper.getLogoResId();
        // A resource id of 0 or less means no channel logo, and the view is left untouched.
        if (resId > 0) {
            ImageView view = (ImageView) findViewById(R.id.shoufa_logo);
            view.setImageResource(resId);
        }
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 12708303)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 12708303);
            return;
        }
        ScreenShotDeepLinkHandler.handleScreenShotLink(this, intent);
    }

    private void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14136303)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14136303);
            return;
        }
        //如果不是正式版  且mockUrl不为空,注册mock接口
        if (null == getIntent() || TextUtils.isEmpty(getIntent().getStringExtra("mockUrl"))) {
            return;
        }

        String mockUrl = getIntent().getStringExtra("mockUrl");
        if (MovieUtils.isUnPublishedVersion()) {//测试版为true
            NetworkMockHelper.registerMockUrl(mockUrl);
        }
    }

}
