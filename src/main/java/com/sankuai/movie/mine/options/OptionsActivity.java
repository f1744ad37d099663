package com.sankuai.movie.mine.options;

import android.content.ActivityNotFoundException;
import android.content.Context;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.rest.model.actor.AssistPushStatus;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.options.GetUserPushOptionRequest;
import com.meituan.movie.model.datarequest.options.SetPushOptionRequest;
import com.meituan.movie.model.datarequest.options.bean.UserPushConfig;
import com.meituan.movie.model.datarequest.update.bean.VersionInfo;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.CacheUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.FreePasswordHolder;
import com.sankuai.common.views.WalletPayView;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.community.FeedStatusCache;
import com.sankuai.movie.eventbus.events.login.LogoutEvent;
import com.sankuai.movie.notify.NotifySettings;
import com.sankuai.movie.serviceimpl.PushOptionService;
import com.sankuai.movie.setting.diagnostic.DiagnosticActivity;
import com.sankuai.movie.update.AppUpdater;
import com.sankuai.movie.welcome.SplashCache;
import com.sankuai.movie.welcome.FullScreenAdManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action0;
import rx.functions.Action1;

public class OptionsActivity extends DrareVelBaseActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button logoutButton;
    private TextView marketGradeView;
    private CheckBox assistPushSwitch;
    private LinearLayout accountLayout;
    private LinearLayout praiseLayout;
    private LinearLayout dynamicLayout;
    private LinearLayout officalLayout;
    private LinearLayout assistPushLayout;
    private View accountDivider;

    private TextView checkUpdateView;
    private boolean cacheCleaning;

    private NotifySettings pushSettings;
    private PushOptionService pushOptionService;

    private AppUpdater updateManager;
    private SharedPreferences statusPreferences;

    private FreePasswordHolder walletPayConfig;

    private WalletPayView walletPayView;

    private View payDivider;
    private String gmsUpdateActivityName;

    private static void initJoinPoints() {
        Factory factory = new Factory("OptionsActivity.java", OptionsActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.mine.options.OptionsActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 133);
    }

    private final class CleanCacheThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CleanCacheThread() {
            if (PatchProxy.isSupport(new Object[]{OptionsActivity.this}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{OptionsActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{OptionsActivity.this}, this, changeQuickRedirect, false, "", new Class[]{OptionsActivity.class}, Void.TYPE);
            }
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                return;
            }
            CacheUtils.clear(OptionsActivity.this);
            OptionsActivity.this.cacheCleaning = false;
            FeedStatusCache.getInstance(OptionsActivity.this).clearAll();
            new SplashCache(OptionsActivity.this.getApplicationContext()).clear();
            FullScreenAdManager.clearShowRecords();
        }
    }

    public OptionsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.gmsUpdateActivityName = "com.google.android.finsky.activities.GmsCoreUpdateActivity";
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    /** Fetches the user's push options from the server and stores them locally. */
    public static void loadPushConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
            return;
        }
        new MovieAsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj) {
                applyConfig((UserPushConfig) obj);
            }

            @Override
            public final Object loadData() throws Exception {
                return requestConfig();
            }

            private UserPushConfig requestConfig() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], UserPushConfig.class)) {
                    return (UserPushConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], UserPushConfig.class);
                }
                return new GetUserPushOptionRequest().execute(Request.Origin.NET);
            }

            private void applyConfig(UserPushConfig config) {
                if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{UserPushConfig.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, "", new Class[]{UserPushConfig.class}, Void.TYPE);
                    return;
                }
                super.onSuccess(config);
                if (config.getId() > -1L) {
                    NotifySettings.getInstance(MovieApplication.getInstance()).setOfficialNotifyEnabled(config.isSystemSwitch());
                    NotifySettings.getInstance(MovieApplication.getInstance()).setApproveNotifyEnabled(config.isLikeSwitch());
                    NotifySettings.getInstance(MovieApplication.getInstance()).setDynamicNotifyEnabled(config.isTopicSwitch());
                }
            }
        }.execute(new Void[0]);
    }

    public static final void onCreateBody(OptionsActivity optionsActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{optionsActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{OptionsActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{optionsActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "", new Class[]{OptionsActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        optionsActivity.superOnCreate(bundle);
        optionsActivity.setContentView(R.layout.activity_options);
        optionsActivity.findViews();
        optionsActivity.getSupportActionBar().setTitle(R.string.text_options_title);
        optionsActivity.walletPayConfig = FreePasswordHolder.getInstance();
        optionsActivity.pushOptionService = new PushOptionService(optionsActivity);
        optionsActivity.statusPreferences = optionsActivity.getSharedPreferences("status", Context.MODE_PRIVATE);
        optionsActivity.pushSettings = NotifySettings.getInstance(optionsActivity.getApplicationContext());
        // These channels do not offer the in-app update check
        if ("samsung".equals(DeviceInfo2.channel) || "market".equals(DeviceInfo2.channel)) {
            optionsActivity.findViewById(R.id.check).setVisibility(View.GONE);
        }
        optionsActivity.marketGradeView.setVisibility(optionsActivity.hasMarketApp() ? View.VISIBLE : View.GONE);
        optionsActivity.updateManager = new AppUpdater(optionsActivity);
        optionsActivity.checkUpdateView.setVisibility(optionsActivity.updateManager.isUpdateAvailable() ? View.VISIBLE : View.GONE);
        optionsActivity.setupAutoPlaySwitch();
        optionsActivity.setupPushSwitches();
        optionsActivity.bindAssistPushState();
        optionsActivity.initWalletPay();
        optionsActivity.bindClickListeners();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            Object[] state = {this, bundle, joinPoint};
            aspect.aroundOnCreate(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void bindAssistPushState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        RxUtils.subscribe(this.pushOptionService.getAssistPushStatus(), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                applyStatus((AssistPushStatus) obj);
            }

            private void applyStatus(AssistPushStatus assistPushStatus) {
                if (PatchProxy.isSupport(new Object[]{assistPushStatus}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{AssistPushStatus.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{assistPushStatus}, this, changeQuickRedirect, false, "", new Class[]{AssistPushStatus.class}, Void.TYPE);
                    return;
                }
                OptionsActivity.this.assistPushSwitch.setChecked(assistPushStatus.status);
            }
        }, this);
        this.assistPushSwitch.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                } else {
                    OptionsActivity.this.updateAssistPushStatus();
                }
            }
        });
    }

    private void updateAssistPushStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        RxUtils.subscribe(this.pushOptionService.setAssistPushStatus(this.assistPushSwitch.isChecked() ? 1 : 0), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                applyStatus((AssistPushStatus) obj);
            }

            private void applyStatus(AssistPushStatus assistPushStatus) {
                if (PatchProxy.isSupport(new Object[]{assistPushStatus}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{AssistPushStatus.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{assistPushStatus}, this, changeQuickRedirect, false, "", new Class[]{AssistPushStatus.class}, Void.TYPE);
                    return;
                }
                OptionsActivity.this.assistPushSwitch.setChecked(assistPushStatus.status);
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                handleError((Throwable) obj);
            }

            private void handleError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    // Revert the switch when the request fails
                    OptionsActivity.this.assistPushSwitch.setChecked(!OptionsActivity.this.assistPushSwitch.isChecked());
                }
            }
        }, new Action0() {
            @Override
            public final void call() {
            }
        }, this);
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.marketGradeView = (TextView) findViewById(R.id.marketgrade);
        this.logoutButton = (Button) findViewById(R.id.btnUserLogout);
        this.checkUpdateView = (TextView) findViewById(R.id.tvCheck);
        this.assistPushSwitch = (CheckBox) findViewById(R.id.assist_push_switch);
        this.accountLayout = (LinearLayout) findViewById(R.id.ll_account);
        this.praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        this.dynamicLayout = (LinearLayout) findViewById(R.id.ll_dynamic);
        this.officalLayout = (LinearLayout) findViewById(R.id.ll_offical);
        this.assistPushLayout = (LinearLayout) findViewById(R.id.ll_assist_push);
        this.accountDivider = findViewById(R.id.account_divider);
        this.walletPayView = (WalletPayView) findViewById(R.id.free_password_layout);
        this.payDivider = findViewById(R.id.pay_divider);
    }

    private void initWalletPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.walletPayView.setVisibility(View.GONE);
        this.payDivider.setVisibility(View.GONE);
        if (this.walletPayConfig.isFreePasswordShown()) {
            this.walletPayView.setVisibility(View.VISIBLE);
            this.walletPayView.setTitleColor(getResources().getColor(R.color.hex_666666));
            this.payDivider.setVisibility(View.VISIBLE);
            this.walletPayView.setTitle(this.walletPayConfig.getFreePasswordTitle());
            this.walletPayView.setOnClickListener(this);
        }
    }

    /** True if an app store other than the Google Play services updater can open the app page. */
    private boolean hasMarketApp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=com.sankuai.movie"));
        List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(intent, 65536);
        if (CollectionUtils2.isEmpty(queryIntentActivities) || (queryIntentActivities.size() == 1 && queryIntentActivities.get(0).activityInfo.name.equals("com.google.android.finsky.activities.GmsCoreUpdateActivity"))) {
            return false;
        }
        return true;
    }

    private void setupAutoPlaySwitch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        CheckBox checkBox = (CheckBox) findViewById(R.id.autoplay_switch);
        checkBox.setChecked(AppPreferences.getInstance().isVideoAutoPlay());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                AppPreferences.getInstance().setVideoAutoPlay(z);
            }
        });
    }

    private void setupPushSwitches() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        CheckBox checkBox = (CheckBox) findViewById(R.id.praise_switch);
        checkBox.setChecked(this.pushSettings.isApproveNotifyEnabled());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                OptionsActivity.this.pushSettings.setApproveNotifyEnabled(z);
                OptionsActivity.this.syncPushOptions();
            }
        });
        CheckBox checkBox2 = (CheckBox) findViewById(R.id.dynamic_switch);
        checkBox2.setChecked(this.pushSettings.isDynamicNotifyEnabled());
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                OptionsActivity.this.pushSettings.setDynamicNotifyEnabled(z);
                OptionsActivity.this.syncPushOptions();
            }
        });
        CheckBox checkBox3 = (CheckBox) findViewById(R.id.offical_switch);
        checkBox3.setChecked(this.pushSettings.isOfficialNotifyEnabled());
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PatchProxy.isSupport(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{compoundButton, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                Analyse.sendEvent("", new Object[0]);
                OptionsActivity.this.pushSettings.setOfficialNotifyEnabled(z);
                OptionsActivity.this.syncPushOptions();
            }
        });
    }

    public final void syncPushOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            new MovieAsyncTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Object loadData() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.class);
                    }
                    return new SetPushOptionRequest(OptionsActivity.this.pushSettings.isApproveNotifyEnabled(), OptionsActivity.this.pushSettings.isDynamicNotifyEnabled(), OptionsActivity.this.pushSettings.isOfficialNotifyEnabled()).execute(Request.Origin.NET);
                }

                @Override
                public final void onSuccess(Object obj) {
                    onSuccessResult((Boolean) obj);
                }

                @Override
                public final void onPostExecute(Object obj) {
                    onPostResult((Boolean) obj);
                }

                private void onSuccessResult(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder("onShareSuccess ").append(bool);
                    super.onSuccess(bool);
                }

                private void onPostResult(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    new StringBuilder("onPostExecute ").append(bool);
                    super.onPostExecute(bool);
                }

                @Override
                public final void onFailure(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "", new Class[]{Exception.class}, Void.TYPE);
                        return;
                    }
                    super.onFailure(exc);
                    OptionsActivity.this.syncPushOptions();
                }
            }.execute(new Void[0]);
        }
    }

    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        findViewById(R.id.clean_cache).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.marketgrade).setOnClickListener(this);
        findViewById(R.id.imageSetting).setOnClickListener(this);
        findViewById(R.id.check).setOnClickListener(this);
        findViewById(R.id.tvSurvey).setOnClickListener(this);
        findViewById(R.id.ll_account).setOnClickListener(this);
        findViewById(R.id.txt_diagnostic).setOnClickListener(this);
        this.logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.free_password_layout:
                if (this.accountService.isLoggedIn()) {
                    Intent walletIntent = MovieIntents.resolveIntent(this.walletPayConfig.getFreePasswordUrl());
                    walletIntent.setPackage(getPackageName());
                    MovieIntents.startIntentWithCallback(this, walletIntent, null);
                    return;
                }
                startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
                return;
            case R.id.about:
                Analyse.sendEvent("");
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                return;
            case R.id.btnUserLogout:
                Analyse.sendEvent("");
                EventBus.getDefault().post(new LogoutEvent());
                this.logoutButton.setVisibility(View.GONE);
                UserCenter.getInstance(getApplicationContext()).positiveLogout();
                finish();
                return;
            case R.id.check:
                checkForUpdate();
                return;
            case R.id.clean_cache:
                Analyse.sendEvent("");
                if (!this.cacheCleaning) {
                    MovieUtils.showDrarevelDialog(this, R.string.tip_clean_cache_title, R.string.tip_clean_cache_message, 0, R.string.button_clean, R.string.button_cancel, new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
                                return;
                            }
                            OptionsActivity.this.cacheCleaning = true;
                            new CleanCacheThread().start();
                            ToastUtils.show(OptionsActivity.this.getApplicationContext(), R.string.toast_clear_successfully);
                        }
                    }, null).show();
                    return;
                }
                return;
            case R.id.imageSetting:
                startActivity(new Intent(getApplicationContext(), ImageSettingActivity.class));
                return;
            case R.id.marketgrade:
                Analyse.sendEvent("");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.sankuai.movie"));
                try {
                    startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    return;
                }
            case R.id.tvSurvey:
                Analyse.sendEvent("");
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("examplemovie://www.movie.example/web?url=https://survey.movie.example/survey/49239")));
                return;
            case R.id.txt_diagnostic:
                startActivity(new Intent(getApplicationContext(), DiagnosticActivity.class));
                return;
            case R.id.ll_account:
                Analyse.sendEvent("");
                startActivity(new Intent(getApplicationContext(), AccountSafeActivity.class));
                return;
            default:
                return;
        }
    }

    private void checkForUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (!MovieUtils.isNetworkAvailable()) {
            ToastUtils.show(this, getResources().getString(R.string.network_not_available));
        } else {
            showProgress(getString(R.string.update_progress));
            this.updateManager.checkUpdate(new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                    handleVersion((VersionInfo) obj);
                }

                private void handleVersion(VersionInfo versionInfo) {
                    if (PatchProxy.isSupport(new Object[]{versionInfo}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{VersionInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{versionInfo}, this, changeQuickRedirect, false, "", new Class[]{VersionInfo.class}, Void.TYPE);
                        return;
                    }
                    OptionsActivity.this.dismissProgressDialog();
                    if (versionInfo == null || !versionInfo.isUpdated()) {
                        ToastUtils.show(OptionsActivity.this, R.string.current_version_is_lastest);
                    } else {
                        OptionsActivity.this.updateManager.showUpdateDialog(versionInfo);
                    }
                }
            });
        }
    }

    public final String getPageTag() {
        return "";
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (this.accountService.isLoggedIn()) {
            this.logoutButton.setVisibility(View.VISIBLE);
            this.accountLayout.setVisibility(View.VISIBLE);
            this.accountDivider.setVisibility(View.VISIBLE);
            this.praiseLayout.setVisibility(View.VISIBLE);
            this.dynamicLayout.setVisibility(View.VISIBLE);
            this.officalLayout.setVisibility(View.VISIBLE);
            this.assistPushLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.logoutButton.setVisibility(View.INVISIBLE);
        this.accountLayout.setVisibility(View.GONE);
        this.accountDivider.setVisibility(View.GONE);
        this.praiseLayout.setVisibility(View.GONE);
        this.dynamicLayout.setVisibility(View.GONE);
        this.officalLayout.setVisibility(View.GONE);
        this.assistPushLayout.setVisibility(View.GONE);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
