/*
 * Exposes an HTTP call to JavaScript under the module name MAYNetwork. may_http turns the JS
 * options map into JSON and parses it with the shared Gson instance into MRNMovieHttpArguments.
 * RequestFactory then picks an API method from the HTTP verb and maps the response body to a
 * string. That string stream passes through the anti-crawler and token-fail transformers, and the
 * final string is parsed back into a React map to resolve the promise, while failures reject with
 * codes 1000, 1001 or 1002. In-flight requests are held in one CompositeSubscription that is
 * cleared when the host is destroyed, which needs initialize to have registered the listener.
 */
package com.drarevel.android.mrn.bridge;

import android.content.Context;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.drarevel.android.mrn.utils.JsonUtils2;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.net.INetService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;

import rx.exceptions.Exceptions;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

@ReactModule(name = MRNMovieNetworkModule.TAG)
public class MRNMovieNetworkModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Static hook handed to every PatchProxy check in this class; when PatchProxy.isSupport
     * reports true, the call is dispatched through PatchProxy and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = "MAYNetwork";

    /**
     * Builds the subscription set that may_http adds requests to and onHostDestroy clears.
     */
    public MRNMovieNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 1590024)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 1590024);
            return;
        }
        compositeSubscription = new CompositeSubscription();
    }

    /**
     * Registers this module as a lifecycle listener; without it onHostDestroy is never delivered
     * and pending requests are not cancelled when the host goes away.
     */
    @Override
    public void initialize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16733185)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16733185);
            return;
        }
        super.initialize();
        getReactApplicationContext().addLifecycleEventListener(this);
    }
    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1699255)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1699255);
            return;
        }
        // clear() unsubscribes every pending request and empties the set but, unlike
        // unsubscribe(), leaves it usable, so later may_http calls can still add to it.
        compositeSubscription.clear();
    }

    /**
     * Promise codes: 1000 for a null options map, 1002 for options conversion failures,
     * unparseable responses and connection errors, and 1001 for any other failure, carrying the
     * throwable's own message.
     */
    @ReactMethod
    public void may_http(final ReadableMap options, final Promise promise) {

        if (PatchProxy.isSupport(new Object[]{options, promise}, this, changeQuickRedirect, 14544033)) {
            PatchProxy.accessDispatch(new Object[]{options, promise}, this, changeQuickRedirect, 14544033);
            return;
        }

        if (options == null) {
            promise.reject("1000","输入参数错误");
            return;
        }

        try {
            // Gson binds JSON keys such as url, method, headers, queryParams and body onto the
            // matching argument fields.
            String jsonStr = JsonUtils2.convertToJson(options).toString();
            MRNMovieHttpArguments arguments = MRNMovieShareModule.GSON.fromJson(jsonStr, MRNMovieHttpArguments.class);
            // Anti-crawler retry wraps the raw string stream before the token-fail handling. The
            // subscription goes into the set so onHostDestroy can cancel it. Because of observeOn,
            // resolve and reject run on an io thread. A finished request leaves the set again.
            final SerialSubscription requestSubscription = new SerialSubscription();
            compositeSubscription.add(requestSubscription);
            requestSubscription.set(RequestFactory.sendRequest(getReactApplicationContext(), arguments)
                    .compose(new AntiCrawlerRetryTransformer(getCurrentActivity()))
                    .compose(new TokenFailTransformer(getReactApplicationContext()))
                    .observeOn(Schedulers.io())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            // CompositeSubscription.remove also unsubscribes the holder it
                            // removes, releasing the finished request.
                            compositeSubscription.remove(requestSubscription);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            try {
                                // The body must be a top-level JSON object; a body such as [1,2]
                                // or plain text throws JSONException here and rejects with 1002.
                                promise.resolve(JsonUtils2.convertToReactMap(new JSONObject(s)));
                            } catch (JSONException e) {
                                promise.reject("1002","网络解析错误", e);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // connection problems are reported as a generic network error
                            if (JsonUtils2.isCausedBy(throwable, SocketException.class) ||
                                    JsonUtils2.isCausedBy(throwable, UnknownHostException.class) ||
                                    JsonUtils2.isCausedBy(throwable, ConnectTimeoutException.class) ||
                                    JsonUtils2.isCausedBy(throwable, ConnectException.class) ||
                                    JsonUtils2.isCausedBy(throwable, SocketTimeoutException.class)) {
                                // Example: a DNS failure surfacing as UnknownHostException rejects
                                // here with code 1002 and this fixed message instead of its own.
                                promise.reject("1002","网络异常，请稍后再试", throwable);
                            } else {
                                promise.reject("1001",throwable.getMessage(), throwable);
                            }
                        }
                    }));
        } catch (JSONException e) {
            // Only conversion of the options map reaches this catch, and this rejection carries no
            // cause, unlike the response-parse rejection.
            promise.reject("1002","网络解析错误");
        }

    }

    /**
     * Public set holding one SerialSubscription per in-flight request; filled by may_http, emptied
     * when a request terminates and when the host is destroyed.
     */
    public CompositeSubscription compositeSubscription;

    /**
     * Shared transformer applied to every request in RequestFactory: each ResponseBody is read
     * completely into a String, and an IOException while reading is rethrown unchecked via
     * Exceptions.propagate so it reaches the subscriber as onError.
     */
    public static final Observable.Transformer<ResponseBody, String> responseBodyToString = new Observable.Transformer<ResponseBody, String>() {
        @Override
        public Observable<String> call(Observable<ResponseBody> responseBodyObservable) {
            return toStringBodies(responseBodyObservable);
        }

        private Observable<String> toStringBodies(Observable<ResponseBody> bodies) {
            return bodies.map(new Func1<ResponseBody, String>() {
                @Override
                public String call(ResponseBody responseBody) {
                    return readBodyString(responseBody);
                }

                private String readBodyString(ResponseBody body) {
                    try {
                        return body.string();
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                }
            });
        }
    };

    /**
     * Gson target for the JS options, so field names must match the JSON keys. cachePolicy and
     * cacheTime configure the API instance, the three maps feed headers, query and body, and
     * sendRequest replaces any null map with an empty one in place.
     */
    public static class MRNMovieHttpArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cachePolicy;
        public long cacheTime;
        public String url;
        public String method;
        public Map<String, String> queryParams;
        public Map<String, String> headers;
        public Map<String, String> body;
    }

    /**
     * One declaration per supported verb, each taking its URL per call. post and put send the body
     * map as form fields, postJson sends it as a request body, and get and delete send no body.
     */
    interface MRNMovieNetworkApi {
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url,
                                      @HeaderMap Map<String, String> headers,
                                      @QueryMap Map<String, String> queryParams,
                                      @FieldMap Map<String, String> fields);

        @POST
        Observable<ResponseBody> postJson(@Url String url,
                                      @HeaderMap Map<String, String> headers,
                                      @QueryMap Map<String, String> queryParams,
                                      @Body Map<String, String> body);

        @GET
        Observable<ResponseBody> get(@Url String url,
                                     @HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, String> queryParams);

        @FormUrlEncoded
        @PUT
        Observable<ResponseBody> put(@Url String url,
                                     @HeaderMap Map<String, String> headers,
                                     @QueryMap Map<String, String> queryParams,
                                     @FieldMap Map<String, String> fields);

        @DELETE
        Observable<ResponseBody> delete(@Url String url,
                                        @HeaderMap Map<String, String> headers,
                                        @QueryMap Map<String, String> queryParams);
    }

    static final class RequestFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each call loads INetService and creates a fresh API instance with the cache settings;
         * cacheTime is passed as text, so 300 becomes "300".
         */
        public static Observable<String> sendRequest(Context context, MRNMovieHttpArguments arguments) {
            if (PatchProxy.isSupport(new Object[]{context, arguments}, null, changeQuickRedirect, 6220291)) {
                return (Observable<String>) PatchProxy.accessDispatch(new Object[]{context, arguments}, null, changeQuickRedirect, 6220291);
            }
            INetService netService = ServiceLoaderFacade.load(context, INetService.class);
            MRNMovieNetworkApi api = netService.create(MRNMovieNetworkApi.class, arguments.cachePolicy, arguments.cacheTime + "");
            // Null maps are replaced so every API method below gets a non-null map; the empty maps
            // are written back into arguments.
            if (arguments.queryParams == null) {
                arguments.queryParams = new HashMap<>();
            }
            if (arguments.headers == null) {
                arguments.headers = new HashMap<>();
            }
            if (arguments.body == null) {
                arguments.body = new HashMap<>();
            }
            // The verb is matched after upper-casing, so "post" and "Post" both take the POST
            // branch; a null method becomes an empty string that matches no case and falls through
            // to the error below.
            switch (arguments.method == null ? "" : arguments.method.toUpperCase()) {
                case "GET":
                    return api.get(arguments.url, arguments.headers, arguments.queryParams)
                            .compose(responseBodyToString);
                case "POST":
                    // a JSON body is sent when the caller asks for json parameter encoding
                    String parameter_encoding = arguments.queryParams.get("may_parameter_encoding");
                    if (parameter_encoding != null && parameter_encoding.toLowerCase().equals("json")) {
                        return api.postJson(arguments.url, arguments.headers, arguments.queryParams, arguments.body)
                                .compose(responseBodyToString);
                    } else {
                        return api.post(arguments.url, arguments.headers, arguments.queryParams, arguments.body)
                                .compose(responseBodyToString);
                    }
                case "PUT":
                    return api.put(arguments.url, arguments.headers, arguments.queryParams, arguments.body)
                            .compose(responseBodyToString);
                case "DELETE":
                    return api.delete(arguments.url, arguments.headers, arguments.queryParams)
                            .compose(responseBodyToString);
            }
            // Unsupported verbs such as PATCH yield an error observable rather than a thrown
            // exception, so the failure reaches may_http's error handler, where it rejects with
            // 1001 if it arrives unchanged.
            return Observable.error(new UnsupportedOperationException("不支持的HTTP方法！"));
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15557345)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15557345);
        }
        return TAG;
    }
}
