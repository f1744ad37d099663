/*
 * Uploads a JSON array of log batches: triggerNetOpt normalizes the batch with convertCategory,
 * gzips it, picks the URL path with obtainUrl from the batch's category, and posts it through a
 * LogUploadService that obtainService builds lazily. The service's interceptor rewrites each
 * request to a mock or proxy host when KiteFly.isMock is set or Babel.PROXYHOST is non-empty,
 * adding headers that name the original host and scheme. Posting is synchronous on the calling
 * thread, with up to three attempts and sleepForNext pauses between them, so a failing upload can
 * block the caller for tens of seconds.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUploader {

    public static final String BASEURL = "https://log-report.example/";

    /**
     * Patch hook checked at the top of every method here except retryTimes: when
     * PatchProxy.isSupport accepts the call, the result of PatchProxy.accessDispatch is returned
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created by obtainService on the first triggerNetOpt call and reused afterwards, so the call
     * factory is fixed at that moment.
     */
    public LogUploadService mRetrofitService;

    /**
     * Used only to read the device UUID for the mkunionid header.
     */
    public Context mContext;

    /**
     * Optional transport; when null, obtainService falls back to UrlConnectionCallFactory.
     */
    public RawCall.Factory mFactory;

    /**
     * Only stores its arguments; no network objects are built until the first upload.
     */
    public LogUploader(Context context, RawCall.Factory factory) {
        if (PatchProxy.isSupport(new Object[]{context, factory}, this, changeQuickRedirect, false, "0d0c4dc6100f0e110dab85414c9df7ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, factory}, this, changeQuickRedirect, false, "0d0c4dc6100f0e110dab85414c9df7ab");
            return;
        }
        mContext = context;
        mFactory = factory;
    }

    /**
     * The interceptor reads KiteFly.isMock and Babel.PROXYHOST on every request rather than once
     * here, so changing them later still affects the cached service.
     */
    private LogUploadService obtainService(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a286de887f2804c5e080063e8e27342a", 4611686018427387904L)) {
            return (LogUploadService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a286de887f2804c5e080063e8e27342a");
        }
        RawCall.Factory factory;
        if (mFactory == null) {
            factory = UrlConnectionCallFactory.create();
        } else {
            factory = mFactory;
        }

        return new Retrofit.Builder()
                .baseUrl(BASEURL)
                .callFactory(factory)
                .addInterceptor(new Interceptor() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Mock mode is checked before proxy mode; with neither set the request passes
                    // through unchanged. Any failure while rewriting, such as a PROXYHOST string
                    // that URI rejects, is caught and the original request is sent instead.
                    @Override
                    public RawResponse intercept(Chain chain) throws IOException {
                        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "32660017fb07c01b454d617a120686a5", 4611686018427387904L)) {
                            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, "32660017fb07c01b454d617a120686a5");
                        }
                        Request request = null;
                        try {
                            //chain.request()拿到的是request当时的状态
                            request = chain.request();

                            if (KiteFly.isMock) {
                                //sc mock https
                                String originUri = request.url();
                                URI originURI = new URI(originUri);

                                // Only scheme and host are replaced; the mock URL keeps the
                                // original raw path and query, and no port is set.
                                HttpUrl.Builder builder = new HttpUrl.Builder()
                                        .scheme("http")
                                        .host("appmock.example")
                                        .encodedPath(originURI.getRawPath())
                                        .query(originURI.getRawQuery());
                                request = populateRequest(request, originURI, builder);

                            } else if (!TextUtils.isEmpty(Babel.PROXYHOST)) {
                                //proxy https
                                URI originURI = new URI(request.url());
                                URI proxyURI = new URI(Babel.PROXYHOST);

                                HttpUrl.Builder builder = new HttpUrl.Builder()
                                        .scheme(proxyURI.getScheme())
                                        .host(proxyURI.getHost());

                                // URI.getPort returns -1 when PROXYHOST has no explicit port, in
                                // which case no port is set on the builder.
                                int port = proxyURI.getPort();
                                if (-1 != port) {
                                    builder.port(port);
                                }

                                // The proxy's path comes first and the original path is appended
                                // after it; substring(1) drops each leading slash before
                                // addPathSegments. For example, a proxy path of /relay and an
                                // original path of /met_babel_android give
                                // /relay/met_babel_android.
                                String path = proxyURI.getRawPath();
                                if (!TextUtils.isEmpty(path)) {
                                    builder.addPathSegments(path.substring(1, path.length()));
                                }

                                String args = originURI.getRawPath();
                                if (!TextUtils.isEmpty(args)) {
                                    builder.addPathSegments(args.substring(1, args.length()));
                                }

                                // The original raw query is carried over unchanged, and is null
                                // when the original URL has none.
                                builder.query(originURI.getRawQuery());
                                request = populateRequest(request, originURI, builder);
                            }
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                        return chain.proceed(request);
                    }

                    // Returns a copy of the original request pointing at the rewritten URL, with
                    // headers giving the original host and scheme, a port fixed at 443 and tunnel
                    // type https.
                    private Request populateRequest(Request originRequest, URI officialUrl, HttpUrl.Builder builder) {
                        if (PatchProxy.isSupport(new Object[]{originRequest, officialUrl, builder}, this, changeQuickRedirect, false, "1e1bdcbbab9408be1b69e7356e0357c9", 4611686018427387904L)) {
                            return (Request) PatchProxy.accessDispatch(new Object[]{originRequest, officialUrl, builder}, this, changeQuickRedirect, false, "1e1bdcbbab9408be1b69e7356e0357c9");
                        }
                        Request.Builder requestBuilder = originRequest.newBuilder().url(builder.build().toString())
                                .addHeader("MKOriginHost", officialUrl.getHost())
                                .addHeader("MKOriginPort", "443")
                                .addHeader("MKScheme", officialUrl.getScheme())
                                .addHeader("MKTunnelType", "https")
                                .addHeader("MKAppID", "10");
                        // The mkunionid header is added only when GetUUID returns a non-empty id.
                        String unionId = GetUUID.getInstance().getUUID(mContext);
                        if (!TextUtils.isEmpty(unionId)) {
                            requestBuilder.addHeader("mkunionid", unionId);
                        }
                        return requestBuilder.build();
                    }
                })
                .build()
                .create(LogUploadService.class);
    }

    /**
     * Returns null when normalization, compression or call creation fails, when an attempt throws
     * or gets no response, or when a 200 response has no body. Otherwise it returns the success
     * flag with the compressed body size as traffic. Example: three attempts that all get 404
     * sleep 500, 5000 and 50000 ms, then return isResult false.
     */
    public UploaderResult triggerNetOpt(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "49b851ed6b83dd779a62a1d33b701fde", 4611686018427387904L)) {
            return (UploaderResult) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "49b851ed6b83dd779a62a1d33b701fde");
        }
        RequestBody requestBody;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;


        // The batch is rewritten first, so the compressed body and the category read by obtainUrl
        // both come from the normalized JSON.
        String  jsonStr = convertCategory(json);
        if(TextUtils.isEmpty(jsonStr)) return null;


        byte[] bodyBuffer = null;

        try {
            gzipOutputStream = new GZIPOutputStream(outputStream);
            gzipOutputStream.write(jsonStr.getBytes("UTF-8"));
            gzipOutputStream.flush();
            // Closing the GZIP stream finishes the compressed data and writes its trailer, so
            // toByteArray must come after it. Closing a ByteArrayOutputStream has no effect, so it
            // can still be read.
            gzipOutputStream.close();
            outputStream.close();
            bodyBuffer = outputStream.toByteArray();
        } catch (Throwable tr) {

            Logw.e("FLY_DEBUG", "LogUploader triggerNetOpt", tr);

        } finally {
            // These closes repeat the ones in the try block and only matter when that block failed
            // partway through.
            try {
                outputStream.close();

                if (gzipOutputStream != null) {
                    gzipOutputStream.close();
                }
            } catch (IOException e) {
                Logw.e("FLY_DEBUG", "LogUploader triggerNetOpt", e);
            }
        }

        // bodyBuffer is null only when encoding or compression threw; nothing is sent in that
        // case.
        if (bodyBuffer == null) {
            return null;
        }

        requestBody = RequestBodyBuilder.build(bodyBuffer, "application/octet-stream");

        // Traffic is the compressed size, counted once per batch and not per attempt.
        long currentByteCount = requestBody.contentLength();

        if (mRetrofitService == null) {
            mRetrofitService = obtainService();
        }

        String urlPath = obtainUrl(jsonStr);
        Call serviceCall = mRetrofitService.postLogData(requestBody, urlPath);

        if (serviceCall == null) {
            return null;
        }

        Response response;
        // retryTimes() yields 3, so at most three attempts are made.
        int times = obtainRetryTimes();
        boolean result = false;
        int httpCode = -1;
        Call call;
        do {
            try {

                // Each attempt executes a fresh clone of the template call rather than the
                // template itself.
                call = serviceCall.clone();
                response = call.execute();
                // A null response ends the upload with null after one pause. httpCode is never 200
                // at this point (it starts at -1, and a 200 always leaves the loop), so the pause
                // always happens.
                if (response != null) {
                    httpCode = response.code();
                    Logw.d("FLY_DEBUG", "loguploader url:" + response.url());
                    Logw.d("FLY_DEBUG", "loguploader httpCode:" + httpCode);
                    Logw.d("FLY_DEBUG", "loguploader message:" + response.message());
                } else {
                    if (httpCode != 200) {
                        sleepForNext(times);
                    }
                    return null;
                }

                // Success needs both code 200 and a body; result becomes true and the loop stops
                // without a pause. A 200 without a body returns null.
                if (httpCode == 200) {
                    if (response.body() != null) {
                        Logw.d("FLY_DEBUG", "loguploader httpCodeCode:" + httpCode);
                        result = true;
                        if (httpCode != 200) {
                            sleepForNext(times);
                        }
                        break;
                    } else {
                        if (httpCode != 200) {
                            sleepForNext(times);
                        }
                        return null;
                    }
                } else if (httpCode >= 500 || httpCode == 413) {
                    // Codes 500 and above, and 413, stop after one pause with isResult false and
                    // no further attempts.
                    if (httpCode != 200) {
                        sleepForNext(times);
                    }
                    break;
                }

                // Any other code, such as 404, pauses and counts down. The pause depends on the
                // attempts left: 500 ms with three left, 5000 ms with two and 50000 ms with one.
                if (httpCode != 200) {
                    sleepForNext(times);
                }
                times--;

            } catch (Throwable tr) {
                // An exception from clone or execute pauses once and returns null without another
                // attempt.
                if (httpCode != 200) {
                    sleepForNext(times);
                }
                return null;
            }


        } while (times > 0);

        // Reached after a success, after a 5xx or 413 stop, or after all attempts returned other
        // codes.
        UploaderResult uploaderResult = new UploaderResult();
        uploaderResult.isResult = result;
        uploaderResult.traffic = currentByteCount;
        return uploaderResult;
    }

    /**
     * Compares the first element's category with equals against each TypeConfig entry and returns
     * that entry's path. It falls back to met_babel_android when the input is null, when the JSON
     * or category can't be read, when there is no category list, or when nothing matches.
     */
    private String obtainUrl(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "f7b86e16ceafe72ebfd82a0a6eee984a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "f7b86e16ceafe72ebfd82a0a6eee984a");
        }
        if (param == null)
            return "met_babel_android";

        String category = null;

        JSONArray array = null;
        JSONObject obj = null;
        //获取当前的类型
        try {
            array = new JSONArray(param);
            obj = (JSONObject) array.get(0);
            category = obj.getString("category");
            if (TypeConfig.configBean == null || TypeConfig.configBean.category_list == null)
                return "met_babel_android";
            for(ConfigBean.Category cate : TypeConfig.configBean.category_list) {
                if(cate.category.equals(category)) {
                    return cate.path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "met_babel_android";
    }

    /**
     * 格式化Category：按日志类型补全category，并刷新env中的ts
     */
    private String convertCategory(String param) {
        // The first array element drives everything: its first log's type chooses the category,
        // and its env object gets the current time as ts. Returns null for null input, or when
        // that element lacks logs, a typed first log or env; triggerNetOpt then skips the upload.
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "e4bdd18494245bd33197d80460e202b0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "e4bdd18494245bd33197d80460e202b0");
        }
        if (param == null)
            return null;
        String type = null; //处理当前的类型
        JSONArray array = null;
        JSONObject obj = null;
        //获取当前的类型
        try {
            array = new JSONArray(param);
            obj = (JSONObject) array.get(0);
            JSONArray logs = obj.getJSONArray("logs");
            obj = (JSONObject) logs.get(0);
            type = obj.getString("type");

            //更新TS
            obj = (JSONObject) array.get(0);
            JSONObject envObj = obj.getJSONObject("env");
            envObj.put("ts", System.currentTimeMillis());

            obj.put("env", envObj);
            array.put(0,obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //判断是否已经存在
        try {
            // A category other than fe_log_report is kept and the JSON returned as is. A missing
            // category makes getString throw, and that case is silently treated like
            // fe_log_report.
            obj = (JSONObject) array.get(0);
            String category = obj.getString("category");
            if(category != null && !category.equals("fe_log_report")) {
                return array.toString();
            }
        } catch (Exception e) {
        }

        try {
            // The first configured entry whose type contains the log type wins, so list order
            // matters when types overlap. Example: a first log of type perf takes the category of
            // the first entry whose type contains perf.
            if (TypeConfig.configBean != null && TypeConfig.configBean.category_list != null)
                for(ConfigBean.Category cate : TypeConfig.configBean.category_list) {
                    if(cate.type.contains(type)) {
                        obj = (JSONObject) array.get(0);
                        obj.put("category", cate.category);
                        array.put(0, obj);
                        return array.toString();
                    }
                }
            // With no match, or no configuration, the category falls back to met_babel_android.
            obj = (JSONObject) array.get(0);
            obj.put("category", "met_babel_android");

            //填充ts
            obj = (JSONObject) array.get(0);
            JSONObject envObj = obj.getJSONObject("env");
            envObj.put("ts", System.currentTimeMillis());
            obj.put("env", envObj);

            array.put(0,obj);
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Wraps retryTimes, which has no patch check of its own, so a patch can replace the attempt
     * count here.
     */
    private int obtainRetryTimes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7964602170c16dde5ec1fcdfc69388f4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7964602170c16dde5ec1fcdfc69388f4")).intValue();
        }
        return retryTimes();
    }

    private void sleepForNext(int times) {
        if (PatchProxy.isSupport(new Object[]{times}, this, changeQuickRedirect, false, "3b82751856e9fdb4fd8c5ca52dfc5e64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{times}, this, changeQuickRedirect, false, "3b82751856e9fdb4fd8c5ca52dfc5e64");
            return;
        }
        long diff;
        try {
            //retryDuration 返回ms

            diff = retryDuration();
            // The wait shrinks as attempts run out: times 3 gives 500 ms, 2 gives 5000 ms and 1
            // gives 50000 ms. Any other value keeps retryDuration's 60000 ms. An interrupt ends
            // the wait early and is only printed.
            switch (times) {
                case 1:
                    diff = 50000;
                    break;
                case 2:
                    diff = 5000;
                    break;
                case 3:
                    diff = 500;
                    break;
            }

            Thread.sleep(diff);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * One minute in milliseconds (1 × 60 × 1000 = 60000), used only when times is outside 1 to 3.
     */
    private long retryDuration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e4a8971aa34dcf9d6aa3c75f50ed371", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e4a8971aa34dcf9d6aa3c75f50ed371")).longValue();
        }
        return 1 * 60 * 1000;
    }

    private int retryTimes() {
        return 3;
    }

}
