/*
 * Static state for the bridge, read and written through synchronized class methods that all share
 * one lock (MTNB.class). The module manager and the OkHttp call factory are made on first use and
 * kept for the process. Bridges and listener objects are parked under a string key and taken back
 * out with a get-and-remove call, so each parked value is handed back at most once. Retrofit
 * instances are new on every call but share the one call factory. ThreadPool is a separate lazy
 * singleton with its own lock.
 */
package com.meituan.android.mtnb;

import com.meituan.android.interfaces.JsNativeModule;
import com.meituan.android.interfaces.JsNativeModuleManager;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.movie.mtnb.account.MovieAccountModule;
import com.sankuai.movie.mtnb.core.MovieCoreModule;
import com.sankuai.movie.mtnb.geo.MovieGeoModule;
import com.sankuai.movie.mtnb.pay.MoviePayModule;
import com.sankuai.movie.mtnb.share.MovieShareModule;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * The bridge's shared state: the module manager that every bridge asks for commands, the bridges
 * and listeners parked while their screen is recreated, its HTTP client and its worker threads.
 */
public class MTNB {
    /**
     * Created on the first getJsNativeModuleManager call and never replaced after that.
     */
    private static JsNativeModuleManager jsNativeModuleManager;
    /**
     * Keyed by the caller's id; plain HashMaps are enough here because every access is inside a
     * synchronized class method.
     */
    private static final Map<String, JsBridge> jsBridgeMap = new HashMap<>();
    private static final Map<String, Object> listenerObjectMap = new HashMap<>();
    /**
     * Shared by every Retrofit that getRetrofit builds, so all of them use the one OkHttpClient.
     */
    private static OkHttp3CallFactory callFactory;

    /**
     * One manager for all bridges, holding the app's core, geo, share, pay and account modules and the
     * basic modules; a page that passed the core.init check is trusted by it from then on.
     */
    public static synchronized JsNativeModuleManager getJsNativeModuleManager() {
        if (jsNativeModuleManager == null) {
            // Each getter below builds a new module on every call; a constructor that throws gives
            // null instead of an exception.
            jsNativeModuleManager = new JsAbstractNativeModuleManager() {
                @Override
                public JsNativeModule getCoreModule() {
                    try {
                        return new MovieCoreModule();
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                public JsNativeModule getGeoModule() {
                    try {
                        return new MovieGeoModule();
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                public JsNativeModule getShareModule() {
                    try {
                        return new MovieShareModule();
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                public JsNativeModule getPayModule() {
                    try {
                        return new MoviePayModule();
                    } catch (Exception e) {
                        return null;
                    }
                }

                @Override
                public JsNativeModule getAccountModule() {
                    try {
                        return new MovieAccountModule();
                    } catch (Exception e) {
                        return null;
                    }
                }
            };
        }
        return jsNativeModuleManager;
    }

    public static synchronized void addJsBridge(String id, JsBridge jsBridge) {
        // A second bridge under the same id replaces the first, which can then no longer be taken
        // back.
        jsBridgeMap.put(id, jsBridge);
    }

    public static synchronized JsBridge getAndRemoveJsBridge(String id) {
        // A null id returns null without touching the map; otherwise the entry is removed, so a
        // second call with the same id gets null.
        return id == null ? null : jsBridgeMap.remove(id);
    }

    public static synchronized void addListenerObject(String key, Object listener) {
        // As with bridges, a later listener under the same key replaces the earlier one.
        listenerObjectMap.put(key, listener);
    }

    public static synchronized Object getAndRemoveListenerObject(String key) {
        return key == null ? null : listenerObjectMap.remove(key);
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        // The call factory is made once; the base URL differs per call, so the Retrofit itself is
        // not cached.
        if (callFactory == null) {
            callFactory = OkHttp3CallFactory.create(new OkHttpClient());
        }
        return new Retrofit.Builder().baseUrl(baseUrl).callFactory(callFactory)
                // a String answer (the proxy's send) is the body's text, which Gson reads only as a JSON string
                .addConverterFactory(new Converter.ConverterFactory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null for any type but String makes Retrofit move on to the
                        // next factory.
                        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * The threads that the commands do their waiting and network work on.
     */
    public static class ThreadPool {
        private static ThreadPool instance;
        /**
         * A cached pool makes new threads as tasks need them and reuses idle ones, so the number
         * of threads has no fixed limit.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();

        /**
         * Lazy and synchronized, so concurrent first calls still share one pool.
         */
        public static synchronized ThreadPool getInstance() {
            if (instance == null) {
                instance = new ThreadPool();
            }
            return instance;
        }

        public void execute(Runnable runnable) {
            this.executor.execute(runnable);
        }
    }
}
