package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Writes one line for each request and one for its response (or its failure) to a logger.
 */
public final class LoggingInterceptor implements Interceptor {

    /** Takes the log lines. */
    public interface Logger {
        void log(String message);
    }

    private static final String TAG = "retrofit";

    private final Logger logger;

    /** Writes a message of the library itself to the debug log. */
    public static void log(String message) {
        android.util.Log.d(TAG, message);
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        RawResponse response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + " " + response.url() + " (" + tookMs + "ms)");
        return response;
    }
}
