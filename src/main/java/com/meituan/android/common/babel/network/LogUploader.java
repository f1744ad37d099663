/*
 * Compresses a log payload with GZIP, posts it through a Retrofit service and retries according to
 * a NetStrategy. triggerNetOpt compresses the text, builds an octet-stream body and then runs
 * cloned calls in a loop. It counts as success only when both the HTTP code and the JSON status
 * are 200. Retry count and pause come from the strategy given to setStrategy, or from this class's
 * own 3 tries and 200 ms when none is set. The whole upload blocks the calling thread, including
 * the pauses.
 */
package com.meituan.android.common.babel.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class LogUploader implements NetStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LogUploadService retrofitService;
    /**
     * Optional override for retry count and pause; null means this class's own retryTimes and
     * retryDuration are used.
     */
    private NetStrategy strategy;

    private static final String BASEURL = "http://report.example/";

    public void setStrategy(NetStrategy strategy) {
        this.strategy = strategy;
    }

    public LogUploader() {
        final UrlConnectionCallFactory callFactory = UrlConnectionCallFactory.create();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .callFactory(callFactory)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The Gson converter maps the reply into ReportResponse, and the URLConnection-based call
        // factory carries the request.
        retrofitService = retrofit.create(LogUploadService.class);
    }

    public boolean triggerNetOpt(final String logStrArr) {
        if (PatchProxy.isSupport(new Object[]{logStrArr}, this, changeQuickRedirect, false, 9544, new Class[]{String.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{logStrArr}, this, changeQuickRedirect, false, 9544, new Class[]{String.class}, boolean.class)).booleanValue();
        }
        boolean isSuccess = false;
        // A null or empty payload returns false before any compression or network work.
        if (TextUtils.isEmpty(logStrArr)) {
            return false;
        }
        byte[] result = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gout = null;
        try {
            // GZIP writes its trailer only on close, so gout is closed before the bytes are read.
            // ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns the
            // data.
            gout = new GZIPOutputStream(out);
            gout.write(logStrArr.getBytes("UTF-8"));
            gout.flush();
            gout.close();
            out.close();
            result = out.toByteArray();

        } catch (Throwable e) {
        } finally {
            try {
                out.close();
                if (gout != null) {
                    gout.close();
                }
            } catch (IOException e) {
            }
        }
        // result stays null when compression threw, and then nothing is sent.
        if (result == null) {
            return false;
        }
        RequestBody body = RequestBodyBuilder.build(result, "application/octet-stream");
        Call<ReportResponse> mCall = retrofitService.postLogData(body);
        if (mCall != null) {
            int httpCode = -1;
            int status = -1;
            int retryTimes = obtainRetryTimes();
            while (true) {
                try {
                    // A Retrofit call can execute only once, so every attempt runs a fresh clone
                    // and the original call stays unused.
                    mCall = mCall.clone();
                    Response<ReportResponse> response = mCall.execute();
                    // A null response ends the loop after one pause without using up a retry.
                    if (response == null) {
                        sleepForNext();
                        break;
                    }
                    httpCode = response.code();
                    Logw.d("BABEL_DEBUG", "loguploader url:" + response.url());
                    Logw.d("BABEL_DEBUG", "loguploader httpCode:" + httpCode);
                    Logw.d("BABEL_DEBUG", "loguploader message:" + response.message());
                    if (httpCode == 200) {
                        if (response.body() == null) {
                            sleepForNext();
                            break;
                        }
                        ReportResponse reportResp = response.body();
                        status = reportResp.status;
                        Logw.d("BABEL_DEBUG", "loguploader statusCode:" + status);
                        // HTTP 200 ends the loop in both branches. A status of 200 marks success;
                        // any other status, including the default -1 when the key is absent,
                        // pauses once and gives up without retrying.
                        if (httpCode == 200 && status == 200) {
                            isSuccess = true;
                            break;
                        } else {
                            sleepForNext();
                            break;
                        }

                    } else {
                        // Only non-200 HTTP codes are retried. With 3 tries, attempts one and two
                        // lower the count to 2 and 1 and loop again, and attempt three lowers it
                        // to 0 and stops. That makes at most 3 requests, each followed by a pause.
                        retryTimes = retryTimes - 1;
                        sleepForNext();
                        if (retryTimes <= 0) {
                            status = -1;
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // An exception from execute or from reading the body ends the upload with
                    // false. The pause runs first unless both codes were already 200.
                    if (httpCode != 200 || status != 200) {
                        sleepForNext();
                    }
                    return false;
                }
            }

            // Repeats the success test after the loop; only the 200/200 path can pass it.
            if (httpCode == 200 && status == 200) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    private int obtainRetryTimes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9545, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9545, new Class[0],
                                                        Integer.TYPE)).intValue();
        }
        return strategy != null ? strategy.retryTimes() : retryTimes();
    }

    private void sleepForNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9546, new Class[0],
                                      Void.TYPE);
            return;
        }
        try {
            // An interrupt cuts the pause short and prints the stack trace, and the caller carries
            // on.
            Thread.sleep(strategy != null ? strategy.retryDuration() : retryDuration());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int retryTimes() {
        // Default number of tries when no strategy is set.
        return 3;
    }

    @Override
    public long retryDuration() {
        return 200;
    }

    /**
     * Reply shape read from the JSON key "status". The -1 default remains when the key is missing,
     * which the loop treats as failure.
     */
    static class ReportResponse {
        @SerializedName("status")
        int status = -1;
    }


}
