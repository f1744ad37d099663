/*
 * Decides whether a log falls inside one of the configured daily time windows and, if it does,
 * scales the log's "$sample_rate" and says whether to drop it. The constructor parses
 * "HH:MM:SS-HH:MM:SS" strings into start/end second-of-day pairs sorted by start. Any malformed
 * entry sets alwaysSample, which turns filtering off entirely. sampleFilterLog checks TypeConfig
 * and then findMatchingTimePeriod, which keeps the matched window and the next boundary time in a
 * PeriodState swapped through an AtomicReference, so most calls skip the scan.
 * getCurrentSecondOfDay adds a one-second cache guarded by timeCacheLock.
 */
package com.meituan.android.common.kitefly;

import android.util.Pair;

import com.meituan.metrics.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class PeriodSampler {
    public static final String TAG = "PeriodSampler";
    public static final int SECONDS_PER_DAY = 86400;
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Timestamp of the last real second-of-day computation; getCurrentSecondOfDay compares against
     * it to decide whether cachedSecondOfDay is still usable.
     */
    public volatile long lastSecondOfDayCalculationTime = 0;
    public volatile int cachedSecondOfDay = 0;
    public Object timeCacheLock = new Object();

    // AtomicReference保存状态
    public AtomicReference<PeriodState> state;
    /**
     * Multiplier applied to "$sample_rate" when the device is not thermal-throttling;
     * thermalSampleRate is used instead when it is.
     */
    public double normalizedSampleRate;
    public double thermalSampleRate;
    public boolean isFilterNormalPeriod;
    public boolean isFilterThermalPeriod;
    /**
     * One invalid entry sets this even when other entries parsed fine, and sampleFilterLog then
     * keeps every log.
     */
    public volatile boolean alwaysSample;
    /**
     * Inclusive [start, end] seconds-of-day pairs with end >= start, so no window wraps past
     * midnight.
     */
    public List<Pair<Integer, Integer>> timePeriods;

    /**
     * Snapshot of match results; it is replaced as a whole through state.set rather than changed
     * field by field.
     */
    static class PeriodState {
        public Pair<Integer, Integer> period;   // 当前匹配的的时间段
        public long endTimeMs;                         // 当前时间段的结束时间戳
        public Pair<Integer, Integer> lastMatched;      // 最近一次匹配的时间段(可能已过期)
        public long nextCheckMs;                       // 下次检查边界的时间戳

        public PeriodState(Pair<Integer, Integer> period, long endTimeMs,
                    Pair<Integer, Integer> lastMatched, long nextCheckMs) {
            this.period = period;
            this.endTimeMs = endTimeMs;
            this.lastMatched = lastMatched;
            this.nextCheckMs = nextCheckMs;
        }
    }

    public PeriodSampler(List<String> periods, double normalizedSampleRate, double thermalSampleRate,
                         boolean isFilterNormalPeriod, boolean isFilterThermalPeriod) {
        // period null and nextCheckMs 0 force a full scan on the first lookup.
        this.state = new AtomicReference<>(new PeriodState(null, 0, null, 0));
        this.timePeriods = new ArrayList<>();
        this.normalizedSampleRate = normalizedSampleRate;
        this.thermalSampleRate = thermalSampleRate;
        this.isFilterNormalPeriod = isFilterNormalPeriod;
        this.isFilterThermalPeriod = isFilterThermalPeriod;

        // With no periods, timePeriods stays empty and alwaysSample stays false, so
        // findMatchingTimePeriod returns null and no log is filtered.
        if (periods == null || periods.isEmpty()) {
            return;
        }

        for (String period : periods) {
            addTimePeriodInternal(period);
        }

        // 如果有多个周期，按开始时间排序
        if (timePeriods.size() > 1) {
            // When windows overlap, sorting makes the scan pick the earliest-starting window that
            // contains the current second.
            Collections.sort(timePeriods, (p1, p2) -> {
                int start1 = p1.first;
                int start2 = p2.first;
                return Integer.compare(start1, start2);
            });
        }
    }

    /**
     * 添加时间周期
     * 支持格式：HH:MM:SS-HH:MM:SS
     * @param timePeriod 时间周期
     */
    private void addTimePeriodInternal(String timePeriod) {
        if (timePeriod == null || timePeriod.isEmpty()) {
            alwaysSample = true;
            return;
        }
        // For example, "08:00:00-10:30:00" splits into "08:00:00" and "10:30:00"; a missing dash
        // or an extra dash changes the part count and is rejected.
        String[] parts = timePeriod.split("-");
        if (parts.length != 2) {
            alwaysSample = true;
            return;
        }

        // 解析时间
        try {
            String startTime = parts[0].trim();
            String endTime = parts[1].trim();

            int startSeconds = parseTime(startTime);
            int endSeconds = parseTime(endTime);

            // Equal start and end is accepted and gives a one-second window, because both ends are
            // inclusive.
            if (endSeconds < startSeconds) {
                alwaysSample = true;
                return;
            }

            timePeriods.add(new Pair<>(startSeconds, endSeconds));
        } catch (IllegalArgumentException e) {
            // Catches parseTime's own errors, including the NumberFormatException it wraps.
            alwaysSample = true;
        }
    }

    /**
     * Returns true when the log should be dropped. afterSample and the rate are updated only when
     * a window matches, and only then can the result be true.
     */
    public boolean sampleFilterLog(Log log) {
        // 周期配置无效时总是采样，不过滤
        if (alwaysSample) {
            return false;
        }
        try {

            // 1. 检查白名单
            if (TypeConfig.getsInstance().isWhiteListPeriodSample(log.tag)) {
                return false;
            }

            // 2. 检查是否应该应用周期采样
            if (!TypeConfig.getsInstance().shouldApplyPeriodSampling(log.tag)) {
                return false;
            }

            // 3. 检查是否匹配时间周期
            Pair<Integer, Integer> matchedPeriod = findMatchingTimePeriod();
            if (matchedPeriod == null) {
                return false;
            }

            boolean enableTest = TypeConfig.getsInstance().getEnableThermalThrottling();
            // Thermal rates and the thermal filter flag apply only when throttling support is
            // enabled and the device reports throttling.
            boolean isThermalThrottling = enableTest && TypeConfig.getsInstance().isDeviceThermalThrottling();

            // 更新采样率
            log.innerProperty.afterSample = true;   // 标记过了周期
            if (log.optional != null) {
                Object existingRate = log.optional.get("$sample_rate");
                double periodRate = isThermalThrottling ? thermalSampleRate : normalizedSampleRate;
                // An existing Double rate is multiplied: 0.5 with a period rate of 0.1 becomes
                // 0.05. Any other type, or no value, is replaced by the period rate.
                if (existingRate instanceof Double) {
                    // 已有采样率：相乘并更新
                    double newRate = (Double) existingRate * periodRate;
                    log.optional.put("$sample_rate", newRate);
                } else {
                    // 无采样率：直接设置
                    log.optional.put("$sample_rate", periodRate);
                }
            }

            // Inside a window, the configured filter flag alone decides whether the log is
            // dropped.
            return isThermalThrottling ? isFilterThermalPeriod : isFilterNormalPeriod;
        } catch (Exception e) {
        }
        // Reached after any exception, so a failure keeps the log.
        return false;
    }

    /**
     * 查找匹配的时间周期
     * @return 匹配到的时间周期对，如果没有匹配则返回null
     */
    private Pair<Integer, Integer> findMatchingTimePeriod() {
        if (timePeriods.isEmpty()) {
            return null;
        }
        long currentTimeMs = TimeUtil.currentTimeMillisSNTP();
        PeriodState current = state.get();

        // 1. 快速路径：如果在当前周期内，直接返回
        if (current.period != null && currentTimeMs < current.endTimeMs) {
            return current.period;
        }

        // 2. 检查是否需要重新计算（减少计算频率）
        if (currentTimeMs < current.nextCheckMs) {
            return current.lastMatched;  // 可能为null
        }

        // 3. 执行匹配计算
        int currentSecondOfDay = getCurrentSecondOfDay(currentTimeMs);
        Pair<Integer, Integer> matched = null;
        long endTimeMs = 0;
        // With no window ahead today, a recheck is scheduled 24 hours out.
        long nextCheckTime = currentTimeMs + SECONDS_PER_DAY * MILLIS_PER_SECOND;  // 默认24小时后

        for (Pair<Integer, Integer> period : timePeriods) {
            if (isInPeriod(currentSecondOfDay, period)) {
                matched = period;
                // 计算当前周期的精确结束时间
                int endSeconds = period.second;
                // The +1 covers the inclusive end second. For end 36000 and now 35990 this gives
                // 11 s, so the match holds through second 36000.
                int secondsUntilEnd = endSeconds - currentSecondOfDay + 1;
                // int times long is computed as long, so the millisecond product does not
                // overflow.
                endTimeMs = currentTimeMs + secondsUntilEnd * MILLIS_PER_SECOND;
                nextCheckTime = endTimeMs;
                break;
            } else {
                // 找到最近的周期边界
                int secondsUntilStart = calculateSecondsToStart(currentSecondOfDay, period);
                long timestamp = currentTimeMs + secondsUntilStart * MILLIS_PER_SECOND;
                // Keeps the earliest upcoming start among the windows scanned before any match; a
                // match then overrides it with its own end.
                nextCheckTime = Math.min(nextCheckTime, timestamp);
            }
        }

        // 4. 原子更新状态
        PeriodState newState = new PeriodState(matched, endTimeMs, matched, nextCheckTime);
        // A plain set, not compare-and-set, so concurrent recomputations simply leave the last
        // writer's state.
        state.set(newState);
        return matched;
    }

    /**
     * Double-checked cache: the value may lag by up to a second, and a clock that moves backwards
     * also yields a negative difference and keeps the cached value.
     */
    private int getCurrentSecondOfDay(long currentTimeMs) {
        // 1秒内使用缓存值
        if (currentTimeMs - lastSecondOfDayCalculationTime < MILLIS_PER_SECOND) {
            return cachedSecondOfDay;
        }
        synchronized (timeCacheLock) {
            // 再次检查，避免重复计算
            if (currentTimeMs - lastSecondOfDayCalculationTime < MILLIS_PER_SECOND) {
                return cachedSecondOfDay;
            }
            // Calendar.getInstance uses the default time zone, so windows are in local wall-clock
            // time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMs);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int secondOfDay = hour * 3600 + minute * 60 + second;
            cachedSecondOfDay = secondOfDay;
            // cachedSecondOfDay is written before this volatile timestamp, so an unlocked reader
            // that sees the new timestamp also sees the new value.
            lastSecondOfDayCalculationTime = currentTimeMs;
            return secondOfDay;
        }
    }

    private boolean isInPeriod(int secondOfDay, Pair<Integer, Integer> period) {
        return secondOfDay >= period.first && secondOfDay <= period.second;
    }

    private int calculateSecondsToStart(int currentSecondOfDay, Pair<Integer, Integer> period) {
        // The result is always positive for windows that do not contain the current second,
        // because isInPeriod already handled the inclusive range.
        if (currentSecondOfDay < period.first) {
            // 当天还没到开始时间
            return period.first - currentSecondOfDay;
        } else {
            // 已经过了结束时间，等待第二天开始时间
            return SECONDS_PER_DAY - currentSecondOfDay + period.first;
        }
    }

    /**
     * 将时间字符串转换为从0点开始的秒数
     * @param time 时间字符串，格式为"HH:MM:SS"
     * @return 从0点开始的秒数
     * @throws IllegalArgumentException 如果时间格式无效
     */
    private int parseTime(String time) {
        // Example: "10:30:15" gives 36000 + 1800 + 15 = 37815. The range check allows 0 to 86399.
        if (time == null || time.isEmpty()) {
            throw new IllegalArgumentException("Time cannot be null or empty");
        }

        // String.split drops trailing empty parts, so "10:30:" gives two parts and is rejected.
        String[] timeParts = time.split(":");
        if (timeParts.length != 3) {
            throw new IllegalArgumentException("Invalid time format. Expected HH:MM:SS");
        }

        try {
            int hours = Integer.parseInt(timeParts[0]);
            int minutes = Integer.parseInt(timeParts[1]);
            int seconds = Integer.parseInt(timeParts[2]);

            // 验证时间范围
            if (hours < 0 || hours > 23 || minutes < 0 || minutes > 59 || seconds < 0 || seconds > 59) {
                throw new IllegalArgumentException(
                        String.format("Invalid time values: %d:%d:%d", hours, minutes, seconds)
                );
            }

            return hours * 3600 + minutes * 60 + seconds;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Time contains non-numeric characters", e);
        }
    }
}
