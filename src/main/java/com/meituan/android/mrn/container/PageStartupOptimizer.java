/*
 * Prefetches a page's bundle before the page asks for it, and, depending on configuration, also an
 * MRN instance and its initProps, then hands these to the page. startPrefetch runs its checks
 * once, guarded by the started flag, and submits work to the executor; the bundle load is started
 * by startBundleLoad with fetchCallback as its listener. FetchCallback stores the latest bundle
 * result or error until the page calls takeBundleLoader, which attaches the page's listener and
 * replays a finished result on the main thread; while no page is attached, a successful fetch
 * triggers the initProps and instance prefetch. PreFetchInstanceListener buffers engine and
 * context events in the same way until takeInstanceLoader attaches a listener, and it pairs an
 * engine retain with a release. Each take method clears its field in both branches, so a second
 * call returns null.
 */
package com.meituan.android.mrn.container;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.utils.CommonUtils;
import com.meituan.android.mrn.utils.HandlerUtils;

import java.util.concurrent.ExecutorService;

/**
 * Prefetches the bundle, the MRN instance and initProps of a page before the page starts,
 * and hands them over to the page once it asks for them.
 */
public final class PageStartupOptimizer {

    /**
     * Passed to the bundle loader, the bundle manager and the instance loader.
     */
    public Context context;
    /**
     * Runs the startup task and the initProps prefetch task off the calling thread.
     */
    public ExecutorService executor;
    /**
     * Set at the start of startPrefetch; volatile, so a second call from another thread sees it
     * and returns early.
     */
    public volatile boolean started = false;

    /**
     * Hint given to startPrefetch, later checked by preFetchPolicy.isSupportedActivity before an
     * instance prefetch.
     */
    public String bundleHint = null;
    /**
     * Decides, together with isOptimizationEnabled, whether forwardBundle starts an instance
     * prefetch.
     */
    public com.meituan.android.mrn.startup.PreFetchPolicy preFetchPolicy;
    /**
     * When false, prepareInitProps returns at once and no initProps are prefetched.
     */
    public boolean msiPreFetch;
    /**
     * Parsed page route; startPrefetch replaces it when a different uri arrives, and every
     * bundle-name comparison reads it.
     */
    public com.meituan.android.mrn.router.MRNRouterParams routeInfo;
    /**
     * Created once in the constructor and passed to the instance loader built in
     * prefetchMRNInstance.
     */
    public final PreFetchInstanceListener instanceListener; // 预转移实例到正式页面
    public final FetchCallback fetchCallback; // 预转移 Bundle 到正式页面

    /**
     * Set by startBundleLoad and cleared by takeBundleLoader in either branch, so it is handed out
     * at most once.
     */
    public volatile BundleLoader bundleLoader; // 预拉取 Bundle
    /**
     * Set by prefetchMRNInstance; takeInstanceLoader clears it whether or not the names match.
     */
    public volatile MRNInstanceLoader instance; // 预加载实例

    /**
     * Stays null unless prepareInitProps passes all its checks, so getInitProps can return null.
     */
    public com.meituan.android.mrn.initprops.InitPropsPrefetcher initProps; // 预拉取initProps

    /**
     * Only builds the listeners and parses the uri; nothing loads until startPrefetch is called.
     */
    public PageStartupOptimizer(Uri uri, ExecutorService executor, com.meituan.android.mrn.startup.PreFetchPolicy preFetchPolicy, Context context, boolean msiPreFetch) {
        this.instanceListener = new PreFetchInstanceListener();
        this.fetchCallback = new FetchCallback();
        this.routeInfo = new com.meituan.android.mrn.router.MRNRouterParams(uri);
        this.msiPreFetch = msiPreFetch;
        this.executor = executor;
        this.context = context;
        this.preFetchPolicy = preFetchPolicy;
    }

    /**
     * start bundle load async
     */
    private void startBundleLoad(Context context) {
        this.bundleLoader = BundleLoader.create(routeInfo, context, fetchCallback);
        if (this.bundleLoader == null) return;
        // Debug info from the route is applied only when the debug kit is enabled and a route
        // exists.
        if (com.meituan.android.mrn.debug.DebugKitConfig.getDebugEnabled() && this.routeInfo != null) {
            com.meituan.android.mrn.engine.EngineHelper.applyDebugInfo(context, this.routeInfo.getDebugInfo());
        }
        // A missing route counts as no forced update.
        boolean forceUpdate = this.routeInfo == null ? false : this.routeInfo.isForceUpdate();
        this.bundleLoader.startLoad(forceUpdate, true);
    }

    /**
     * Stands in for the page as the instance loader's listener, storing engine and context events
     * until a page listener is attached, then forwarding them.
     */
    static final class PreFetchInstanceListener extends MRNInstanceLoader.InstanceLoadListener {
        public com.meituan.android.mrn.engine.MRNEngine engine;
        /**
         * Once set, every later event is forwarded to it instead of being stored.
         */
        public volatile MRNInstanceLoader.InstanceLoadListener attachedListener;
        /**
         * Read by preloadBundle; prefetchMRNInstance sets it right after building the loader and
         * before start.
         */
        public MRNBundle bundle;
        public volatile ContextConfigHolder contextConfig;
        public volatile EngineConfigHolder engineConfig;
        public volatile ContextHolder contextHolder;
        /**
         * Records a markReady call that came before the engine, so onEngineReady releases the
         * engine it has just retained.
         */
        public volatile boolean startRequested;

        private PreFetchInstanceListener() {
            this.engine = null;
            this.attachedListener = null;
            this.bundle = null;
            this.contextConfig = null;
            this.engineConfig = null;
            this.contextHolder = null;
            this.startRequested = false;
        }

        /**
         * init mrnBundle
         */
        public final void setBundle(MRNBundle bundle) {
            this.bundle = bundle;
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "PreFetchInstanceListener$init mrnBundle is null: " + (bundle == null));
        }

        /**
         * Synchronized with the event handlers, so each event either was stored before this point
         * and is replayed here, or sees attachedListener and is forwarded; none falls in between.
         */
        public final synchronized void attachListener(MRNInstanceLoader.InstanceLoadListener listener) {
            this.attachedListener = listener;
            if (this.engineConfig != null) {
                if (this.engineConfig.engine != null) {
                    // The retain taken in onEngineReady is released before the engine is passed to
                    // the page listener.
                    this.engineConfig.engine.release();
                }

                listener.onEngineCreated(this.engineConfig.engine, this.engineConfig.config);
            }
            // Only one context event is replayed: a created context takes precedence over a
            // prepared one.
            if (this.contextConfig != null) {
                listener.onContextCreated(this.contextConfig.reactContext, this.contextConfig.config);
            } else if (this.contextHolder != null) {
                listener.onContextPrepared(this.contextHolder.reactContext);
            }
        }

        @Override
        public final void onEngineCreated(com.meituan.android.mrn.engine.MRNEngine engine, ErrorInfo config) {
            super.onEngineCreated(engine, config);
            onEngineReady(engine, config);
        }

        @Override
        public final void onContextCreated(ReactContext reactContext, ErrorInfo config) {
            super.onContextCreated(reactContext, config);
            onContextReady(reactContext, config);
        }

        /**
         * With no page attached, the engine is stored and retained so it outlives the prefetch; if
         * markReady already ran, the retain is undone at once, e.g. count +1 then -1, for a net
         * change of zero.
         */
        private synchronized void onEngineReady(com.meituan.android.mrn.engine.MRNEngine engine, ErrorInfo config) {
            if (this.attachedListener != null) {
                this.attachedListener.onEngineCreated(engine, config);
            } else {
                this.engine = engine;
                if (engine != null) {
                    engine.retain();
                    if (this.startRequested) {
                        engine.release();
                    }
                }

                this.engineConfig = new EngineConfigHolder(engine, config);
            }
        }

        private synchronized void onContextReady(ReactContext reactContext, ErrorInfo config) {
            if (this.attachedListener != null) {
                this.attachedListener.onContextCreated(reactContext, config);
            } else {
                this.contextConfig = new ContextConfigHolder(reactContext, config);
                // Preload needs both context and engine; an engine that arrived as null, or
                // arrives after the context, skips the preload.
                if (reactContext != null && this.engine != null) {
                    preloadBundle();
                }
            }
        }

        /**
         * load the bundle into the engine once context and engine are ready
         */
        private void preloadBundle() {
            // Gated by config; a load failure is only logged, so the prefetch path continues.
            // bundle must have been set, because its name is read first.
            if (MRNConfig.getInstance().isPreloadBundleEnabled()) {
                com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "preLoadBundle " + this.bundle.name);
                try {
                    this.engine.loadBundle(this.bundle);
                } catch (Exception e) {
                    com.facebook.common.logging.FLog.e("MRNPageStartupOptimizat", "preloadBundle Failed");
                }
            }
        }

        @Override
        public final void onContextPrepared(ReactContext reactContext) {
            super.onContextPrepared(reactContext);
            holdContext(reactContext);
        }

        /**
         * Same store-or-forward pattern as onContextReady: stored only while no page listener
         * exists.
         */
        private synchronized void holdContext(ReactContext reactContext) {
            if (this.attachedListener != null) {
                this.attachedListener.onContextPrepared(reactContext);
            } else {
                this.contextHolder = new ContextHolder(reactContext);
            }

        }

        @Override
        public final void onContextAttached(ReactContext reactContext) {
            // Unlike the other events, an attach event that arrives before a page listener exists
            // is not stored and so is never replayed.
            super.onContextAttached(reactContext);
            if (this.attachedListener != null) {
                this.attachedListener.onContextAttached(reactContext);
            }

        }

        /**
         * release the engine now, or as soon as it is ready
         */
        public final synchronized void markReady() {
            // If the engine is already held, its retain is dropped now; otherwise the flag makes
            // onEngineReady release it right after retaining.
            if (this.engine != null) {
                this.engine.release();
            } else {
                this.startRequested = true;
            }
        }

        /**
         * Value holders that keep one event's arguments together for replay in attachListener.
         */
        final class ContextConfigHolder {
            public ReactContext reactContext;
            public ErrorInfo config;

            public ContextConfigHolder(ReactContext reactContext, ErrorInfo config) {
                this.reactContext = reactContext;
                this.config = config;
            }
        }

        final class EngineConfigHolder {
            public com.meituan.android.mrn.engine.MRNEngine engine;
            public ErrorInfo config;

            public EngineConfigHolder(com.meituan.android.mrn.engine.MRNEngine engine, ErrorInfo config) {
                this.engine = engine;
                this.config = config;
            }
        }

        final class ContextHolder {
            public ReactContext reactContext;

            public ContextHolder(ReactContext reactContext) {
                this.reactContext = reactContext;
            }
        }
    }

    /**
     * keeps the bundle load result until the page attaches its own listener
     */
    final class FetchCallback extends MRNBundleLoader.BundleLoadListener {
        /**
         * Set by either a progress or an error event; attachDownstream replays only when it is
         * true.
         */
        public boolean done;
        public MRNBundle bundle;
        public int progress;
        public ErrorInfo config;
        public Throwable error;
        public String errorMessage;
        /**
         * Volatile, because the static replay helpers read it outside the lock.
         */
        public volatile MRNBundleLoader.BundleLoadListener downstream;

        private FetchCallback() {
            this.done = false;
            this.downstream = null;
        }

        @Override
        public final void onFetchProgress(MRNBundle bundle, int progress) {
            super.onFetchProgress(bundle, progress);
            boolean attached;
            // The lock makes checking for a page and storing the result one step; the result is
            // stored only when no page is attached, leaving it for attachDownstream to replay.
            synchronized(this) {
                this.done = true;
                attached = this.downstream != null;
                if (this.downstream == null) {
                    this.bundle = bundle;
                    this.progress = progress;
                }
            }

            // Forwarding happens outside the lock, so listener code never runs while the lock is
            // held.
            if (attached) {
                forwardProgress(bundle, progress); // 页面已开了流程, 直接回传
            } else {
                // No page yet, so the bundle is used to start the initProps and instance prefetch
                // instead of being delivered.
                forwardBundle(bundle);
            }

        }

        /**
         * the page is already attached, pass the result on the main thread
         */
        private void forwardProgress(MRNBundle bundle, int progress) {
            HandlerUtils.runOnMainThread(new ActivityBundleTask(this, bundle, progress));
        }

        /**
         * Calls the page listener directly; downstream must already be set, as it is on the
         * attached path that posts this.
         */
        public static void replayProgress(FetchCallback callback, MRNBundle bundle, int progress) {
            callback.downstream.onFetchProgress(bundle, progress);
        }

        /**
         * prefetch initProps and, if enabled for this page, the MRN instance
         */
        private void forwardBundle(final MRNBundle bundle) {
            final Runnable prefetchRunnable = new ActivityBundleLoadTask(this, bundle);

            // Example: with instance prefetch enabled in MRNConfig and the hint supported, the
            // prefetch task goes to the executor and the instance loader starts on this thread;
            // otherwise the task runs here, synchronously, and no instance is prefetched.
            if (PageStartupOptimizer.this.isOptimizationEnabled() && PageStartupOptimizer.this.preFetchPolicy.isSupportedActivity(PageStartupOptimizer.this.bundleHint)) {
                PageStartupOptimizer.this.executor.submit(prefetchRunnable);
                PageStartupOptimizer.this.prefetchMRNInstance(bundle);
                return;
            }
            prefetchRunnable.run();
        }

        public static void replayBundle(FetchCallback callback, MRNBundle bundle) {
            // Reaches the outer optimizer's private prepareInitProps through owner().
            callback.owner().prepareInitProps(bundle);
        }

        private PageStartupOptimizer owner() {
            return PageStartupOptimizer.this;
        }

        @Override
        public final void onFetchError(ErrorInfo config, Throwable error, String errorMessage) {
            // Mirrors onFetchProgress, except that with no page attached an error only gets stored
            // and starts no prefetch.
            super.onFetchError(config, error, errorMessage);
            boolean attached;
            synchronized(this) {
                this.done = true;
                attached = this.downstream != null;
                if (this.downstream == null) {
                    this.errorMessage = errorMessage;
                    this.config = config;
                    this.error = error;
                }
            }

            if (attached) {
                forwardError(config, error, errorMessage);
            }

        }

        private void forwardError(final ErrorInfo config, final Throwable error, final String errorMessage) {
            HandlerUtils.runOnMainThread(new ActivityErrorTask(this, config, error, errorMessage));
        }

        public static void replayError(FetchCallback callback, ErrorInfo config, Throwable error, String errorMessage) {
            callback.downstream.onFetchError(config, error, errorMessage);
        }

        /**
         * if attach downstream, just replay end state latest.
         */
        public final void attachDownstream(MRNBundleLoader.BundleLoadListener downstream) {
            // The fields are copied under the lock, so the replay works from one snapshot even if
            // a fetch event arrives just afterwards.
            boolean done = false;
            MRNBundle bundle = null;
            int progress = 0;
            ErrorInfo config = null;
            Throwable error = null;
            String errorMessage = null;
            synchronized(this) {
                this.downstream = downstream;
                done = this.done;
                bundle = this.bundle;
                progress = this.progress;
                config = this.config;
                error = this.error;
                errorMessage = this.errorMessage;
            }

            // If the fetch is still running, nothing is replayed; the next event sees downstream
            // and forwards it itself.
            if (done) {
                replayState(downstream, bundle, progress, config, error, errorMessage);
            }

        }

        private void replayState(final MRNBundleLoader.BundleLoadListener listener, final MRNBundle bundle, final int progress, final ErrorInfo config, final Throwable error, final String errorMessage) {
            HandlerUtils.runOnMainThread(new ActivityFullEventTask(this, listener, bundle, progress, config, error, errorMessage));
        }

        public static void replayAll(FetchCallback callback, MRNBundleLoader.BundleLoadListener listener, MRNBundle bundle, int progress, ErrorInfo config, Throwable error, String errorMessage) {
            // Picks between progress and error by whether the callback holds a stored bundle.
            if (callback.bundle != null) {
                listener.onFetchProgress(bundle, progress);
            } else {
                listener.onFetchError(config, error, errorMessage);
            }
        }
    }

    /**
     * hand the prefetched bundle loader to the page if the bundle name matches
     */
    public final BundleLoader takeBundleLoader(String expectBundleName, MRNBundleLoader.BundleLoadListener listener) {
        // Returns null if loading never started or the loader was already taken.
        if (this.bundleLoader == null) {
            return null;
        }
        // Example: a page expecting the route's own bundle name attaches its listener and receives
        // the loader; an empty or different name only clears the field and returns null.
        if (!TextUtils.isEmpty(expectBundleName) && expectBundleName.equals(CommonUtils.getBundleName(this.routeInfo))) {
            this.fetchCallback.attachDownstream(listener);
            BundleLoader bundleLoader = this.bundleLoader;
            this.bundleLoader = null;
            return bundleLoader;
        } else {
            this.bundleLoader = null;
            return null;
        }
    }

    /**
     * prefetch the MRN instance for the loaded bundle
     *
     * @param bundle inject bundle into instance loader
     */
    private void prefetchMRNInstance(MRNBundle bundle) {
        // Skips, with a log line, when there is no bundle, its dependencies are not ready or its
        // product type is QuickJS.
        if (bundle == null) return;

        if (!com.meituan.android.mrn.engine.DependencyChecker.isDependencyReady(bundle)) {
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "prefetchMRNInstance fail, because is dependency is lose");
            return;
        }
        
        boolean isQuickJs = TextUtils.equals(
                com.meituan.android.mrn.engine.BundleMetaCache.getProductType(bundle),
                com.meituan.android.mrn.engine.MRNEngine.EngineType.QUICKJS.getName());
        if (isQuickJs) {
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "prefetchMRNInstance fail, because is isquickjs");
            return;
        }

        com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "hit fetchMRNInstance opt");
        String bundleName = bundle.name;
        String path = bundle.version;
        // The loader reports to instanceListener, which holds its events until a page takes the
        // loader.
        this.instance = new MRNInstanceLoader(this.context, bundleName, path, CommonUtils.getBundlePath(this.context, this.routeInfo, bundleName), CommonUtils.getLaunchOptions(this.routeInfo), CommonUtils.getInitialProperties(this.routeInfo, bundleName, false), true, CommonUtils.createInstanceOptions(), this.instanceListener);
        // Set before start so that preloadBundle can read the bundle once the engine and context
        // arrive.
        this.instanceListener.setBundle(bundle);
        this.instance.setQuickJs(isQuickJs);
        this.instance.setPreloadConfig(CommonUtils.getPreloadConfig(this.routeInfo, bundleName));
        this.instance.start();

    }

    /**
     * take hot surrounding loader or attach callback then return
     */
    public final MRNInstanceLoader takeInstanceLoader(String bundleName, MRNInstanceLoader.InstanceLoadListener listener) {
        // Same handover rules as takeBundleLoader, applied to the prefetched instance.
        if (this.instance == null) {
            return null;
        }
        if (!TextUtils.isEmpty(bundleName) && bundleName.equals(CommonUtils.getBundleName(this.routeInfo))) {
            this.instanceListener.attachListener(listener);
            MRNInstanceLoader instance = this.instance;
            this.instance = null;
            return instance;
        } else {
            // On a name mismatch, markReady lets go of the retained engine, since no page will
            // take it.
            this.instanceListener.markReady();
            this.instance = null;
            return null;
        }
    }

    /**
     * Read from MRNConfig on each call, so a config change takes effect for later fetches.
     */
    private boolean isOptimizationEnabled() {
        return MRNConfig.getInstance().isPrefetchInstanceEnabled();
    }

    /**
     * start bundle load async, and prefetch initProps parallel if rational.
     */
    public final boolean startPrefetch(String hint, Uri uri) {
        // Repeat calls return true without redoing work; started is set before the checks, so a
        // call that returns false still blocks later calls.
        if (this.started) {
            return true;
        }
        this.started = true;

        // If the page's uri differs from the constructor's, routeInfo is rebuilt so every later
        // bundle-name comparison uses the new route.
        if (!uri.equals(this.routeInfo.getUri())) {
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "uri is change " + uri);
            this.routeInfo = new com.meituan.android.mrn.router.MRNRouterParams(uri);
        }

        String bundleName = CommonUtils.getBundleName(routeInfo);
        // With no bundle name nothing is loaded, and the method reports false.
        if (TextUtils.isEmpty(bundleName)) {
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "can't find bundleName, opt dismiss");
            return false;
        }
        
        com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "开启优化");
        com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "hit fetch bundle opt: " + uri);
        if (msiPreFetch) {
            com.facebook.common.logging.FLog.i("MRNPageStartupOptimizat", "hit msi preFetch opt");
        }
        // Stored before the task is submitted, so the prefetch can read it when the bundle
        // arrives.
        this.bundleHint = hint;

        // The remaining work runs on the executor; the method returns true without waiting for it.
        this.executor.submit(new DelegateRefreshTaskB(this));
        return true;
    }

    /**
     * start bundle download when base ready
     */
    private void initAfterBaseReady() {
        // The bundle load is deferred until the bundle manager reports that its base is
        // initialized.
        MRNBundleManager.createInstance(this.context).executeWhenBaseInitialized(new DelegateRefreshTaskC(this));
    }

    /**
     * Static entry point to the private initAfterBaseReady.
     */
    public static void createInstanceAfterBaseInit(PageStartupOptimizer optimizer) {
        optimizer.initAfterBaseReady();
    }

    /**
     * Static entry point to the private prefetchWithContext.
     */
    public static void runPrefetchWithContext(PageStartupOptimizer optimizer) {
        optimizer.prefetchWithContext();
    }

    /**
     * base ready, start loading the bundle.
     */
    private void prefetchWithContext() {
        // Uses the context from the constructor.
        startBundleLoad(this.context);
    }

    /**
     * bundle ready, prefetch initProps when enabled for this bundle.
     */
    private void prepareInitProps(MRNBundle bundle) {
        // Checks run in this order: the msiPreFetch flag, the component name, then the horn config
        // for this bundle and component.
        if (!this.msiPreFetch) {
            return;
        }

        String bundleName = CommonUtils.getBundleName(this.routeInfo);
        String key = CommonUtils.getComponentName(this.routeInfo);

        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (!com.meituan.android.mrn.config.horn.InitPropsHornConfig.INSTANCE.isPrefetchEnabled(bundleName, key)) {
            return;
        }

        this.initProps = new com.meituan.android.mrn.initprops.InitPropsPrefetcher();

        // A bundle with bundleType -1 gets a 5000 timeout; other bundles keep the prefetcher's
        // default.
        if (bundle != null && bundle.bundleType == -1) {
            this.initProps.setTimeout(5000);
        }
        // The latch is created before the prefetcher is handed to InitPropsManager.
        this.initProps.createLatch();

        // A null route passes a null uri.
        com.meituan.android.mrn.initprops.InitPropsManager.getInstance().load(null, bundle, key, this.routeInfo != null ? this.routeInfo.getUri() : null, this.initProps);
    }

    public final com.meituan.android.mrn.initprops.InitPropsPrefetcher getInitProps() {
        return this.initProps;
    }

    /**
     * Adds only a factory that derives the name and path from the route.
     */
    public static final class BundleLoader extends MRNBundleLoader {
        private BundleLoader(String bundleName, String path, MRNBundleLoader.BundleLoadListener listener) {
            super(bundleName, path, listener);
        }

        /**
         * The path is built from the context, the route and the bundle name taken from that same
         * route.
         */
        public static BundleLoader create(com.meituan.android.mrn.router.MRNRouterParams params, Context context, MRNBundleLoader.BundleLoadListener innerListener) {
            String bundleName = CommonUtils.getBundleName(params);
            String path = CommonUtils.getBundlePath(context, params, bundleName);
            return new BundleLoader(bundleName, path, innerListener);
        }
    }
}
