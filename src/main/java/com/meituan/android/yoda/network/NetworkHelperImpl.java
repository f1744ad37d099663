/*
 * Routes the verification SDK's network calls: every call except requestCommonRequest is wrapped
 * in a Runnable and passed to a Farmer, which forwards it to the Retrofit-based helper. Both the
 * Farmer and the helper are set only by init, and doNow drops any work while the Farmer is null,
 * so calls made before a successful init are lost and their listeners never fire. init also
 * registers a network-environment listener that reaches the helper through onNetStatusChanged.
 * requestCommonRequest does not depend on init; it sends its own HttpURLConnection request over
 * the Network it is given and reports to the listener directly.
 */
package com.meituan.android.yoda.network;

import android.content.Context;
import android.net.Network;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.android.yoda.network.retrofit.RetrofitNetworkHelperImpl;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.util.Farmer;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class NetworkHelperImpl extends NetworkHelper {

    public static final String TAG = NetworkHelperImpl.class.getSimpleName();

    /**
     * Delegate that receives every forwarded call; stays null until init runs with a non-null
     * context.
     */
    public NetworkHelper mNetworkHelper;

    /**
     * One-shot guard for init; it is set even when init returns early on a null context, so later
     * calls with a valid context do not set up the delegate.
     */
    public AtomicBoolean mHasInit = new AtomicBoolean(false);

    /**
     * Runs the Runnables built by the forwarding methods; created last in init, so it is non-null
     * only once the delegate has been assigned.
     */
    public Farmer mFarmer = null;

    public NetworkHelperImpl() {
    }

    /**
     * 获取NetworkHelperImpl单例对象
     * @return NetworkHelperImpl
     */
    public static NetworkHelperImpl singleInstance() {
        // The instance is held by the nested Stub class, so it is created when Stub is first
        // initialized, on the first call here.
        return Stub.INSTANCE;
    }

    /**
     * 初始化Network
     * @param context Context
     * @return NetworkHelperImpl
     */
    @Override
    public synchronized NetworkHelperImpl init(Context context) {
        // compareAndSet flips the flag before the null check below, so a null context uses up the
        // single initialization.
        if (mHasInit.compareAndSet(false, true)) {
            if (context == null) {
                LogTracker.trace(TAG, "init, context is null, skip initialization", true);
                return this;
            }
            // The application context is used because it is kept by the delegate and by the
            // long-lived listener lambda, which must not hold the caller's own context.
            Context contextImpl = context.getApplicationContext();
            mNetworkHelper = RetrofitNetworkHelperImpl.singleInstance().init(contextImpl);
            // Each network-environment change is passed on to the delegate through
            // onNetStatusChanged, which is synchronized on this object.
            YodaPlugins.getInstance().registerNetEnvChangeListener(() -> {
                onNetStatusChanged(contextImpl);
                LogTracker.trace(TAG, "init, onNetStatusChanged contextType:" + (contextImpl != null ? contextImpl.getClass().getSimpleName() : "null"), true);
            });
            mFarmer = Farmer.born();
        }
        // Logged on every call, including repeat calls that skip the setup block.
        LogTracker.trace(TAG, "init, mNetworkHelper:" + mNetworkHelper, false);
        return this;
    }

    @Override
    public synchronized NetworkHelper onNetStatusChanged(Context context) {
        // Null before init, or after an init that was given a null context; the call is then a
        // no-op that still returns this.
        if (mNetworkHelper != null) {
            mNetworkHelper.onNetStatusChanged(context);
        }
        return this;
    }

    /**
     * 获取页面信息
     * @param url 加载页面信息url
     * @param listener 监听请求回调
     */
    @Override
    public void getPageData(final String url, final IRequestListener<YodaResult> listener) {
        // Every forwarding method follows this shape: the delegate is checked inside the Runnable,
        // so the call is dropped with no listener callback when either the Farmer or the delegate
        // is null.
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.getPageData(url, listener);
            }
        });
    }

    /**
     * 获取验证码图片
     * @param captchaKey 验证码key
     * @param captcha 验证码
     * @param listener 监听请求回调
     */
    @Override
    public void captchaBitmap(String captchaKey, String captcha, IRequestListener<BitmapInfo> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.captchaBitmap(captchaKey, captcha, listener);
            }
        });
    }

    /**
     * 获取图片
     * @param url 图片地址
     * @param listener 监听请求回调
     */
    @Override
    public void getBitmap(final String url, final IRequestListener<BitmapInfo> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.getBitmap(url, listener);
            }
        });
    }

    /**
     * 请求info接口
     * @param url 请求url
     * @param requestCode 请求code
     * @param action actions
     * @param riskInfo 风控信息
     * @param token token
     * @param formEncoded 是否表单编码
     * @param headerMap headermap对象
     * @param listener 监听请求回调
     */
    @Override
    public void requestInfo(String url, int requestCode, String action, String riskInfo, String token, boolean formEncoded, HashMap<String, String> headerMap, IRequestListener<YodaResult> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestInfo(url, requestCode, action, riskInfo,token, formEncoded, headerMap, listener);
            }
        });
    }

    /**
     * 请求页面的info接口
     */
    @Override
    public void requestForYodaResult(String tag, int pageType, String path, String requestCode, String token, HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestForYodaResult(tag, pageType, path, requestCode, token, params, listener);
            }
        });
    }

    /**
     * 请求页面的verify接口
     */
    @Override
    public void requestForResponseCode(String tag, int pageType, String path, String requestCode, String token, HashMap<String, String> params, IRequestListener<YodaResult> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestForResponseCode(tag, pageType, path, requestCode, token, params, listener);
            }
        });
    }

    /**
     * 请求verify接口
     * @param url 请求url
     * @param requestCode 请求code
     * @param action actions
     * @param riskInfo 风控信息
     * @param token token
     * @param formEncoded 是否表单编码
     * @param headerMap headermap对象
     * @param listener 监听请求回调
     */
    @Override
    public void requestVerify(String url, int requestCode, String action, String riskInfo, String token, boolean formEncoded, HashMap<String, String> headerMap, IRequestListener<YodaResult> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestVerify(url, requestCode, action, riskInfo,token, formEncoded, headerMap,listener);
            }
        });
    }

    /**
     * 请求verify接口（带文件）
     * @param url 请求url
     * @param requestCode 请求code
     * @param action actions
     * @param riskInfo 风控信息
     * @param rawField rawField
     * @param file 文件
     * @param uploadFormName uploadForm名字
     * @param formEncoded 是否表单编码
     * @param headerMap headermap对象
     * @param listener 监听请求回调
     */
    @Override
    public void requestVerify(String url, int requestCode, String action, String riskInfo, String rawField, File file, String uploadFormName, boolean formEncoded, HashMap<String, String> headerMap, IRequestListener<YodaResult> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestVerify(url, requestCode, action, riskInfo, rawField, file, uploadFormName, formEncoded, headerMap,listener);
            }
        });
    }

    /**
     * 请求进行MTSI检查
     * @param url 请求url
     * @param params 请求参数
     * @param listener 监听请求回调
     */
    @Override
    public void requestForMtsiCheck(String url, String params, IRequestListener<ResponseBody> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestForMtsiCheck(url, params, listener);
            }
        });
    }

    @Override
    public void requestAuth(final HashMap<String, String> postData, final IRequestListener<YodaResult> listener) {
        doNow(() -> {
            if (mNetworkHelper != null) {
                mNetworkHelper.requestAuth(postData, listener);
            }
        });
    }

    /**
     * Sends a request over the given Network without the delegate and reports either the full
     * response text or an Error to the listener. A non-2xx status gives the HTTP code, and any
     * exception gives code 10000 with its message.
     */
    @Override
    public void requestCommonRequest(Network network, String requestUrl, String requestMethod, String header, String param, IRequestListener<String> listener, boolean httpsOnly) {
        HttpURLConnection urlConnection = null;
        try {
            LogTracker.trace(TAG, "requestCommonRequest url = " + requestUrl + ", method = " + requestMethod + ", header=" + header + ", param = " + param, true);
            // Returns with no callback at all when the URL is empty or the network or listener is
            // null.
            if (TextUtils.isEmpty(requestUrl) || network == null || listener == null) {
                return;
            }
            // An empty method means POST; the method is compared in upper case below, so "get" and
            // "GET" behave the same.
            if (TextUtils.isEmpty(requestMethod)) {
                requestMethod = "POST";
            }
            //修改url
            if ("GET".equals(requestMethod.toUpperCase()) && !TextUtils.isEmpty(param)) {
                try {
                    JSONObject paramsJson = new JSONObject(param);
                    //如果url已带query则使用&拼接
                    Uri uri = Uri.parse(requestUrl);
                    StringBuilder urlBuilder = new StringBuilder(requestUrl);
                    if (paramsJson.length() > 0) {
                        Iterator<String> iterator = paramsJson.keys();
                        if (!TextUtils.isEmpty(uri.getQuery())) {
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                urlBuilder.append("&").append(Uri.encode(key)).append("=").append(Uri.encode(paramsJson.optString(key)));
                            }
                        }
                        else {
                            // The flag records whether a pair has already been written, so the
                            // first pair gets "?" and later pairs get "&".
                            boolean isFirst = false;
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                urlBuilder.append(isFirst ? "&" : "?").append(Uri.encode(key)).append("=").append(Uri.encode(paramsJson.optString(key)));
                                isFirst = true;
                            }
                        }
                    }
                    requestUrl = urlBuilder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogTracker.trace(TAG, "requestCommonRequest parse header error, = " + e.getMessage(), true);
                }
            }
            URL url = new URL(requestUrl);
            // Checked before any connection is opened; the IOException falls through to the outer
            // catch and gives error code 10000.
            if (httpsOnly && !"https".equalsIgnoreCase(url.getProtocol())) {
                throw new IOException("https only request with non-https url");
            }
            urlConnection = (HttpURLConnection) network.openConnection(url);
            // Methods other than GET and POST are sent too, but neither branch below reads their
            // response, so they end in onSuccess with an empty string.
            urlConnection.setRequestMethod(requestMethod.toUpperCase());
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setUseCaches(false);
            // Set before the caller's headers are applied, so a Content-Type key in the header
            // JSON replaces this default.
            urlConnection.setRequestProperty("Content-Type",
                    "application/json; charset=UTF-8");
            // Header must be a JSON object of name/value pairs; a malformed header is logged and
            // skipped, and the request still goes out.
            if (!TextUtils.isEmpty(header)) {
                try {
                    JSONObject headerJson = new JSONObject(header);
                    Iterator<String> iterator = headerJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = headerJson.optString(key);
                        LogTracker.trace(TAG, "key value, = " + key + " " + value, true);
                        urlConnection.setRequestProperty(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogTracker.trace(TAG, "requestCommonRequest parse header error, = " + e.getMessage(), true);
                }
            }

            //连接，从上述至此的配置必须要在connect之前完成
            urlConnection.connect();
            LogTracker.trace(TAG, "network connect ", true);
            // Collects the response body; it stays empty for any method other than GET or POST.
            StringBuffer buffer = new StringBuffer();
            if ("POST".equals(requestMethod.toUpperCase())) {
                // A body is written only when param is non-empty, so a POST with no param sends no
                // body.
                if (!TextUtils.isEmpty(param)) { //请求参数
                    //向服务器写入请求参数
                    OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
                    writer.write(param);
                    writer.flush();
                    writer.close();
                }

                int httpCode = urlConnection.getResponseCode();
                LogTracker.trace(TAG, "network request success " + httpCode, true);

                // Only 2xx counts as success; 404, for example, goes to onError with code 404 and
                // the connection is closed first.
                if (httpCode >= HttpURLConnection.HTTP_OK && httpCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader sRead = null;
                    sRead = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String tmpStr = "";
                    // readLine removes line breaks, so a multi-line response reaches the listener
                    // joined into a single line.
                    while ((tmpStr = sRead.readLine()) != null) {
                        buffer.append(tmpStr);
                    }
                    sRead.close();
                    LogTracker.trace(TAG, "requestCommonRequest useHttpConnection post, = " + buffer.toString(), true);
                } else {
                    LogTracker.trace(TAG, "network request fail " + urlConnection.getResponseCode(), true);
                    urlConnection.disconnect();
                    com.meituan.android.yoda.retrofit.Error error = new com.meituan.android.yoda.retrofit.Error();
                    error.code = httpCode;
                    error.message = "network request fail";
                    listener.onError("", error);
                    return;
                }
            } else if ("GET".equals(requestMethod.toUpperCase())) {
                int httpCode = urlConnection.getResponseCode();
                LogTracker.trace(TAG, "network request success " + httpCode, true);
                //处理302重定向
                if (httpCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // Automatic redirect-following is on, but a 302 that still arrives
                    // (HttpURLConnection does not follow a change between http and https, for
                    // example) is followed here once. A second redirect status ends in the failure
                    // branch.
                    urlConnection.disconnect();
                    String location = urlConnection.getHeaderField("Location");
                    LogTracker.trace(TAG, "requestCommonRequest location url, = " + location, true);
                    // A missing Location header makes new URL throw, which is reported as error
                    // code 10000.
                    url = new URL(location);
                    // The redirect target is checked against httpsOnly again, so a redirect cannot
                    // move an https-only request onto plain http.
                    if (httpsOnly && !"https".equalsIgnoreCase(url.getProtocol())) {
                        throw new IOException("https only request with non-https url");
                    }
                    urlConnection = (HttpURLConnection) network.openConnection(url);
                    // The new connection sets only the method, so the caller's headers and the
                    // JSON Content-Type are not sent on the redirected request.
                    urlConnection.setRequestMethod("GET");
                    httpCode = urlConnection.getResponseCode();
                }

                if (httpCode >= HttpURLConnection.HTTP_OK && httpCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader sRead = null;
                    sRead = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String tmpStr = "";
                    while ((tmpStr = sRead.readLine()) != null) {
                        buffer.append(tmpStr);
                    }
                    sRead.close();

                    LogTracker.trace(TAG, "requestCommonRequest useHttpConnection get, = " + buffer.toString(), true);
                } else {
                    LogTracker.trace(TAG, "network request fail " + urlConnection.getResponseCode(), true);
                    urlConnection.disconnect();
                    com.meituan.android.yoda.retrofit.Error error = new com.meituan.android.yoda.retrofit.Error();
                    error.code = httpCode;
                    error.message = "network request fail";
                    listener.onError("", error);
                    return;
                }
            }

            // Reached after a 2xx GET or POST, or after any other method, whose body stays empty.
            urlConnection.disconnect(); // 断开连接
            //返回信息
            listener.onSuccess("", buffer.toString());
        } catch (Exception e) {
            // Any exception, including the httpsOnly IOException and a bad URL, disconnects the
            // open connection if there is one and reports code 10000.
            e.printStackTrace();
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            com.meituan.android.yoda.retrofit.Error error = new com.meituan.android.yoda.retrofit.Error();
            error.code = 10000;
            error.message = e.getMessage();
            listener.onError("", error);
            LogTracker.trace(TAG, "requestCommonRequest useHttpConnection, = " + e.getMessage(), true);
        }
    }

    /**
     * Synchronized like init, so the mFarmer read here sees the value set by a finished init on
     * another thread.
     */
    private synchronized void doNow(Runnable runnable) {
        if (mFarmer != null) {
            mFarmer.doNow(runnable);
        }
    }

    /**
     * Holder for the singleton; the JVM creates INSTANCE only when Stub is first initialized,
     * which happens on the first singleInstance call.
     */
    static class Stub {
        public static NetworkHelperImpl INSTANCE = new NetworkHelperImpl();

        public Stub() {
        }
    }
}
