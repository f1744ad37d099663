/*
 * Lets Picasso scripts send HTTP requests through the drarevelNetwork module. fetch parses the
 * JSON arguments into HttpArguments, and NetworkRequest builds a retrofit interface from the
 * INetService with the requested cache settings and picks the GET, POST, PUT or DELETE call.
 * responseBodyToString turns the response body into text, which fetch parses as a JSON object for
 * the callback. Parse errors, network errors and unsupported methods all reach onFailure with a
 * message.
 */
package com.drarevel.android.picasso.bridge;

import android.content.Context;

import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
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

@ModuleName(name = "drarevelNetwork", jsonArgs = true)
public class MovieNetworkBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    @ModuleMethod(name = "may_http")
    public void fetch(VCHost vcHost, JSONObject jsonObject, final ResultCallback resultCallback) {
        if (PatchProxy.isSupport(new Object[]{vcHost, jsonObject, resultCallback}, this, changeQuickRedirect, false, "ac5014aed55a7789b132a06362d6bdb8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{vcHost, jsonObject, resultCallback}, this, changeQuickRedirect, false, "ac5014aed55a7789b132a06362d6bdb8");
        } else if (jsonObject == null) {
            // Null arguments fail at once with INVALID_ARGS, before any service lookup or request.
            resultCallback.onFailure(BridgeResult.INVALID_ARGS);
        } else {
            // observeOn moves both callbacks onto an IO scheduler thread, so resultCallback is
            // invoked off the main thread.
            NetworkRequest.request(vcHost.getContext(), MovieAssetBridge.GSON.fromJson(jsonObject.toString(), HttpArguments.class)).observeOn(Schedulers.io()).subscribe(new Action1<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(String str) {
                    parse(str);
                }

                private void parse(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "ba3a563fa3a3f8add3f991f24155f62f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "ba3a563fa3a3f8add3f991f24155f62f");
                        return;
                    }
                    // A body that is not a JSON object, such as the top-level array "[1,2]",
                    // throws JSONException and is reported as a parse failure.
                    try {
                        resultCallback.onSuccess(new JSONObject(str));
                    } catch (JSONException e) {
                        resultCallback.onFailure(BridgeResult.builder()
                                .setMessage("网络解析错误！" + e.getMessage()).build());
                    }
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Throwable th) {
                    onError(th);
                }

                private void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "c3eafd9c5926911ae0d3363ed9f4a8e6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "c3eafd9c5926911ae0d3363ed9f4a8e6");
                        return;
                    }
                    // Receives transport errors, IOExceptions raised while reading the body, and
                    // the unsupported-method error from NetworkRequest.
                    resultCallback.onFailure(BridgeResult.builder().setMessage(th.getMessage()).build());
                }
            });
        }
    }

    static final class NetworkRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Observable<String> request(Context context, HttpArguments httpArguments) {
            if (PatchProxy.isSupport(new Object[]{context, httpArguments}, null, changeQuickRedirect, true, "e9e73fef499bec9e926e58e9d3200df4", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{context, httpArguments}, null, changeQuickRedirect, true, "e9e73fef499bec9e926e58e9d3200df4");
            }
            // cacheTime is passed as a string, so a request without it sends "0", the long default
            // Gson leaves in place.
            NetworkApi networkApi = ServiceLoaderFacade.load(context, INetService.class).create(NetworkApi.class, httpArguments.cachePolicy, httpArguments.cacheTime + "");
            // Missing maps are replaced with empty ones so the header, query and field map
            // parameters always get a non-null map; the arguments object is changed in place.
            if (httpArguments.queryParams == null) {
                httpArguments.queryParams = new HashMap<>();
            }
            if (httpArguments.headers == null) {
                httpArguments.headers = new HashMap<>();
            }
            if (httpArguments.body == null) {
                httpArguments.body = new HashMap<>();
            }
            // c starts at a value no case below matches, so a null or unknown method falls to the
            // default branch.
            char c = 65535;
            // toUpperCase makes matching case-insensitive: "post" selects case 1 and the POST
            // call, while "PATCH" keeps the initial value and ends in the error branch.
            switch (httpArguments.method == null ? "" : httpArguments.method.toUpperCase()) {
                case "GET":
                    c = 0;
                    break;
                case "POST":
                    c = 1;
                    break;
                case "PUT":
                    c = 2;
                    break;
                case "DELETE":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    return networkApi.get(httpArguments.url, httpArguments.headers, httpArguments.queryParams)
                            .compose(responseBodyToString);
                case 1:
                    return networkApi.post(httpArguments.url, httpArguments.headers, httpArguments.queryParams, httpArguments.body)
                            .compose(responseBodyToString);
                case 2:
                    return networkApi.put(httpArguments.url, httpArguments.headers, httpArguments.queryParams, httpArguments.body)
                            .compose(responseBodyToString);
                case 3:
                    return networkApi.delete(httpArguments.url, httpArguments.headers, httpArguments.queryParams, httpArguments.body)
                            .compose(responseBodyToString);
                default:
                    // The error is delivered inside the Observable instead of being thrown, so it
                    // reaches fetch's error action like any network failure.
                    return Observable.error(new UnsupportedOperationException("不支持的HTTP方法！"));
            }
        }
    }

    /**
     * Shared transformer that maps each ResponseBody to its full text; an IOException while
     * reading is rethrown unchecked through Exceptions.propagate, which ends the stream through
     * onError.
     */
    public static final Observable.Transformer<ResponseBody, String> responseBodyToString = new Observable.Transformer() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object call(Object obj) {
            return toStringObservable((Observable) obj);
        }

        private Observable<String> toStringObservable(Observable<ResponseBody> observable) {
            if (PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, false, "bb4dfee447333e8e881e17d2eb6b4a4e", 4611686018427387904L)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, false, "bb4dfee447333e8e881e17d2eb6b4a4e");
            }
            return observable.map(new Func1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Object call(Object obj) {
                    return readBody((ResponseBody) obj);
                }

                private String readBody(ResponseBody responseBody) {
                    if (PatchProxy.isSupport(new Object[]{responseBody}, this, changeQuickRedirect, false, "82c47bc8784e07d7b1cb65dfe181ca80", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{responseBody}, this, changeQuickRedirect, false, "82c47bc8784e07d7b1cb65dfe181ca80");
                    }
                    try {
                        return responseBody.string();
                    } catch (java.io.IOException e) {
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                }
            });
        }
    };

    /**
     * Filled by Gson from the script's JSON: method is matched case-insensitively, body is sent as
     * form fields for POST, PUT and DELETE and ignored for GET, and cacheTime is 0 when absent.
     */
    @ModuleArgument
    public static class HttpArguments {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String method;
        public String cachePolicy;
        public String url;
        public Map<String, String> queryParams;
        public Map<String, String> headers;
        public Map<String, String> body;
        public long cacheTime;
    }

    interface NetworkApi {
        @FormUrlEncoded
        @PUT
        Observable<ResponseBody> put(@Url String str, @HeaderMap Map<String, String> map, @QueryMap Map<String, String> map2, @FieldMap Map<String, String> map3);

        @GET
        Observable<ResponseBody> get(@Url String str, @HeaderMap Map<String, String> map, @QueryMap Map<String, String> map2);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String str, @HeaderMap Map<String, String> map, @QueryMap Map<String, String> map2, @FieldMap Map<String, String> map3);

        @FormUrlEncoded
        @DELETE
        Observable<ResponseBody> delete(@Url String str, @HeaderMap Map<String, String> map, @QueryMap Map<String, String> map2, @FieldMap Map<String, String> map3);
    }
}
