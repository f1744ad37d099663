/*
 * Makes sure that one exact bundle version is present on the device and then locks it, for
 * debugging. loadAndLockBundle checks the local copy first. Only when the validator rejects it
 * does downloadBundle fetch the server's list through requestBundleList, pick the entry with the
 * requested version, install it with BundleUpdater, and read it back from the bundle manager. The
 * nested classes are the JSON shapes of that request and response. Network and install work is
 * subscribed on Schedulers.io(), and nothing happens until the returned stream is subscribed.
 */
package com.meituan.android.mrn.debug;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.mrn.config.MRNConfigs;
import com.meituan.android.mrn.engine.BundleValidator;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNEnvironment;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.update.BundleUpdateListener;
import com.meituan.android.mrn.update.BundleUpdater;
import com.meituan.android.mrn.update.ResponseBundle;
import com.meituan.android.mrn.utils.ConverterFactoryProvider;
import com.meituan.android.mrn.utils.HttpCallFactoryHolder;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public final class MRNTestUtils {
    
    /**
     * Returns a single-bundle stream that uses the local copy when it is valid and otherwise
     * downloads the exact version, then locks it via lockSpecBundle(name, version)
     * before emitting it.
     */
    public static Observable<MRNBundle> loadAndLockBundle(final String bundleName, final String version, final String env) {
        // This lookup and the validity check run on the caller's thread when the method is called,
        // not when the stream is subscribed.
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(bundleName, version);
        // Use the local bundle if it is valid, otherwise fetch it from the server first
        Observable<MRNBundle> observable =
                !BundleValidator.isValid(bundle) ? downloadBundle(bundleName, version, env) : Observable.just(bundle);
        // Locking happens only after a bundle is emitted, so a failed download reaches the
        // subscriber as an error and no lock is taken.
        return observable.map(new Func1<MRNBundle, MRNBundle>() {
            @Override
            public MRNBundle call(MRNBundle bundle) {
                try {
                    MRNBundleManager.sharedInstance().lockSpecBundle(bundle.name, bundle.version);
                    return bundle;
                } catch (Exception e) {
                    // Func1.call cannot throw checked exceptions, so the exception is wrapped and
                    // Rx delivers it to the subscriber's onError.
                    throw new RuntimeException(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Chains three steps: fetch the server list, select the matching version, then install that
     * entry and emit the installed bundle.
     */
    private static Observable<MRNBundle> downloadBundle(final String bundleName, final String version, final String env) {
        return requestBundleList(bundleName, env).map(new Func1<List<ResponseBundle>, ResponseBundle>() {
            @Override
            public ResponseBundle call(List<ResponseBundle> bundles) {
                // Matching is exact string equality and returns the first hit, so a request for
                // "1.2.0" does not match an entry "1.2".
                for (ResponseBundle responseBundle : bundles) {
                    if (responseBundle.version.equals(version)) {
                        return responseBundle;
                    }
                }
                // NotFoundException is unchecked, so it ends the stream through onError. The
                // message shows the environment the same way requestBundleList resolves it, using
                // the app's environment when env is empty.
                throw new Resources.NotFoundException(
                        String.format("%s(%s) is not found from server \"%s\"!",
                                bundleName, version, TextUtils.isEmpty(env) ?
                                        MRNEnvironment.getEnvironment(AppContextHolder.getAppContext()) : env));
            }
        }).flatMap(new Func1<ResponseBundle, Observable<MRNBundle>>() {
            @Override
            public Observable<MRNBundle> call(final ResponseBundle bundle) {
                // Wraps the callback-based updater in a stream that ends with either one bundle
                // plus completion or a single error.
                return Observable.create(new Observable.OnSubscribe<MRNBundle>() {
                    @Override
                    public void call(final Subscriber<? super MRNBundle> subscriber) {
                        new BundleUpdater(AppContextHolder.getAppContext(), new DebugUpdateDelegate())
                                .update(bundle, true, new BundleUpdateListener() {
                                    @Override
                                    public void onSuccess(Success result) {
                                        // Reads the bundle back from the manager instead of
                                        // trusting the update result. A missing bundle after a
                                        // reported success becomes an error, so nothing is
                                        // emitted.
                                        MRNBundle loadedBundle = MRNBundleManager.sharedInstance().getBundle(bundle.name, bundle.version);
                                        if (loadedBundle == null) {
                                            subscriber.onError(new RuntimeException("downloadSpecifiedBundle fail: the bundle is null"));
                                            return;
                                        }
                                        subscriber.onNext(loadedBundle);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(Error error) {
                                        // Forwards only the cause carried by the updater's error
                                        // object.
                                        subscriber.onError(error.cause);
                                    }

                                    // Progress updates are ignored, so subscribers see only the
                                    // final bundle or an error.
                                    @Override
                                    public void onProgress(Progress progress) {
                                    }
                                });
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    private static Observable<List<ResponseBundle>> requestBundleList(String bundleName, String env) {
        // An empty or null env falls back to the app's current environment, so callers can pass ""
        // to mean the default.
        if (TextUtils.isEmpty(env)) {
            env = MRNEnvironment.getEnvironment(AppContextHolder.getAppContext());
        }
        // Known environment names map to their servers; anything else is used as the base URL itself
        String baseURL = env;
        // Matching ignores case, so "TEST" selects the test server. Any other value, such as a
        // full URL, is kept with its original casing and used directly as the base URL.
        switch (env.toLowerCase()) {
            case "test":
                baseURL = "https://bundle-api.test.example/";
                break;
            case "product":
                baseURL = "https://bundle-api.example/";
                break;
        }
        RawCall.Factory factory = HttpCallFactoryHolder.getCallFactory();
        // A new Retrofit instance is built on every call, since the base URL depends on env.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL)
                .callFactory(factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ConverterFactoryProvider.getConverterFactory())
                .build();
        // The body carries the app's version, channel, name and MRN version, with the platform
        // fixed to "Android". The bundle name is sent as a query parameter.
        return retrofit.create(IMRNDevDownloadBundle.class)
                .bundle(
                        new MRNBundleInfoRequest(
                                MRNConfigs.getAppConfig().getVersionCode(),
                                MRNConfigs.getAppConfig().getChannel(),
                                MRNConfigs.getAppConfig().getAppName(),
                                "Android",
                                MRNConfigs.getAppConfig().getMrnVersion()), bundleName)
                .map(new Func1<MRNBundleInfoResponse, List<ResponseBundle>>() {
                    @Override
                    public List<ResponseBundle> call(MRNBundleInfoResponse response) {
                        // A response without a bundle list maps to an empty list.
                        if (response.body.bundles == null) {
                            return new ArrayList<>();
                        }
                        // Converts each server entry, including its nested meta entries, keeping
                        // the server's order.
                        List<ResponseBundle> result = new ArrayList<>();
                        for (MixedResponseBundle target : response.body.bundles) {
                            result.add(target.toResponseBundle());
                        }
                        return result;
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Retrofit service definition: one POST whose JSON body is MRNBundleInfoRequest and whose
     * reply is parsed into MRNBundleInfoResponse.
     */
    interface IMRNDevDownloadBundle {
        @POST("/config/mrn/bundle")
        Observable<MRNBundleInfoResponse> bundle(@com.sankuai.meituan.retrofit2.http.Body MRNBundleInfoRequest data,
                @Query("bundleName") String bundleName);
    }

    /**
     * Gson serializes app_version and mrn_version under their annotated names; the other fields
     * use their Java field names.
     */
    public static class MRNBundleInfoRequest {

        @SerializedName("app_version")
        public int appVersion;
        public String channel;
        public String app;
        public String platform;
        @SerializedName("mrn_version")
        public String mrnVersion;

        public MRNBundleInfoRequest(int appVersion, String channel, String app, String platform, String mrnVersion) {
            this.appVersion = appVersion;
            this.channel = channel;
            this.app = app;
            this.platform = platform;
            this.mrnVersion = mrnVersion;
        }
    }

    /**
     * Only body.bundles is read by this class; code is parsed but never checked.
     */
    public static class MRNBundleInfoResponse {
        public int code;
        public Body body;

        public static class Body {
            public List<MixedResponseBundle> bundles;
        }
    }

    /**
     * Server-side shape of one bundle entry. Its meta list holds entries of the same type, nested
     * to any depth.
     */
    public static class MixedResponseBundle {

        public String bundleName;
        public String version;
        public String dioUrl;
        public String dioMD5;
        public String dioZipMD5;
        public String tags;
        public List<MixedResponseBundle> meta;

        /**
         * Maps the dio-prefixed fields onto url, md5 and zipMd5, and sets id and diff to null. It
         * recurses into meta, leaving result.meta unset when meta is null.
         */
        public ResponseBundle toResponseBundle() {
            ResponseBundle result = new ResponseBundle();
            result.id = null;
            result.name = bundleName;
            result.version = version;
            result.url = dioUrl;
            result.md5 = dioMD5;
            result.zipMd5 = dioZipMD5;
            result.tags = tags;
            result.diff = null;
            if (meta != null) {
                List<ResponseBundle> metas = new ArrayList<>();
                for (MixedResponseBundle mrb : meta) {
                    metas.add(mrb.toResponseBundle());
                }
                result.meta = metas;
            }
            return result;
        }
    }
}
