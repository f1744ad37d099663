/*
 * Base for success-rate and timeout-rate reporting: subclasses name the metric keys and may
 * override getResultCode or getFallbackCode, while this class builds and sends each ResponseEvent.
 * reportWithError sends on the rate key and reportOvertime on the timeout key; a null key turns
 * that path into a no-op. startTime, -1 until setStartTime runs, feeds the event's time and
 * response time. Network type drives the failure codes, so the same failure can report different
 * codes on different connections.
 */
package com.sankuai.movie.metrics;

import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import javax.annotation.Nullable;

public abstract class RateReporter implements RateTracker, TimeoutRateKeyProvider {
    /**
     * Shared by both report paths; -1 means no start has been set.
     */
    public long startTime;

    public RateReporter() {
        startTime = -1;
    }

    @Override
    public void setStartTime(long time) {
        startTime = time;
    }

    @Override
    public void report(boolean success) {
        reportWithError(success, null);
    }

    @Override
    public void reportWithError(boolean success, @Nullable Throwable throwable) {
        String key = getRateKey();
        if (key == null) {
            return;
        }
        final ResponseEvent responseEvent = ResponseEvent.obtain();
        responseEvent.setTunnel(0);
        int code = getResultCode(success, throwable);
        responseEvent.setCode(code);
        responseEvent.setCommand(key);
        // Only a successful report carries the throwable's message, as the union id; failures drop
        // it.
        if (success && throwable != null) {
            responseEvent.setUnionId(throwable.getMessage());
        }
        // Without a start time the event is stamped now and no response time is set, as for a
        // subclass that never calls setStartTime.
        if (startTime != -1) {
            responseEvent.setTime(startTime);
            responseEvent.setResponseTime((int) (System.currentTimeMillis() - startTime));
        } else {
            responseEvent.setTime(System.currentTimeMillis());
        }
        ResponseEventReporter.getInstance().report(responseEvent);
        if (MovieUtils.isUnPublishedVersion()) {
            new StringBuilder("reportBusiness: ").append(responseEvent);
        }
    }

    public final void reportError(@Nullable Throwable throwable) {
        boolean success = (System.currentTimeMillis() - startTime) < 10000;
        reportOvertime(!success, throwable);
    }

    public final void reportOvertime(boolean success, @Nullable Throwable throwable) {
        String timeoutKey = getTimeoutRateKey();
        if (timeoutKey == null) {
            return;
        }
        final ResponseEvent responseEvent = ResponseEvent.obtain();
        responseEvent.setTunnel(0);
        int code = getTimeoutCode(success, throwable);
        responseEvent.setCode(code);
        responseEvent.setCommand(timeoutKey);
        responseEvent.setTime(startTime);
        responseEvent.setResponseTime((int) (System.currentTimeMillis() - startTime));
        if (success && throwable != null) {
            responseEvent.setUnionId(throwable.getMessage());
        }
        ResponseEventReporter.getInstance().report(responseEvent);
        if (MovieUtils.isUnPublishedVersion()) {
            new StringBuilder("reportOvertime ").append(responseEvent);
            if (startTime == -1) {
                new StringBuilder("reportBusiness: ").append(responseEvent);
            }
        }
    }

    // 返回请求是否有效的code
    public int getResultCode(boolean success, @Nullable Throwable throwable) {
        // Example: a failure on network type 0 gives 4001, on any other type 4000; success gives
        // 2000 without checking the network.
        if (success) {
            return 2000;
        } else if (NetworkUtils.getNetworkType(MovieApplication.getInstance()) == 0) {
            return 4001;
        }
        return 4000;
    }

    /**
     * The network type is read again for each branch. Type 1 gives -910, any other type up to 4 (0
     * included) gives -911, 5 gives -913, and anything above 5 falls to getFallbackCode; for
     * example, type 3 gives -911.
     */
    private int getTimeoutCode(boolean success, @Nullable Throwable throwable) {
        if (success) {
            return 2001;
        } else if (NetworkUtils.getNetworkType(MovieApplication.getInstance()) == 1) {
            return -910;
        } else if (NetworkUtils.getNetworkType(MovieApplication.getInstance()) <= 4) {
            return -911;
        } else if (NetworkUtils.getNetworkType(MovieApplication.getInstance()) == 5) {
            return -913;
        } else {
            return getFallbackCode();
        }
    }

    /**
     * Overridable code for network types above 5 on the timeout path.
     */
    public int getFallbackCode() {
        return -912;
    }
}
