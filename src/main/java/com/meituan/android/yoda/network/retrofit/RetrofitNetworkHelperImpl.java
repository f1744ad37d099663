package com.meituan.android.yoda.network.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.util.Utils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.HashMap;
import java.util.Map;

/**
 * The verify server's requests over the app's Retrofit stack, to the server of the host's
 * environment ({@link YodaPlugins#getURL()}): a page's data (v2/ext_api/page_data), a verify
 * type's info (v2/ext_api/{type}/info) and its check (v2/ext_api/{type}/verify). The server answers
 * a {@link YodaResult}: status 1 is success, anything else fails with its error; the listener
 * hears it on the main thread. The other
 * requests answer as {@link NetworkHelper} does.
 */
public final class RetrofitNetworkHelperImpl extends NetworkHelper {
    private static final RetrofitNetworkHelperImpl INSTANCE = new RetrofitNetworkHelperImpl();
    /** The pages read the answers into their views: they are handed over on the main thread. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface YodaService {
        @POST
        @FormUrlEncoded
        Call<YodaResult> post(@Url String url, @FieldMap Map<String, String> fields);
    }

    private volatile YodaService service;
    private String baseUrl;

    private RetrofitNetworkHelperImpl() {
    }

    public static RetrofitNetworkHelperImpl singleInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized RetrofitNetworkHelperImpl init(Context context) {
        build(context);
        return this;
    }

    /** The environment changed: the service is built anew for its server. */
    @Override
    public synchronized NetworkHelper onNetStatusChanged(Context context) {
        build(context);
        return this;
    }

    private void build(Context context) {
        String url = YodaPlugins.getInstance().getURL();
        if (service != null && url.equals(baseUrl)) {
            return;
        }
        baseUrl = url;
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ConverterFactory.getInstance());
        if (context != null) {
            builder.callFactory(ServiceLoaderFacade.load(context.getApplicationContext(), ICallFactoryProvider.class).getCallFatory());
        }
        service = builder.build().create(YodaService.class);
    }

    @Override
    public void getPageData(String url, IRequestListener<YodaResult> listener) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("requestCode", url);
        params.put("source", "4");
        post("v2/ext_api/page_data", url, params, listener);
    }

    @Override
    public void requestForYodaResult(String tag, int pageType, String path, String requestCode, String token,
            HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        post("v2/ext_api/" + path + "/info", requestCode, appendCommonParameter(pageType, requestCode, token, params), listener);
    }

    /**
     * A captcha's info (the nine-diagram's and the picture selection's picture and prompt): asked
     * as a page's info is; the captchas send no headers or fields of their own.
     */
    @Override
    public void requestInfo(String tag, int type, String action, String requestCode, String token,
            boolean accessibility, HashMap<String, String> headers, IRequestListener<YodaResult> listener) {
        requestForYodaResult(tag, type, action, requestCode, token, null, listener);
    }

    /**
     * A captcha's check (the typed code, the slider's, nine-diagram's or picture selection's
     * sealed trace): its fields are posted as a page's check is.
     */
    @Override
    public void requestVerify(String tag, int type, String action, String requestCode, String token,
            boolean accessibility, HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        requestForResponseCode(tag, type, action, requestCode, token, params, listener);
    }

    @Override
    public void requestForResponseCode(String tag, int pageType, String path, String requestCode, String token,
            HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        post("v2/ext_api/" + path + "/verify", requestCode, appendCommonParameter(pageType, requestCode, token, params), listener);
    }

    /**
     * The check's answer names either the next verify type (nextVerifyMethodId), which the
     * listener switches to, or the business's response code; with neither it gets "".
     */
    @Override
    public void requestForResponseCode(String tag, int pageType, String path, String requestCode, String token,
            HashMap<String, String> params, final IFragmentSwitchListener listener) {
        requestForResponseCode(tag, pageType, path, requestCode, token, params, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String code, YodaResult result) {
                if (result.data != null) {
                    Object next = result.data.get("nextVerifyMethodId");
                    if (next != null) {
                        int method = Utils.parseInt(next.toString(), Integer.MIN_VALUE);
                        if (method != Integer.MIN_VALUE) {
                            listener.onFragmentSwitch(code, method, null);
                            return;
                        }
                    }
                    Object responseCode = result.data.get("response_code");
                    if (responseCode != null) {
                        listener.onYodaResponse(code, responseCode.toString());
                        return;
                    }
                }
                listener.onYodaResponse(code, "");
            }

            @Override
            public void onError(String code, com.meituan.android.yoda.retrofit.Error error) {
                listener.onError(code, error);
            }
        });
    }

    private void post(String path, final String requestCode, HashMap<String, String> fields, final IRequestListener<YodaResult> listener) {
        YodaService yoda = service;
        if (yoda == null) {
            build(Utils.getContext());
            yoda = service;
        }
        yoda.post(baseUrl + path, fields).enqueue(new Callback<YodaResult>() {
            @Override
            public void onResponse(Call<YodaResult> call, Response<YodaResult> response) {
                YodaResult result = response.body();
                MAIN.post(() -> {
                    if (result == null) {
                        listener.onError(requestCode, Utils.getParseError());
                    } else if (result.status == 1) {
                        listener.onSuccess(requestCode, result);
                    } else {
                        listener.onError(requestCode, result.error != null ? result.error : Utils.getParseError());
                    }
                });
            }

            @Override
            public void onFailure(Call<YodaResult> call, Throwable t) {
                MAIN.post(() -> listener.onError(requestCode, Utils.getThrowableError(t)));
            }
        });
    }
}
