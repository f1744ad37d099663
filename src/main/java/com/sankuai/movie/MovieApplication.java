/*
 * Application entry point that installs process-wide hooks and then registers and runs the startup
 * tasks. attachBaseContext runs first: it stores the singleton, installs instrumentation and
 * handler hooks, and initializes the native library loader. onCreate records launch timing, marks
 * privacy as accepted, registers the init tasks, runs them and sets the initialized flag.
 * checkPermission changes two answers: write external storage is granted from API 29 up, and in
 * one device case wifi state is refused to chromium callers.
 */
package com.sankuai.movie;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.context.AppContextHolder;
import com.meituan.android.soloader.SoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.drama.horn.HornInitializer;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.movie.crashguard.HandlerCallbackHook;
import com.sankuai.movie.utils.BrandChecker;
import com.sankuai.movie.knb2.KnbInitializer;
import com.sankuai.movie.luacher.AppInitManager;
import com.sankuai.movie.luacher.InitTaskFactory;
import com.sankuai.movie.luacher.sdks.AccountSdkInit;
import com.sankuai.movie.luacher.sdks.AnalyzerInit;
import com.sankuai.movie.luacher.sdks.BabelInit;
import com.sankuai.movie.luacher.sdks.BadgeEngineInit;
import com.sankuai.movie.luacher.sdks.BaseConfigInit;
import com.sankuai.movie.luacher.sdks.BusinessReceiverInit;
import com.sankuai.movie.luacher.sdks.CashierInit;
import com.sankuai.movie.luacher.sdks.CipStorageInit;
import com.sankuai.movie.luacher.sdks.CityInit;
import com.sankuai.movie.luacher.sdks.ClipboardUtilsInit;
import com.sankuai.movie.luacher.sdks.CodeLogInit;
import com.sankuai.movie.luacher.sdks.CrashReporterInit;
import com.sankuai.movie.luacher.sdks.ErrorInit;
import com.sankuai.movie.luacher.sdks.FFPInit;
import com.sankuai.movie.luacher.sdks.FeedbackInit;
import com.sankuai.movie.luacher.sdks.JarvisInit;
import com.sankuai.movie.luacher.sdks.JsBridgeInit;
import com.sankuai.movie.luacher.sdks.LifecycleCallbacksInit;
import com.sankuai.movie.luacher.sdks.LiveNotificationInit;
import com.sankuai.movie.luacher.sdks.LocateInit;
import com.sankuai.movie.luacher.sdks.LoganInit;
import com.sankuai.movie.luacher.sdks.MetricXInit;
import com.sankuai.movie.luacher.sdks.MetricsInit;
import com.sankuai.movie.luacher.sdks.MetricsReportInit;
import com.sankuai.movie.luacher.sdks.MovieReleaseAlarmInit;
import com.sankuai.movie.luacher.sdks.MovieRouterInit;
import com.sankuai.movie.luacher.sdks.MtGuardInit;
import com.sankuai.movie.luacher.sdks.MtMapInit;
import com.sankuai.movie.luacher.sdks.MtServiceLoaderInit;
import com.sankuai.movie.luacher.sdks.NvSdkInit;
import com.sankuai.movie.luacher.sdks.OaidInit;
import com.sankuai.movie.luacher.sdks.OneIdInit;
import com.sankuai.movie.luacher.sdks.PrivacyInit;
import com.sankuai.movie.luacher.sdks.PushInitializer;
import com.sankuai.movie.luacher.sdks.RobustInitializer;
import com.sankuai.movie.luacher.sdks.RxJavaInitializer;
import com.sankuai.movie.luacher.sdks.ShowInfoInitializer;
import com.sankuai.movie.luacher.sdks.SkyeyeInitializer;
import com.sankuai.movie.luacher.sdks.SnifferInitializer;
import com.sankuai.movie.luacher.sdks.SntpInitializer;
import com.sankuai.movie.luacher.sdks.TradeSdkInit;
import com.sankuai.movie.luacher.sdks.UuidInit;
import com.sankuai.movie.luacher.sdks.VideoPlayerInit;
import com.sankuai.movie.luacher.sdks.WeiboShareInit;
import com.sankuai.movie.luacher.sdks.YodaNetEnvInit;
import com.sankuai.movie.luacher.sdks.mrn.LightSdkInit;
import com.sankuai.movie.luacher.sdks.mrn.config.MRNSdkInit;
import com.sankuai.movie.metrics.LaunchPageRate;
import com.sankuai.movie.metrics.LauncherAppToWaRate;
import com.sankuai.movie.permission.PermissionTipsInstrumentation;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import java.util.Objects;

public class MovieApplication extends MultiDexApplication {
    /**
     * Set in attachBaseContext. Until then, getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    public static MovieApplication instance;
    /**
     * volatile, so threads other than the one running onCreate see the write made at its end.
     */
    private static volatile boolean initialized;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in attachBaseContext and marked as privacy-accepted in onCreate; it stays null if
     * hook setup failed before it was assigned.
     */
    public PrivacyInstrumentation mtInstrumentation;

    static {
        // Forces these classes to load and initialize together with this class, on the thread that
        // loads the application. A ClassNotFoundException from any one of them skips the ones
        // after it.
        try {
            Class.forName("android.os.AsyncTask");
            Class.forName("androidx.loader.content.ModernAsyncTask");
            Class.forName("com.meituan.android.time.SntpClock");
        } catch (ClassNotFoundException ignored) {
        }
    }

    public static Context getAppContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7160032) ? (Context) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7160032) : instance.getApplicationContext();
    }

    public static MovieApplication getInstance() {
        return instance;
    }

    /**
     * True once onCreate has registered and run the init tasks.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    @Override
    public void attachBaseContext(Context context) {
        // Runs before super.attachBaseContext, so the holder has the application object before
        // anything else in this method.
        AppContextHolder.init(this);
        super.attachBaseContext(context);
        instance = this;
        ActivityLifecycleTracker.getInstance(this);
        // Any Throwable from hook setup is only printed and startup continues, so the app runs
        // without whichever hooks came after the failure.
        try {
            ArbiterHook.injectInstrumentationHook(this);
            this.mtInstrumentation = new PrivacyInstrumentation(this);
            ArbiterHook.addMTInstrumentation(this.mtInstrumentation);
            ArbiterHook.addMTInstrumentation(new PermissionTipsInstrumentation());
            HandlerCallbackHook.install(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Outside the try, so native library loading is set up even if the hooks failed.
        SoLoader.init(context, false);
    }

    @Override
    public void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 314763)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 314763);
            return;
        }
        super.onCreate();
        // The launch marks are taken right after super.onCreate, before any init task is
        // registered or run.
        LaunchPageRate.INSTANCE.markLaunchStart();
        LauncherAppToWaRate.INSTANCE.markStart();
        // mtInstrumentation is assigned in attachBaseContext, which the framework calls before
        // onCreate. It stays null if the hook setup there threw first.
        if (this.mtInstrumentation != null) {
            this.mtInstrumentation.markPrivacyAccepted();
        }
        // All tasks are registered before either init call below. Each task goes either to every
        // process or only to the main process, depending on which add method is used.
        AppInitManager appInitManager = new AppInitManager(new InitTaskFactory(this));
        appInitManager.addToAllProcesses(new BaseConfigInit());
        appInitManager.addToAllProcesses(new JarvisInit());
        appInitManager.addToAllProcesses(new HornInitializer());
        appInitManager.addToAllProcesses(new RxJavaInitializer());
        appInitManager.addToAllProcesses(new CipStorageInit());
        appInitManager.addToAllProcesses(new UuidInit());
        appInitManager.addToAllProcesses(new ErrorInit());
        appInitManager.addToAllProcesses(new FeedbackInit());
        appInitManager.addToAllProcesses(new MtServiceLoaderInit());
        appInitManager.addToMainProcess(new NvSdkInit());
        appInitManager.addToMainProcess(new OneIdInit());
        appInitManager.addToAllProcesses(new MetricXInit());
        appInitManager.addToAllProcesses(new SnifferInitializer());
        appInitManager.addToAllProcesses(new SkyeyeInitializer());
        appInitManager.addToAllProcesses(new BabelInit());
        appInitManager.addToAllProcesses(new LoganInit());
        appInitManager.addToAllProcesses(new CrashReporterInit());
        appInitManager.addToAllProcesses(new MetricsInit());
        appInitManager.addToAllProcesses(new MetricsReportInit());
        appInitManager.addToAllProcesses(new SntpInitializer());
        appInitManager.addToAllProcesses(new MtGuardInit());
        appInitManager.addToAllProcesses(new LifecycleCallbacksInit());
        appInitManager.addToAllProcesses(new OaidInit());
        appInitManager.addToMainProcess(new CityInit());
        appInitManager.addToMainProcess(new MovieReleaseAlarmInit());
        appInitManager.addToAllProcesses(new AnalyzerInit());
        appInitManager.addToMainProcess(new KnbInitializer());
        appInitManager.addToMainProcess(new JsBridgeInit());
        appInitManager.addToMainProcess(new RobustInitializer());
        appInitManager.addToMainProcess(new AccountSdkInit());
        appInitManager.addToMainProcess(new CashierInit());
        appInitManager.addToAllProcesses(new PushInitializer());
        appInitManager.addToMainProcess(new MRNSdkInit());
        appInitManager.addToMainProcess(new BusinessReceiverInit());
        appInitManager.addToMainProcess(new TradeSdkInit());
        appInitManager.addToMainProcess(new CodeLogInit());
        appInitManager.addToAllProcesses(new YodaNetEnvInit());
        appInitManager.addToMainProcess(new MovieRouterInit());
        appInitManager.addToMainProcess(new VideoPlayerInit());
        appInitManager.addToMainProcess(new LightSdkInit());
        appInitManager.addToMainProcess(new LocateInit());
        appInitManager.addToMainProcess(new MtMapInit());
        appInitManager.addToMainProcess(new WeiboShareInit());
        appInitManager.addToMainProcess(new PrivacyInit());
        appInitManager.addToMainProcess(new BadgeEngineInit());
        appInitManager.addToMainProcess(new ShowInfoInitializer());
        appInitManager.addToMainProcess(new FFPInit());
        appInitManager.addToMainProcess(new ClipboardUtilsInit());
        appInitManager.addToMainProcess(new LiveNotificationInit());
        // initAsync is called first and initSync second. initialized is set only after initSync
        // returns, so isInitialized stays false throughout both calls.
        appInitManager.initAsync(this);
        appInitManager.initSync(this);
        initialized = true;
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        Object[] objArr = {permission, Integer.valueOf(pid), Integer.valueOf(uid)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10238519)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10238519)).intValue();
        }
        try {
            // From API 29 up, WRITE_EXTERNAL_STORAGE is answered as granted (0) for every pid and
            // uid without asking the system.
            if (Build.VERSION.SDK_INT >= 29 && "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                return 0;
            }
            // Applies only when BrandChecker.isHarmonyOs is true, at exactly API 29, and only to
            // ACCESS_WIFI_STATE.
            if (BrandChecker.isHarmonyOs() && Build.VERSION.SDK_INT == 29 && Objects.equals(permission, "android.permission.ACCESS_WIFI_STATE")) {
                // Starts true and turns false only when none of the three scenes has the location
                // permission; one granted scene is enough to keep it true.
                boolean anyLocationGranted = true;
                if (!PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location") && !PrivacySceneManager.INSTANCE.isPermissionGranted("scene_search_integrated", "permission_location") && !PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location")) {
                    anyLocationGranted = false;
                }
                // Without a location grant, deny the wifi state to calls coming from chromium
                if (!anyLocationGranted) {
                    // Scans the current stack. Any frame whose class name contains "chromium"
                    // makes the answer -1 (denied); if none matches, the system's answer is
                    // returned.
                    for (StackTraceElement stackTraceElement : new Throwable().getStackTrace()) {
                        if (!(stackTraceElement == null || stackTraceElement.getClassName() == null || !stackTraceElement.getClassName().contains("chromium"))) {
                            return -1;
                        }
                    }
                }
            }
            return super.checkPermission(permission, pid, uid);
        } catch (Exception e) {
            e.printStackTrace();
            DrarevelCodeLog.e(this, CodeLogScene.Movie.DEFAULT, "ApplicationCheckPermission", e);
            return -1;
        }
    }
}
