/*
 * Records one page step (begin or end, instant, or a complete duration) as wall-clock milliseconds
 * plus elapsed-realtime nanoseconds. When the level is ONLINE_METRICS, begin, end and instant
 * calls become PageStepEvent objects passed to the Weaver. The level defaults to OFFLINE_TRACE and
 * is read when begin, end or instant runs, so level() must be called first for those hooks to
 * fire. When the remote feature flag is on, one static token bucket shared by every instance
 * throttles the metric events. The duration calls only store times and log; they emit no event.
 */
package com.meituan.android.common.weaver.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStep;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepLayer;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepLevel;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepType;

import java.util.Map;

public class PageStepImpl implements PageStep {

    /**
     * Shared by all instances and threads; tryAcquire is synchronized, so concurrent steps draw
     * from the same budget.
     */
    public static final TokenBucket tokenBucket = new TokenBucket();

    public PageStepLayer layer;

    public Map<String, Object> args;

    public PageStepType type;

    public PageStepLevel level;

    public String name;

    public long tid;

    public long pid;

    public String cat;

    public long startTimeNanos;

    public long endTimeNanos;

    public long startTimeMillis;

    public long endTimeMillis;

    public long instantTimeNanos;

    public long instantTimeMillis;

    public PageStepImpl(PageStepLayer layer) {
        // With this default, begin, end and instant record times but run neither trace nor metrics
        // hooks.
        level = PageStepLevel.OFFLINE_TRACE;
        this.layer = layer;
    }

    @Override
    public PageStep level(PageStepLevel level) {
        this.level = level;
        return this;
    }

    @Override
    public PageStep args(Map<String, Object> args) {
        this.args = args;
        return this;
    }

    @Override
    public void begin(String name) {
        this.name = name;
        type = PageStepType.DURATION_BEGIN;
        startTimeMillis = System.currentTimeMillis();
        startTimeNanos = SystemClock.elapsedRealtimeNanos();
        // The hook reads the name and startTimeMillis assigned just above, so those assignments
        // must come first.
        onlineStepBegin();
    }

    @Override
    public void end(String name) {
        this.name = name;
        type = PageStepType.DURATION_END;
        endTimeMillis = System.currentTimeMillis();
        endTimeNanos = SystemClock.elapsedRealtimeNanos();
        onlineStepEnd();
    }

    /**
     * Sets the same fields and type as begin and runs the same hooks.
     */
    @Override
    public void asyncBegin(String name) {
        this.name = name;
        type = PageStepType.DURATION_BEGIN;
        startTimeMillis = System.currentTimeMillis();
        startTimeNanos = SystemClock.elapsedRealtimeNanos();
        onlineStepBegin();
    }

    @Override
    public void asyncEnd(String name) {
        this.name = name;
        type = PageStepType.DURATION_END;
        endTimeMillis = System.currentTimeMillis();
        endTimeNanos = SystemClock.elapsedRealtimeNanos();
        onlineStepEnd();
    }

    @Override
    public void instant(String name) {
        this.name = name;
        type = PageStepType.INSTANT;
        instantTimeMillis = System.currentTimeMillis();
        instantTimeNanos = SystemClock.elapsedRealtimeNanos();
        onlineStepInstant();
    }

    @Override
    public void duration(String name, long startTimeNanos, long endTimeNanos) {
        this.name = name;
        type = PageStepType.COMPLETE;
        // clock
        // T_B = SystemClock.elapsedRealtimeNanos()
        // T_E = System.currentTimeMillis() * 1000000;
        // -> deltaNanos = T_E - T_B
        // 0 -> 0 + deltaNanos
        this.startTimeNanos = startTimeNanos;
        // startTimeNanos is on the elapsed-realtime clock, so it is shifted onto the wall clock
        // rather than divided directly.
        startTimeMillis = nanos2Millis(this.startTimeNanos);
        this.endTimeNanos = endTimeNanos;
        endTimeMillis = nanos2Millis(this.endTimeNanos);
        Logger.getLogger().d("PageStepImpl.duration name:", name, ", startTimeNanos:", startTimeNanos,
                ", endTimeNanos:", endTimeNanos);
    }

    @Override
    public void duration(String name, long startTimeNanos) {
        // The end time is taken from SystemClock.elapsedRealtimeNanos, so the caller's start must
        // come from the same clock.
        duration(name, startTimeNanos, SystemClock.elapsedRealtimeNanos());
    }

    private void onlineStepBegin() {
        // OFFLINE_TRACE runs nothing, any other level runs the trace hook, and ONLINE_METRICS runs
        // the trace hook and then the metrics hook.
        if (level != PageStepLevel.OFFLINE_TRACE) {
            onlineTraceBegin();
        }
        if (level == PageStepLevel.ONLINE_METRICS) {
            onlineMetricsBegin();
        }
    }

    private void onlineStepEnd() {
        if (level != PageStepLevel.OFFLINE_TRACE) {
            onlineTraceEnd();
        }
        if (level == PageStepLevel.ONLINE_METRICS) {
            onlineMetricsEnd();
        }
    }

    private void onlineStepInstant() {
        if (level != PageStepLevel.OFFLINE_TRACE) {
            onlineTraceInstant();
        }
        if (level == PageStepLevel.ONLINE_METRICS) {
            onlineMetricsInstant();
        }
    }

    private void onlineTraceBegin() {

    }

    private void onlineTraceEnd() {

    }

    private void onlineTraceInstant() {

    }

    private void onlineMetricsBegin() {
        // An unset time or an empty name returns before limitPageStep, so no token is spent on a
        // step that would not be sent.
        if (startTimeMillis <= 0 || TextUtils.isEmpty(name)) {
            return;
        }
        if (limitPageStep()) {
            return;
        }

        // The "_b" and "_e" suffixes keep the begin and end events of one step apart; instant
        // events use the bare name.
        PageStepEvent event = PageStepEvent.create(layer, name + "_b", startTimeMillis);
        Weaver.getWeaver().weave(event);
    }

    private void onlineMetricsEnd() {
        if (endTimeMillis <= 0 || TextUtils.isEmpty(name)) {
            return;
        }
        if (limitPageStep()) {
            return;
        }

        PageStepEvent event = PageStepEvent.create(layer, name + "_e", endTimeMillis);
        Weaver.getWeaver().weave(event);
    }

    private void onlineMetricsInstant() {
        if (instantTimeMillis <= 0 || TextUtils.isEmpty(name)) {
            return;
        }
        if (limitPageStep()) {
            return;
        }

        PageStepEvent event = PageStepEvent.create(layer, name, instantTimeMillis);
        Weaver.getWeaver().weave(event);
    }

    private long nanos2Millis(long nanos) {
        // Adds the current offset between the two clocks. Example: wall clock 2,000,000 ms (2e12
        // ns), elapsed 5e9 ns, input 4e9 ns gives (4e9 + 2e12 − 5e9) / 1e6 = 1,999,000 ms, one
        // second before now.
        return (nanos + (System.currentTimeMillis() * 1000000 - SystemClock.elapsedRealtimeNanos())) / 1000000;
    }

    private boolean limitPageStep() {
        // With the flag off, every metric event is allowed and no token is used.
        if (!RemoteConfig.sConfig.featureLimitPageStep()) {
            return false; // 如果特性未开启，不限流
        }
        if (tokenBucket.tryAcquire()) {
            return false; // 如果能拿到 token，不限流
        }
        Logger.getLogger().d("PageStepImpl: rate limit exceeded");
        return true;
    }

    static final class TokenBucket {

        /**
         * Allows bursts of up to CAPACITY events, then about RATE events per second.
         */
        public static final int RATE = 30; // 每秒产生的 token 数
        public static final long REFRESH_INTERVAL = 100;
        public static final int CAPACITY = 50;

        public int tokens; // 当前剩余令牌数
        /**
         * Both fields start at zero, so the first tryAcquire sees a very large gap and fills the
         * bucket to CAPACITY.
         */
        public long lastRefreshTime; // 最近刷新时间

        private TokenBucket() {
        }

        public final synchronized boolean tryAcquire() {
            refreshTokens();
            if (tokens > 0) {
                tokens -= 1;
                return true;
            }
            return false;
        }

        private void refreshTokens() {
            long currentTime = System.currentTimeMillis();
            long timeElapsed = currentTime - lastRefreshTime;
            // Gaps under 100 ms do not move lastRefreshTime, so they add up until a refill
            // happens.
            if (timeElapsed < REFRESH_INTERVAL) {
                return;
            }
            // Fractions are truncated: 150 ms gives 0.15 × 30 = 4.5, which becomes 4 tokens.
            // Because lastRefreshTime is then reset, the half token is lost.
            int newTokens = (int) (timeElapsed / 1000.0 * RATE);
            // Caps the stored tokens at CAPACITY, so a long idle period allows at most 50
            // back-to-back events.
            tokens = Math.min(tokens + newTokens, CAPACITY);
            lastRefreshTime = currentTime;
        }
    }
}
