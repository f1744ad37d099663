/*
 * Sends the network calls of a verification flow through an NVNetworkService and reports each
 * outcome to a listener callback. init must run first: it stores the application context and
 * builds mNetworkService, and every request method reads that service. Relative paths are joined
 * to the base URL from YodaPlugins, and form parameters are posted as UTF-8. JSON replies are
 * parsed by parseStr into a YodaResult and then sorted into success, server error or parse error,
 * while image replies are decoded into a Bitmap. Requests run on the io scheduler and their
 * callbacks run on the Android main thread, and most methods first ask PatchProxy whether to
 * dispatch elsewhere, returning that result instead of running their body.
 */
package com.meituan.android.yoda.network.shark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.NVNetworkService;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IFragmentSwitchListener;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.model.interceptor.Interceptor;
import com.meituan.android.yoda.network.NetSSLDecorator;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.monitor.report.CatMonitorUtil;
import com.meituan.android.yoda.util.MFLog;
import com.meituan.android.yoda.util.Utils;
import com.meituan.metrics.traffic.shark.SharkLaunchLockInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the request methods of NetworkHelper. The two volatile fields are the only instance
 * state; init writes both, and every request method reads mNetworkService without checking it for
 * null.
 */
public final class SharkNetworkHelperImpl extends NetworkHelper {
    /**
     * Handed to each PatchProxy.isSupport check at the top of the methods. Nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for every MFLog.net call here; it evaluates to the simple class name,
     * "SharkNetworkHelperImpl".
     */
    public static final String TAG = SharkNetworkHelperImpl.class.getSimpleName();
    /**
     * Volatile so that a context and service written by init on one thread are visible to request
     * methods called on another.
     */
    public volatile Context mContext;
    public volatile NVNetworkService mNetworkService;

    /**
     * Builds a new object on every call rather than returning a cached one, so each caller must
     * call init on the object it receives before sending any request.
     */
    public static SharkNetworkHelperImpl instance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ad88dc275dd734d7d7fec1939a29d23e", 4611686018427387904L)) {
            return (SharkNetworkHelperImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ad88dc275dd734d7d7fec1939a29d23e");
        }
        return new SharkNetworkHelperImpl();
    }

    @Override
    public final SharkNetworkHelperImpl init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c744105c61884a1e1cbedad1b5270564", 4611686018427387904L)) {
            return (SharkNetworkHelperImpl) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c744105c61884a1e1cbedad1b5270564");
        }
        // Initialisation happens only while either field is still null, so a later call with a
        // different context keeps the first context and service and simply returns this.
        if (mContext == null || mNetworkService == null) {
            mContext = context.getApplicationContext();
            createNVNetworkService();
        }
        return this;
    }

    /**
     * Assembles the service in a fixed order: the launch-lock wrapper first, then mocking and the
     * header interceptor, then the debug logger. mNetworkService is assigned only at the very end,
     * so no reader can see a half-built service.
     */
    private void createNVNetworkService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60beb1b9bd1f1baceacc00eb153f4982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60beb1b9bd1f1baceacc00eb153f4982");
            return;
        }
        NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(mContext);
        new SharkLaunchLockInterceptor().onWrapper(builder);
        // Every request sent through this service gets a form-urlencoded UTF-8 Content-Type
        // header, which matches the way postForYodaResult and postForResponseCode encode their
        // params map.
        builder = builder.enableMock(true).addRxInterceptor(new Interceptor.Builder().addHeaderParam("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").build());
        // Checked once, when the service is built. The interceptor checks MFLog.isDebug() again on
        // each request, so switching debug off later also stops the logging.
        if (MFLog.isDebug()) {
            // Debug builds log the url and body of every outgoing request
            builder.addRxInterceptor(new RxInterceptor() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Observable<Response> intercept(RxInterceptor.Chain chain) {
                    if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "0ef6e219d1886dea580a7efa052abf0c", 4611686018427387904L)) {
                        return (Observable) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "0ef6e219d1886dea580a7efa052abf0c");
                    }
                    // The request is passed on unchanged; this interceptor only reads its url and
                    // body for the log.
                    Request request = chain.getRequest();
                    if (MFLog.isDebug()) {
                        MFLog.net(TAG, "intercept url:" + request.url());
                        InputStream inputStream = request.input();
                        try {
                            // The body is decoded as UTF-8 in chunks of up to 1024 chars. A
                            // 2500-char body, for example, takes reads of 1024, 1024 and 452
                            // chars, and then -1 ends the loop.
                            char[] tmp = new char[1024];
                            StringBuilder sb = new StringBuilder();
                            Reader reader = new InputStreamReader(inputStream, "UTF-8");
                            while (true) {
                                int count = reader.read(tmp, 0, 1024);
                                // Reader.read returns -1 at the end of the stream. A read of 0
                                // would simply append nothing and loop again.
                                if (count < 0) {
                                    break;
                                }
                                sb.append(tmp, 0, count);
                            }
                            try {
                                // A failure to close the reader must not stop the log line or the
                                // rewind that follow, so it is swallowed here.
                                reader.close();
                            } catch (Exception ignored) {
                            }
                            MFLog.net(TAG, "intercept data:" + sb.toString());

                            // Rewind the body so the request can still be sent
                            inputStream.reset();
                        } catch (Exception e) {
                            // Reading the body failed part way through. The stream is still
                            // rewound below so that the request is not sent with a partly consumed
                            // body.
                            e.printStackTrace();
                            try {
                                // The rewind can itself throw, and that is ignored so the
                                // interceptor still goes on to proceed.
                                inputStream.reset();
                            } catch (Exception ignored) {
                            }
                        }

                    }
                    // Runs on every path, whether or not logging succeeded, so debug logging never
                    // blocks a request.
                    return chain.proceed(request);
                }
            });
        }

        // Publishes the finished service; from this point the request methods can use it.
        mNetworkService = builder.build();
    }

    @Override
    public final void getPageData(String pageKey, IRequestListener<YodaResult> listener) {
        if (PatchProxy.isSupport(new Object[]{pageKey, listener}, this, changeQuickRedirect, false, "055c36b9bff1ee9dd54fab9b26b7515d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageKey, listener}, this, changeQuickRedirect, false, "055c36b9bff1ee9dd54fab9b26b7515d");
            return;
        }
        // Initial capacity 4 for the two entries keeps them within the default load factor of 0.75
        // (threshold 3), so the map is not resized.
        final HashMap<String, String> param = new HashMap<>(4);
        param.put("requestCode", pageKey);
        param.put("source", "4");
        postForYodaResult("getPageData", "v2/ext_api/page_data", pageKey, param, listener);
    }

    @Override
    public final void captchaBitmap(String requestCode, String action, IRequestListener<BitmapInfo> listener) {
        if (PatchProxy.isSupport(new Object[]{requestCode, action, listener}, this, changeQuickRedirect, false, "e7e0d6b5893390998c67d7bf634dceec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, action, listener}, this, changeQuickRedirect, false, "e7e0d6b5893390998c67d7bf634dceec");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("v2/captcha");
        // Values are appended as they are, without URL encoding, so any characters needed in the
        // query must already be encoded by the caller.
        builder.append("?request_code=").append(requestCode);
        builder.append("&action=").append(action);
        builder.append("&feVersion=").append(SDK_VERSION);
        postForBitmap("captchaBitmap", builder.toString(), requestCode, listener);
    }

    @Override
    public final void getBitmap(String url, final IRequestListener<BitmapInfo> listener) {
        if (PatchProxy.isSupport(new Object[]{url, listener}, this, changeQuickRedirect, false, "a9d6e1417e5a9393ffad8a4622ecb820", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, listener}, this, changeQuickRedirect, false, "a9d6e1417e5a9393ffad8a4622ecb820");
            return;
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .method("GET");
        // NetSSLDecorator.process takes the builder here, before build(), so whatever it applies
        // becomes part of the built request.
        Request request = NetSSLDecorator.process(builder).build();
        // Decoding happens in map on the io scheduler so that BitmapFactory work stays off the
        // main thread. Only the final BitmapInfo is delivered on the main thread.
        mNetworkService.exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, "716645f592852cde6803789b4a86f543", 4611686018427387904L)) {
                        return (BitmapInfo) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, true, "716645f592852cde6803789b4a86f543");
                    }
                    // The error is only logged here. Whether a bitmap results depends on the
                    // isSuccess check below.
                    if (response != null && response.error() != null) {
                        MFLog.net(TAG, "postForBitmap error:" + response.error());
                    }
                    // Success requires a response, isSuccess() and a non-null body. A body that
                    // BitmapFactory cannot decode yields a null bitmap and falls through to return
                    // null.
                    if (response != null && response.isSuccess() && response.result() != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(response.result(), 0, response.result().length);
                            if (bitmap != null) {
                                BitmapInfo bitmapInfo = new BitmapInfo();
                                bitmapInfo.bitmap = bitmap;
                                if (response.headers() != null) {
                                    // The Picinfo response header is URL-decoded and attached next
                                    // to the image. It stays null when the response has no
                                    // headers.
                                    bitmapInfo.picInfo = Utils.urlDecodeString(response.headers().get("Picinfo"));
                                }
                                return bitmapInfo;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // Any failed case maps to null, which RxJava 1 lets through to onNext. onNext
                    // then turns that null into the captcha image error, so the listener always
                    // gets exactly one of its two callbacks.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BitmapInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "9f59efeaa81e46f0eaee25b9cff11db8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "9f59efeaa81e46f0eaee25b9cff11db8");
                            return;
                        }
                        MFLog.net(TAG, " postForBitmap onError:" + (e == null ? null : e.getLocalizedMessage()));
                        if (e != null) {
                            e.printStackTrace();
                        }
                        listener.onError(null, Utils.getCaptchaImageError());
                    }

                    @Override
                    public void onNext(BitmapInfo bitmapInfo) {
                        if (PatchProxy.isSupport(new Object[]{bitmapInfo}, this, changeQuickRedirect, false, "fc7bb1305debb6235c10fa62776c3a0d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmapInfo}, this, changeQuickRedirect, false, "fc7bb1305debb6235c10fa62776c3a0d");
                            return;
                        }
                        MFLog.net(TAG, " postForBitmap bitmap:" + bitmapInfo);
                        // A null value here means the response was missing, failed or could not be
                        // decoded, as mapped above.
                        if (bitmapInfo != null) {
                            listener.onSuccess(null, bitmapInfo);
                        } else {
                            listener.onError(null, Utils.getCaptchaImageError());
                        }
                    }
                });
    }

    @Override
    public final void requestForYodaResult(String tag, int pageType, String path,
                                           String requestCode, String token,
                                           HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        if (PatchProxy.isSupport(new Object[]{tag, pageType, path, requestCode, token, params, listener}, this, changeQuickRedirect, false, "2a90b18c60d99d3f4a2ab59235e3e8e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, pageType, path, requestCode, token, params, listener}, this, changeQuickRedirect, false, "2a90b18c60d99d3f4a2ab59235e3e8e5");
            return;
        }
        final HashMap<String, String> baseParams = appendCommonParameter(pageType, requestCode, token, params);
        StringBuilder url = new StringBuilder("v2/ext_api/");
        url.append(path);
        url.append("/info");
        postForYodaResult(tag, url.toString(), requestCode, baseParams, listener);
    }

    @Override
    public final void requestForResponseCode(String tag, int pageType, String path,
                                             String requestCode, String token,
                                             HashMap<String, String> params,
                                             IRequestListener<YodaResult> listener) {
        if (PatchProxy.isSupport(new Object[]{tag, pageType, path, requestCode, token, params, listener}, this, changeQuickRedirect, false, "581f57ed0e38ee32d804252b9015fac9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, pageType, path, requestCode, token, params, listener}, this, changeQuickRedirect, false, "581f57ed0e38ee32d804252b9015fac9");
            return;
        }
        final HashMap<String, String> baseParams = appendCommonParameter(pageType, requestCode, token, params);
        StringBuilder url = new StringBuilder("v2/ext_api/");
        url.append(path);
        url.append("/verify");
        postForYodaResult(tag, url.toString(), requestCode, baseParams, listener);

    }

    @Override
    public final void requestForResponseCode(String tag, int pageType, String path,
                                             String requestCode, String token,
                                             HashMap<String, String> params,
                                             IFragmentSwitchListener listener) {
        if (PatchProxy.isSupport(new Object[]{tag, pageType, path, requestCode, token, params, listener}, this, changeQuickRedirect, false, "ddccc1e414fa6a6a13926452ad5be34c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, pageType, path, requestCode, token, params, listener}, this, changeQuickRedirect, false, "ddccc1e414fa6a6a13926452ad5be34c");
            return;
        }
        final HashMap<String, String> baseParams = appendCommonParameter(pageType, requestCode, token, params);
        StringBuilder url = new StringBuilder("v2/ext_api/");
        url.append(path);
        url.append("/verify");
        postForResponseCode(tag, url.toString(), requestCode, baseParams, listener);
    }

    @Override
    public final void requestForResponseCode(String tag, int pageType, String path,
                                             String requestCode, String token, File file, String fileName,
                                             HashMap<String, String> params, IFragmentSwitchListener listener) {
        if (PatchProxy.isSupport(new Object[]{tag, pageType, path, requestCode, token, file, fileName, params, listener}, this, changeQuickRedirect, false, "e74136ccbfabfa573318b8f10ca65d9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, pageType, path, requestCode, token, file, fileName, params, listener}, this, changeQuickRedirect, false, "e74136ccbfabfa573318b8f10ca65d9b");
            return;
        }
        appendCommonParameter(pageType, requestCode, token, params);
    }

    @Override
    public final void requestForMtsiCheck(String requestCode, String mtsiCheckUrl,
                                          IRequestListener<ResponseBody> listener) {
        if (PatchProxy.isSupport(new Object[]{requestCode, mtsiCheckUrl, listener}, this, changeQuickRedirect, false, "8d7ff01fb5dc28b6fbbf642140625a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, mtsiCheckUrl, listener}, this, changeQuickRedirect, false, "8d7ff01fb5dc28b6fbbf642140625a2f");
            return;
        }
        postForMtsiCheck(requestCode, mtsiCheckUrl, listener);
    }

    /**
     * Posts to mtsiCheckUrl exactly as given, with no base URL, no form params and no requestCode
     * field. The request code is used only to label the listener callbacks.
     */
    private void postForMtsiCheck(final String requestCode,
                                  String url,
                                  final IRequestListener<ResponseBody> listener) {
        if (PatchProxy.isSupport(new Object[]{requestCode, url, listener}, this, changeQuickRedirect, false, "4dc8cf0e525be653565a14ee6c52be76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, url, listener}, this, changeQuickRedirect, false, "4dc8cf0e525be653565a14ee6c52be76");
            return;
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .method("POST");
        // Here the request is built before it is passed to NetSSLDecorator.process, whereas the
        // other methods pass the builder and call build() afterwards.
        Request request = NetSSLDecorator.process(requestBuilder.build());
        mNetworkService.exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "643e39790c49b40f081fa1a84b08ae31", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "643e39790c49b40f081fa1a84b08ae31");
                            return;
                        }
                        // Utils.getThrowableError turns the throwable into the error object that
                        // the listener receives.
                        listener.onError(requestCode, Utils.getThrowableError(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "f04b73e58832bdf068ea12ef9a7f87a0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "f04b73e58832bdf068ea12ef9a7f87a0");
                            return;
                        }
                        listener.onError(requestCode, Utils.getParseError());
                    }
                });
    }

    /**
     * Shared by captchaBitmap: it GETs base URL + url and decodes the body on the io scheduler.
     * The callbacks, unlike those of getBitmap, carry requestCode and prefix the log lines with
     * tag.
     */
    private void postForBitmap(final String tag, String url, final String requestCode, final IRequestListener<BitmapInfo> listener) {
        if (PatchProxy.isSupport(new Object[]{tag, url, requestCode, listener}, this, changeQuickRedirect, false, "946fb6a4e4e622f5055c3b86c87227c8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, url, requestCode, listener}, this, changeQuickRedirect, false, "946fb6a4e4e622f5055c3b86c87227c8");
            return;
        }
        Request.Builder builder = new Request.Builder()
                .url(YodaPlugins.getInstance().getURL() + url)
                .method("GET");
        Request request = NetSSLDecorator.process(builder).build();
        mNetworkService.exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(response -> {
                    if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, "8cf55c7dfca4f1d3cde82e5e386c6d1d", 4611686018427387904L)) {
                        return (BitmapInfo) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, true, "8cf55c7dfca4f1d3cde82e5e386c6d1d");
                    }
                    if (response != null && response.error() != null) {
                        MFLog.net(TAG, "postForBitmap error:" + response.error());
                    }
                    // Same rule as getBitmap: only a successful, non-null, decodable body becomes
                    // a BitmapInfo, and every other case maps to null.
                    if (response != null && response.isSuccess() && response.result() != null) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(response.result(), 0, response.result().length);
                            if (bitmap != null) {
                                BitmapInfo bitmapInfo = new BitmapInfo();
                                bitmapInfo.bitmap = bitmap;
                                if (response.headers() != null) {
                                    // The header value is URL-decoded before it is stored. It is
                                    // left null when the response has no headers.
                                    bitmapInfo.picInfo = Utils.urlDecodeString(response.headers().get("Picinfo"));
                                }
                                return bitmapInfo;
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BitmapInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "f1d4ee531560ec8ccb05657e12deea50", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "f1d4ee531560ec8ccb05657e12deea50");
                            return;
                        }
                        MFLog.net(TAG, tag + " postForBitmap onError:" + (e == null ? null : e.getLocalizedMessage()));
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // Upstream failures and undecodable images both produce the same captcha
                        // image error, so the listener cannot tell them apart.
                        listener.onError(requestCode, Utils.getCaptchaImageError());
                    }

                    @Override
                    public void onNext(BitmapInfo bitmapInfo) {
                        if (PatchProxy.isSupport(new Object[]{bitmapInfo}, this, changeQuickRedirect, false, "35aa843d7dab91eefdd6318759301014", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{bitmapInfo}, this, changeQuickRedirect, false, "35aa843d7dab91eefdd6318759301014");
                            return;
                        }
                        MFLog.net(TAG, tag + " postForBitmap bitmap:" + bitmapInfo);
                        if (bitmapInfo != null) {
                            // Success is reported with requestCode so the caller can match the
                            // image to its captcha request.
                            listener.onSuccess(requestCode, bitmapInfo);
                        } else {
                            listener.onError(requestCode, Utils.getCaptchaImageError());
                        }
                    }
                });
    }

    /**
     * Common path for the info, verify and page_data calls. It POSTs baseParams form-encoded to
     * base URL + url, parses the JSON reply with parseStr and sends exactly one callback:
     * onSuccess only for status == 1, and otherwise the most specific error available.
     */
    private void postForYodaResult(final String tag, String url, final String requestCode,
                                   HashMap<String, String> baseParams, final IRequestListener<YodaResult> listener) {
        if (PatchProxy.isSupport(new Object[]{tag, url, requestCode, baseParams, listener}, this, changeQuickRedirect, false, "57cbb0050263c02433168ca4fcdefc73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, url, requestCode, baseParams, listener}, this, changeQuickRedirect, false, "57cbb0050263c02433168ca4fcdefc73");
            return;
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(YodaPlugins.getInstance().getURL() + url)
                .params(baseParams, "UTF-8")
                .method("POST");
        Request request = NetSSLDecorator.process(requestBuilder).build();
        // Taken before exec is subscribed, so the duration reported to CatMonitorUtil covers
        // scheduling, network and the delay until the main thread runs onNext. For example, a
        // start at 1000 and an onNext at 1180 report 180 ms.
        final long startTime = System.currentTimeMillis();
        mNetworkService.exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "f60f6e4567e9751a43b238dde9ee8dec", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "f60f6e4567e9751a43b238dde9ee8dec");
                            return;
                        }
                        // Transport failures, and anything else the exec observable emits as an
                        // error, end up here and never reach the parsing in onNext.
                        MFLog.net(TAG, tag + " postForYodaResult onError:" + (e == null ? null : e.getLocalizedMessage()));
                        if (e != null) {
                            e.printStackTrace();
                        }
                        listener.onError(requestCode, Utils.getThrowableError(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "78837e8515dda6cf0a78a7e9483f61bb", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "78837e8515dda6cf0a78a7e9483f61bb");
                            return;
                        }
                        // The whole decoded body is logged. Utils.byte2String is called once more
                        // below for parsing.
                        MFLog.net(TAG, tag + " postForYodaResult post response:" + (response == null ? null : (" result:" + (response.result() == null ? null : Utils.byte2String(response.result())) +
                                " ,error:" + response.error())));
                        if (response != null) {
                            // Only status == 1 counts as success. A parsed result with another
                            // status is reported with its own error, and if that error is null it
                            // falls through to the parse error below, as do a null response, an
                            // unparsable body, and a missing body with a null error().
                            if (response.isSuccess() && response.result() != null) {
                                // Decoded again rather than reused from the log line, because the
                                // log string is built only inside the log message.
                                String result = Utils.byte2String(response.result());
                                YodaResult yodaResult = parseStr(result);
                                if (yodaResult != null) {
                                    // Monitoring runs for every reply that parses, including those
                                    // with status other than 1. The command is derived from the
                                    // url, with the HTTP status code, the body length in bytes,
                                    // the elapsed milliseconds and the parsed result.
                                    CatMonitorUtil.monitor(CatMonitorUtil.getCommandByUrl(url), response.statusCode(), 0, response.result().length,
                                            (int) (System.currentTimeMillis() - startTime), yodaResult, url);
                                    // For example, a reply with status 1 gives onSuccess. A reply
                                    // with status 0 and an error object gives onError with that
                                    // error. A reply with status 0 and no error falls through to
                                    // the parse error.
                                    if (yodaResult.status == 1) {
                                        listener.onSuccess(requestCode, yodaResult);
                                        return;
                                    } else {
                                        if (yodaResult.error != null) {
                                            listener.onError(requestCode, yodaResult.error);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                // With no usable body, the transport's error() is converted by
                                // Utils.getObjectError. When error() is also null, the parse error
                                // below is used instead.
                                if (response.error() != null) {
                                    listener.onError(requestCode, Utils.getObjectError(response.error()));
                                    return;
                                }
                            }
                        }


                        // Catch-all for a null response, a body that does not parse, a failed
                        // status with no error, and a missing body with no error(). The listener
                        // is never left without a callback.
                        listener.onError(requestCode, Utils.getParseError());
                    }
                });
    }

    /**
     * Verify variant for the fragment flow. A successful reply must carry either response_code,
     * which ends verification through onYodaResponse, or nextVerifyMethodId, which moves to
     * another method through onFragmentSwitch. Unlike postForYodaResult, nothing here is reported
     * to CatMonitorUtil.
     */
    private void postForResponseCode(final String tag, String url, final String requestCode,
                                     HashMap<String, String> baseParams,
                                     final IFragmentSwitchListener listener) {
        if (PatchProxy.isSupport(new Object[]{tag, url, requestCode, baseParams, listener}, this, changeQuickRedirect, false, "59ceccd57e14ce31de10bd19bb26b2ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, url, requestCode, baseParams, listener}, this, changeQuickRedirect, false, "59ceccd57e14ce31de10bd19bb26b2ce");
            return;
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(YodaPlugins.getInstance().getURL() + url)
                .params(baseParams, "UTF-8")
                .method("POST");
        Request request = NetSSLDecorator.process(requestBuilder).build();
        mNetworkService.exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "d65529dcfa8fd6c122532ebf3d68f9ec", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "d65529dcfa8fd6c122532ebf3d68f9ec");
                            return;
                        }
                        MFLog.net(TAG, tag + " postForRequestCode onError:" + (e == null ? null : e.getLocalizedMessage()));
                        if (e != null) {
                            e.printStackTrace();
                        }
                        listener.onError(requestCode, Utils.getThrowableError(e));

                    }

                    @Override
                    public void onNext(Response response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "c3e6c85ae5365f6cf344e124dbc1ace8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "c3e6c85ae5365f6cf344e124dbc1ace8");
                            return;
                        }
                        MFLog.net(TAG, tag + " postForRequestCode response:" + (response == null ? null : ("result:" + (response.result() == null ? null : Utils.byte2String(response.result())) +
                                " ,error:" + response.error())));
                        if (response != null) {
                            if (response.isSuccess() && response.result() != null) {
                                String result = Utils.byte2String(response.result());
                                YodaResult yodaResult = parseStr(result);
                                if (yodaResult != null) {
                                    Object responseCode;
                                    // Both status == 1 and non-null data are required. A reply
                                    // with status 1 but no data therefore takes the else branch,
                                    // which reports yodaResult.error if it is set and otherwise
                                    // falls through to the parse error.
                                    if (yodaResult.status == 1 && yodaResult.data != null) {
                                        // response_code is checked first, so a reply that carries
                                        // both keys always goes to onYodaResponse. Its value is
                                        // passed on as text through toString(), so a value of
                                        // "abc" arrives as "abc".
                                        responseCode = yodaResult.data.get("response_code");
                                        if (responseCode != null) {
                                            listener.onYodaResponse(requestCode, responseCode.toString());
                                            return;
                                        } else {
                                            // Used only when response_code is absent. The value is
                                            // turned into an int by Utils.parseInt before
                                            // onFragmentSwitch, and the third argument is always
                                            // null here.
                                            responseCode = yodaResult.data.get("nextVerifyMethodId");
                                            if (responseCode != null) {
                                                // When data holds neither key, execution continues
                                                // to the parse error at the end, even though status
                                                // was 1.
                                                listener.onFragmentSwitch(requestCode, Utils.parseInt(responseCode.toString()), null);
                                                return;
                                            }
                                        }
                                    } else {
                                        if (yodaResult.error != null) {
                                            // The server's own error object is passed through
                                            // unchanged. When it is null, the parse error below is
                                            // used instead.
                                            listener.onError(requestCode, yodaResult.error);
                                            return;
                                        }
                                    }

                                }
                            } else {
                                if (response.error() != null) {
                                    // The transport error is passed through Utils.getObjectError.
                                    // When error() is null, the parse error below applies.
                                    listener.onError(requestCode, Utils.getObjectError(response.error()));
                                    return;
                                }
                            }
                        }
                        // Catch-all for a null response, an unparsable body, status 1 with neither
                        // key, and failures that carry no error object.
                        listener.onError(requestCode, Utils.getParseError());
                    }
                });
    }

    private void postForResponseCode(final String tag, String url, final String requestCode,
                                     HashMap<String, String> baseParams, File file,
                                     final IFragmentSwitchListener listener) {
        if (PatchProxy.isSupport(new Object[]{tag, url, requestCode, baseParams, file, listener}, this, changeQuickRedirect, false, "fa7075556b3e4d077169ba690b5cb158", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, url, requestCode, baseParams, file, listener}, this, changeQuickRedirect, false, "fa7075556b3e4d077169ba690b5cb158");
            return;
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(YodaPlugins.getInstance().getURL() + url)
                .addHeaders("Content-Type", "multipart/form-data;charset=UTF-8")
                .params(baseParams, "UTF-8")
                .method("POST");

        Request request = NetSSLDecorator.process(requestBuilder.build());

        mNetworkService.exec(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "dd0916479f40ff070d1c509a6070d407", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "dd0916479f40ff070d1c509a6070d407");
                            return;
                        }
                        MFLog.net(TAG, tag + " postForRequestCode onError:" + (e == null ? null : e.getLocalizedMessage()));
                        if (e != null) {
                            e.printStackTrace();
                        }
                        listener.onError(requestCode, Utils.getThrowableError(e));
                    }

                    @Override
                    public void onNext(Response response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "8127b8c7431ead05f951fc048c1246ed", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "8127b8c7431ead05f951fc048c1246ed");
                            return;
                        }
                        MFLog.net(TAG, tag + " postForRequestCode response:" + (response == null ? null : ("result:" + (response.result() == null ? null : Utils.byte2String(response.result())) +
                                " ,error:" + response.error())));
                        if (response != null) {
                            if (response.isSuccess() && response.result() != null) {
                                String result = Utils.byte2String(response.result());
                                YodaResult yodaResult = parseStr(result);
                                if (yodaResult != null) {
                                    Object responseCode;
                                    if (yodaResult.status == 1 && yodaResult.data != null) {
                                        responseCode = yodaResult.data.get("response_code");
                                        if (responseCode != null) {
                                            listener.onYodaResponse(requestCode, responseCode.toString());
                                            return;
                                        } else {
                                            responseCode = yodaResult.data.get("nextVerifyMethodId");
                                            if (responseCode != null) {
                                                listener.onFragmentSwitch(requestCode, Utils.parseInt(responseCode.toString()), null);
                                                return;
                                            }
                                        }
                                    } else {
                                        if (yodaResult.error != null) {
                                            listener.onError(requestCode, yodaResult.error);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                if (response.error() != null) {
                                    listener.onError(requestCode, Utils.getObjectError(response.error()));
                                    return;
                                }
                            }
                        }

                        listener.onError(requestCode, Utils.getParseError());
                    }
                });
    }

    /**
     * Returns the parsed YodaResult, or null when the text cannot be parsed. Gson also returns
     * null for empty input. Each caller treats null as a parse error. A new Gson is built on every
     * call; pretty printing and disabled HTML escaping affect only serialisation, not this
     * fromJson call.
     */
    private YodaResult parseStr(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "cbe5cb9a1e61a6132db35960968b7554", 4611686018427387904L)) {
            return (YodaResult) PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "cbe5cb9a1e61a6132db35960968b7554");
        }
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
            // The anonymous TypeToken subclass captures YodaResult as the target type for Gson.
            return gson.fromJson(result, new TypeToken<YodaResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;
            }.getType());
        } catch (Exception e) {
            // The raw reply text is stored in ErrorStorage under a fixed message so that the
            // failing body can be inspected later. The method then returns null.
            StatisticsModel.ErrorStorage.instance().store("解析YodaResult失败", this, result);
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public final NetworkHelper onNetStatusChanged() {
        return this;
    }
}
