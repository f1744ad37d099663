/*
 * Serves the JavaScript call may_http, which runs an HTTP request and settles a promise with the
 * parsed JSON reply. may_http turns the ReadableMap into JSON text and uses the shared
 * MRNShareModule.GSON to parse it into MRNHttpArguments. It then calls fetch, which builds an
 * MRNNetworkApi through INetService with the given cache policy and time. fetch picks the verb and
 * converts each response body to a String with the static transformer set in the class's static
 * block. The success action parses that String as a JSON object and resolves the promise.
 * Rejection codes are 1000 for a null map, 1001 for any request error and 1002 for JSON conversion
 * failures.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.content.Context;
import androidx.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.drarevel.android.mrn.utils.JsonUtils2;

import java.io.IOException;

import rx.exceptions.Exceptions;

@Keep
public class MRNNetworkModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the static block below and shared by every call to fetch, which composes
     * each verb's Observable with it.
     */
    private static Observable.Transformer<ResponseBody, String> responseBodyToString;
    /**
     * Also returned by getName, so JavaScript reaches this module under this name.
     */
    private static final String TAG = "MAYNetwork";

    /**
     * The implementation comes from INetService.create in fetch. The annotations pick the verb,
     * and for POST and PUT the body map is sent as form-encoded fields, while GET and DELETE take
     * no body.
     */
    interface MRNNetworkApi {
        @DELETE
        Observable<ResponseBody> delete(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams);

        @GET
        Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> body);

        @FormUrlEncoded
        @PUT
        Observable<ResponseBody> put(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> queryParams, @FieldMap Map<String, String> body);
    }

    /**
     * Filled by Gson in may_http, so field names must match the keys of the JavaScript object. Any
     * absent key leaves its field null, or 0 for cacheTime.
     */
    @Keep
    public static class MRNHttpArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, String> body;
        public String cachePolicy;
        public long cacheTime;
        public Map<String, String> headers;
        public String method;
        public Map<String, String> queryParams;
        public String url;
    }

    static final class MRNNetworkRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Always returns an Observable rather than throwing for a bad method. The request starts
         * only when may_http subscribes.
         */
        public static Observable<String> fetch(Context context, MRNHttpArguments arguments) {
            Object[] params = {context, arguments};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, null, redirect, true, "f0b5221ce787fd2aa39ce36d74397705", 4611686018427387904L, new Class[]{Context.class, MRNHttpArguments.class}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{context, arguments}, null, redirect, true, "f0b5221ce787fd2aa39ce36d74397705", new Class[]{Context.class, MRNHttpArguments.class}, Observable.class);
            }
            // cacheTime is passed as text built by concatenation, so 300 becomes "300", and
            // cachePolicy is passed as is, even when null.
            MRNNetworkApi api = ServiceLoaderFacade.load(context, INetService.class).create(MRNNetworkApi.class, arguments.cachePolicy, "" + arguments.cacheTime);
            // Null maps are replaced with empty ones, written back into arguments, so the
            // interface never receives a null map.
            if (arguments.queryParams == null) {
                arguments.queryParams = new HashMap<>();
            }
            if (arguments.headers == null) {
                arguments.headers = new HashMap<>();
            }
            if (arguments.body == null) {
                arguments.body = new HashMap<>();
            }
            // The match is case-insensitive, so "post" becomes "POST". A missing method becomes
            // the empty string, which matches no case and ends in the error branch.
            String method = arguments.method == null ? "" : arguments.method.toUpperCase();
            // Index of the API call for the HTTP method, or 65535 if unsupported
            char methodIndex = 65535;
            // A switch on the hash, followed by an equals check, is how a string switch runs. The
            // equals guard matters because different strings can share a hash.
            switch (method.hashCode()) {
                case 70454:
                    if (method.equals("GET")) {
                        methodIndex = 0;
                        break;
                    }
                    break;
                case 79599:
                    if (method.equals("PUT")) {
                        methodIndex = 2;
                        break;
                    }
                    break;
                case 2461856:
                    if (method.equals("POST")) {
                        methodIndex = 1;
                        break;
                    }
                    break;
                case 2012838315:
                    if (method.equals("DELETE")) {
                        methodIndex = 3;
                        break;
                    }
                    break;
            }
            // Indices follow the first switch: 0 GET, 1 POST, 2 PUT, 3 DELETE. Only POST and PUT
            // send arguments.body, so a body given with GET or DELETE is dropped.
            switch (methodIndex) {
                case 0:
                    return api.get(arguments.url, arguments.headers, arguments.queryParams).compose(MRNNetworkModule.responseBodyToString);
                case 1:
                    return api.post(arguments.url, arguments.headers, arguments.queryParams, arguments.body).compose(MRNNetworkModule.responseBodyToString);
                case 2:
                    return api.put(arguments.url, arguments.headers, arguments.queryParams, arguments.body).compose(MRNNetworkModule.responseBodyToString);
                case 3:
                    return api.delete(arguments.url, arguments.headers, arguments.queryParams).compose(MRNNetworkModule.responseBodyToString);
                default:
                    // The failure travels through the Observable instead of being thrown, so
                    // may_http's error action rejects with code 1001 and this exception's message.
                    return Observable.error(new UnsupportedOperationException("不支持的HTTP方法！"));
            }
        }
    }

    static {
        // If a redirect handles this block, responseBodyToString is not assigned here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "01b96cd0329cc9a212b62c1789ef73cd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "01b96cd0329cc9a212b62c1789ef73cd", new Class[0], Void.TYPE);
        } else {
            responseBodyToString = new Observable.Transformer<ResponseBody, String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Observable<String> call(Observable<ResponseBody> upstream) {
                    if (PatchProxy.isSupport(new Object[]{upstream}, this, changeQuickRedirect, false, "f63e483c27429b8d9a3fbcdde9b8657c", 4611686018427387904L, new Class[]{Observable.class}, Observable.class)) {
                        return (Observable) PatchProxy.accessDispatch(new Object[]{upstream}, this, changeQuickRedirect, false, "f63e483c27429b8d9a3fbcdde9b8657c", new Class[]{Observable.class}, Observable.class);
                    }
                    // Reads the whole body into one String. An IOException is rethrown unchecked
                    // by Exceptions.propagate, so it travels down the stream as an error and
                    // reaches the 1001 rejection.
                    return upstream.map(new Func1<ResponseBody, String>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String call(ResponseBody responseBody) {
                            if (PatchProxy.isSupport(new Object[]{responseBody}, this, changeQuickRedirect, false, "7c80e96465e798d31c3795972e789435", 4611686018427387904L, new Class[]{ResponseBody.class}, String.class)) {
                                return (String) PatchProxy.accessDispatch(new Object[]{responseBody}, this, changeQuickRedirect, false, "7c80e96465e798d31c3795972e789435", new Class[]{ResponseBody.class}, String.class);
                            }
                            try {
                                return responseBody.string();
                            } catch (IOException e) {
                                throw Exceptions.propagate(e);
                            }
                        }
                    });
                }
            };
        }
    }

    public MRNNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "39d7563cb08c013725ef25bd6d2b9b09", 4611686018427387904L, new Class[]{ReactApplicationContext.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "39d7563cb08c013725ef25bd6d2b9b09", new Class[]{ReactApplicationContext.class}, Void.TYPE);
        }
    }

    /**
     * Every path either rejects or hands the promise to the subscription below; parsing happens on
     * the calling thread.
     */
    @ReactMethod
    public void may_http(ReadableMap readableMap, final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, "7f795e9812a57ecda9266518f98fab5d", 4611686018427387904L, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{readableMap, promise}, this, changeQuickRedirect, false, "7f795e9812a57ecda9266518f98fab5d", new Class[]{ReadableMap.class, Promise.class}, Void.TYPE);
            return;
        }
        // Stops before any conversion, because JsonUtils2 and Gson would otherwise receive null.
        if (readableMap == null) {
            promise.reject("1000", "输入参数错误");
            return;
        }
        try {
            // The map is turned into JSON text and then parsed by Gson. A JSONException from the
            // conversion is caught at the end and rejects with 1002.
            MRNHttpArguments arguments = MRNShareModule.GSON.fromJson(JsonUtils2.toJSONObject(readableMap).toString(), MRNHttpArguments.class);
            // observeOn(Schedulers.io()) moves both actions onto an I/O thread, so the promise is
            // settled there rather than on the caller's thread.
            MRNNetworkRequest.fetch(getReactApplicationContext(), arguments).observeOn(Schedulers.io()).subscribe(new Action1<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(String response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "e622437ab0b7e465bbf45c4b1bf7642f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "e622437ab0b7e465bbf45c4b1bf7642f", new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    try {
                        // The reply must be a JSON object at top level. A top-level array or plain
                        // text throws JSONException and rejects with 1002, keeping the cause.
                        promise.resolve(JsonUtils2.convertToReactMap(new JSONObject(response)));
                    } catch (JSONException e) {
                        promise.reject("1002", "网络解析错误", e);
                    }
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "76a84b92280cd3d3ed1acf79e6a06487", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "76a84b92280cd3d3ed1acf79e6a06487", new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        // Network failures, unsupported methods and body read errors all arrive
                        // here, so they share code 1001 and differ only by message and cause.
                        promise.reject("1001", throwable.getMessage(), throwable);
                    }
                }
            });
        } catch (JSONException e) {
            // Unlike the 1002 rejection in the success action, this one carries no cause.
            promise.reject("1002", "网络解析错误");
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
