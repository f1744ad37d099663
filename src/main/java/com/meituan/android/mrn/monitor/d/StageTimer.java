/*
 * Collects start and end timestamps for each stage and turns them into a report of stage durations
 * aligned with a first-screen window taken from FFPPageInfo. markPoint writes monotonic nanosecond
 * times into records and, when the Horn debug switch is on, wall-clock milliseconds into
 * debugRecords; both maps are written under the instance lock. buildReport and calibratedRanges
 * take a snapshot of debugRecords, build a StageSpec table and run calibrateStages. There each
 * spec's Calibrator reshapes the range read from its start stage, and ranges of stages in
 * calibratedStages are clamped into [ffpStart, ffpEnd]. Only debugRecords feeds the reports;
 * completedRecords reads records.
 */
package com.meituan.android.mrn.monitor.d;

import android.os.SystemClock;

import com.meituan.android.common.weaver.interfaces.ffp.FFPPageInfo;
import com.meituan.android.mrn.config.horn.HornConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.meituan.android.mrn.monitor.d.Stage.*;

/**
 * 阶段标点记录器
 */
public final class StageTimer {
    /**
     * 校准相关
     */
    public static final Calibrator identityCalibrator = IdentityCalibrator.INSTANCE;
    /**
     * Stateless singletons that map a stage's raw range onto the FFP window; the StageSpec entries
     * built below refer to them.
     */
    public static final Calibrator startCalibrator = StartCalibrator.INSTANCE;
    public static final Calibrator endCalibrator = EndCalibrator.INSTANCE;
    public static final Calibrator shiftCalibrator = ShiftCalibrator.INSTANCE;
    /**
     * Stages whose calibrated ranges are clamped into the FFP window; any clamp that moves an
     * endpoint sets CalibrationResult.calibrated.
     */
    public static final Set<Stage> calibratedStages = new HashSet<>(
            Arrays.asList(
                    MRN_STAGE_CONTAINER_LAUNCH,
                    MRN_STAGE_BIZ_LAUNCH,
                    MRN_STAGE_PAGE_RENDER
            )
    );
    /**
     * 阶段时间戳（elapsedRealtimeNanos）
     */
    public Map<Stage, StageRecord> records;
    /**
     * 阶段时间戳（currentTimeMillis），仅在Horn开关打开时记录
     */
    public Map<Stage, StageRecord> debugRecords;

    /**
     * records is a ConcurrentHashMap, so a null stage key throws; debugRecords is a plain HashMap
     * that this class touches only from synchronized methods.
     */
    public StageTimer() {
        records = new ConcurrentHashMap<>();
        debugRecords = new HashMap<>();
    }

    /**
     * The monotonic time always goes to records; wall-clock time goes to debugRecords only when
     * the Horn debug switch is on, and setDebugPointTime checks the switch again.
     */
    public final void markPoint(Stage stage, StagePoint point) {
        setPointTime(stage, point, SystemClock.elapsedRealtimeNanos());
        if (HornConfig.INSTANCE.isDebugRecordEnabled()) {
            setDebugPointTime(stage, point, System.currentTimeMillis());
        }
    }

    public final synchronized void setPointTime(Stage stage, StagePoint point, long timeNs) {
        try {
            // Creates the record on the first mark of a stage, so START and END may arrive in
            // either order, and a later mark of the same point overwrites the earlier one.
            StageRecord record = records.get(stage);
            if (record == null) {
                record = new StageRecord();
                records.put(stage, record);
            }
            record.stage = stage;
            switch (point) {
                case POINT_START:
                    record.startTime = timeNs;
                    break;
                case POINT_END:
                    record.endTime = timeNs;
                    break;
                // Any other point value still leaves the record created and tagged with its stage,
                // with both times unchanged.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same update as setPointTime but on debugRecords; the switch is checked again so that direct
     * callers cannot write while debugging is off.
     */
    public final synchronized void setDebugPointTime(Stage stage, StagePoint point, long timeNs) {
        if (!HornConfig.INSTANCE.isDebugRecordEnabled()) {
            return;
        }
        try {
            StageRecord record = debugRecords.get(stage);
            if (record == null) {
                record = new StageRecord();
                debugRecords.put(stage, record);
            }
            record.stage = stage;
            switch (point) {
                case POINT_START:
                    record.startTime = timeNs;
                    break;
                case POINT_END:
                    record.endTime = timeNs;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties only the debug map; records keeps its entries.
     */
    public final synchronized void clearDebugRecords() {
        if (debugRecords != null) {
            debugRecords.clear();
        }
    }

    /**
     * Copies every non-null debug record under the lock, so calibration works on values that
     * concurrent marks cannot change.
     */
    private synchronized Map<Stage, StageRecord> snapshotDebugRecords() {
        // With the switch off the result is an empty map, so every spec later reads zero times.
        if (!HornConfig.INSTANCE.isDebugRecordEnabled()) {
            return new HashMap<>();
        }
        Map<Stage, StageRecord> snapshot = new LinkedHashMap<>();
        try {
            for (Map.Entry<Stage, StageRecord> entry : debugRecords.entrySet()) {
                StageRecord record = entry.getValue();
                if (record != null) {
                    // Each copy is a field-by-field clone, so the StageRecord objects in the
                    // snapshot are independent of the live ones.
                    snapshot.put(entry.getKey(), record.copy());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a copy fails midway, the entries copied so far are still returned.
        return Collections.unmodifiableMap(snapshot);
    }

    /**
     * Returns copies of the records whose start and end are both positive and whose end is not
     * before the start; for example, start 100 with end 0 (END never marked) is skipped.
     */
    public final synchronized ArrayList<StageRecord> completedRecords() {
        ArrayList<StageRecord> list = new ArrayList<>();
        try {
            for (Map.Entry<Stage, StageRecord> entry : records.entrySet()) {
                StageRecord record = entry.getValue();
                if (record != null
                        && record.stage != null
                        && record.startTime > 0L
                        && record.endTime > 0L
                        && record.endTime >= record.startTime) {
                    list.add(record.copy());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 阶段时间区间
     */
    public static final class TimeRange {
        public long start;
        public long end;

        public TimeRange(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Maps a raw range to a range based on the FFP start and end; the implementations here return
     * a new TimeRange rather than editing the input.
     */
    interface Calibrator {
        TimeRange calibrate(long ffpStart, long ffpEnd, TimeRange range);
    }

    /**
     * 校准结果：各阶段区间及是否发生了钳制
     */
    public static final class CalibrationResult {
        /**
         * calibrated is true when clamping moved at least one endpoint of a clamped stage.
         */
        public Map<Stage, TimeRange> stageRanges;
        public boolean calibrated;

        public CalibrationResult(Map<Stage, TimeRange> stageRanges, boolean calibrated) {
            this.stageRanges = stageRanges;
            this.calibrated = calibrated;
        }
    }

    /**
     * calibrateStages reads the raw range from the startStage record and passes it to calibrator.
     */
    public static final class StageSpec {
        public Stage startStage;
        public Stage endStage;
        public Calibrator calibrator;

        public StageSpec(Stage startStage, Stage endStage, Calibrator calibrator) {
            this.startStage = startStage;
            this.endStage = endStage;
            this.calibrator = calibrator;
        }
    }

    /**
     * Returns null for a null pageInfo; otherwise maps each stage key to its calibrated duration,
     * then adds the calibration flag and two metrics taken from the tags when they are present.
     */
    public final Map<String, Object> buildReport(FFPPageInfo pageInfo) {
        if (pageInfo == null) {
            return null;
        }
        Map<Stage, StageRecord> snapshot = snapshotDebugRecords();
        if (snapshot == null) {
            return null;
        }
        // These FFP bounds are compared directly with the millisecond debug times, so both must
        // share the same time base.
        long ffpStart = pageInfo.getStartTimeMills();
        long ffpEnd = pageInfo.getEndTimeMills();
        // The full spec table is used here, while calibratedRanges uses only the three default
        // stages.
        Map<Stage, StageSpec> specs = allStages();
        CalibrationResult calibrationResult = calibrateStages(snapshot, specs, ffpStart, ffpEnd, calibratedStages);
        if (calibrationResult == null || calibrationResult.stageRanges == null) {
            return null;
        }
        Map<String, Object> report = new HashMap<>();
        for (Map.Entry<Stage, StageSpec> entry : specs.entrySet()) {
            if (entry == null || entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            Stage stage = entry.getKey();
            StageSpec spec = entry.getValue();
            TimeRange range = calibrationResult.stageRanges.get(stage);
            // A stage without a calibrated range is left out of the report rather than reported as
            // zero.
            if (range == null || spec == null) {
                continue;
            }
            // Example: range (1000, 1800) gives 800; a reversed or empty range such as (1000, 0)
            // gives 0.
            long duration = durationOf(range.start, range.end);
            report.put(stage.key(), duration);
        }
        // 添加校准字段到阶段数据
        report.put("isPhaseTimeCalibrate", calibrationResult.calibrated);

        // 添加来自 tags 的额外指标
        Map<String, Object> tags = pageInfo.getTags();
        // Tag values are copied as they are, without type conversion, under keys derived from
        // Stage.
        if (tags != null) {
            Object realBundleSize = tags.get("real_bundle_size");
            if (realBundleSize != null) {
                report.put(Stage.MRN_REFACTOR_INJECT_SIZE.key(), realBundleSize);
            }
            Object refactorTotalNodeCounts = tags.get("ffp_tree_view_count");
            if (refactorTotalNodeCounts != null) {
                report.put(Stage.MRN_REFACTOR_TOTAL_NODE_COUNTS.key(), refactorTotalNodeCounts);
            }
        }

        return report;
    }

    /**
     * pageInfo must be non-null, since its getters are called without a check; the returned map is
     * the calibration result itself.
     */
    public final Map<Stage, TimeRange> calibratedRanges(FFPPageInfo pageInfo) {
        Map<Stage, StageRecord> snapshot = snapshotDebugRecords();
        if (snapshot == null) {
            return null;
        }
        long ffpStart = pageInfo.getStartTimeMills();
        long ffpEnd = pageInfo.getEndTimeMills();
        // Only the three default stages are calibrated, so no route or package-phase ranges appear
        // here.
        CalibrationResult calibrationResult = calibrateStages(snapshot, defaultStages(), ffpStart, ffpEnd, calibratedStages);
        if (calibrationResult == null || calibrationResult.stageRanges == null) {
            return null;
        }
        return calibrationResult.stageRanges;
    }

    /**
     * Example with ffpStart 1000 and ffpEnd 5000: a FRAME_LAUNCH record (1200, 1800) gives
     * container launch (1000, 1800); a BIZ_LAUNCH record (1900, 5600) gives biz launch clamped to
     * (1900, 5000), which sets changed, and page render (5600, 5000) clamped to (5000, 5000).
     */
    private CalibrationResult calibrateStages(Map<Stage, StageRecord> snapshot,
                                              Map<Stage, StageSpec> specs,
                                              long ffpStart,
                                              long ffpEnd,
                                              Set<Stage> stagesToClamp) {
        Map<Stage, TimeRange> calibrated = new HashMap<>();
        boolean changed = false;
        for (Map.Entry<Stage, StageSpec> entry : specs.entrySet()) {
            if (entry == null || entry.getKey() == null) {
                continue;
            }
            StageSpec spec = entry.getValue();
            if (spec == null || spec.calibrator == null) {
                continue;
            }
            // A missing record yields (0, 0); for container launch this becomes (ffpStart, 0),
            // which clamping turns into (ffpStart, ffpStart) and flags as changed when ffpStart is
            // positive.
            TimeRange originalRange = rangeOf(snapshot, spec.startStage);
            TimeRange calibratedRange = spec.calibrator.calibrate(ffpStart, ffpEnd, originalRange);
            // Only clamped stages can set changed; unclamped stages keep whatever the calibrator
            // produced, even outside the FFP window.
            boolean shouldClamp = stagesToClamp != null && stagesToClamp.contains(entry.getKey());
            if (shouldClamp) {
                TimeRange clampedRange = clampRange(calibratedRange, ffpStart, ffpEnd);
                if (isChanged(calibratedRange, clampedRange)) {
                    changed = true;
                }
                calibratedRange = clampedRange;
            }
            calibrated.put(entry.getKey(), calibratedRange);
        }
        return new CalibrationResult(calibrated, changed);
    }

    /**
     * Keys are the reported stages, and each spec pairs the raw record to read with the calibrator
     * that reshapes it; container launch and page render depend on the FFP bounds, while biz
     * launch does not.
     */
    private Map<Stage, StageSpec> defaultStages() {
        Map<Stage, StageSpec> map = new HashMap<>(3);
        // 容器启动阶段：FFP起点 -> 框架启动终点
        map.put(MRN_STAGE_CONTAINER_LAUNCH, new StageSpec(FRAME_LAUNCH, MRN_STAGE_CONTAINER_LAUNCH, startCalibrator));
        // 业务启动阶段：无需校准
        map.put(MRN_STAGE_BIZ_LAUNCH, new StageSpec(BIZ_LAUNCH, MRN_STAGE_BIZ_LAUNCH, identityCalibrator));
        // 页面渲染阶段：业务启动终点 -> FFP终点
        map.put(MRN_STAGE_PAGE_RENDER, new StageSpec(BIZ_LAUNCH, MRN_STAGE_PAGE_RENDER, shiftCalibrator));
        return map;
    }

    /**
     * Adds further stages to a copy of the default specs; none of them is in calibratedStages, so
     * they are never clamped, and route spans from the FFP start to the start of the
     * container-create record.
     */
    private Map<Stage, StageSpec> allStages() {
        Map<Stage, StageSpec> map = new HashMap<>(defaultStages());
        // 路由阶段
        map.put(MRN_STAGE_ROUTE, new StageSpec(MRN_CONTAINER_CREATE, MRN_STAGE_ROUTE, endCalibrator));
        // 创建容器阶段
        map.put(MRN_STAGE_CONTAINER_CREATE, new StageSpec(MRN_CONTAINER_CREATE, MRN_STAGE_CONTAINER_CREATE, identityCalibrator));
        // 创建引擎阶段
        map.put(MRN_STAGE_ENGINE_CREATE, new StageSpec(MRN_FETCH_ENGINE, MRN_STAGE_ENGINE_CREATE, identityCalibrator));
        // 加载包准备阶段
        map.put(MRN_STAGE_PKG_PREPARE, new StageSpec(MRN_BUNDLE_PREPARE, MRN_STAGE_PKG_PREPARE, identityCalibrator));
        // 注入JS阶段
        map.put(MRN_STAGE_PKG_INJECT, new StageSpec(MRN_BUNDLE_LOAD_SOURCE, MRN_STAGE_PKG_INJECT, identityCalibrator));
        // 执行JS阶段
        map.put(MRN_STAGE_PKG_EXECUTE, new StageSpec(MRN_BUNDLE_EXECUTE, MRN_STAGE_PKG_EXECUTE, identityCalibrator));
        // Frame launch reports the raw FRAME_LAUNCH record, whereas container launch reads the
        // same record but starts at the FFP start.
        map.put(MRN_STAGE_FRAME_LAUNCH, new StageSpec(FRAME_LAUNCH, MRN_STAGE_FRAME_LAUNCH, identityCalibrator));
        return map;
    }

    /**
     * Each endpoint is clamped on its own; for example, window (1000, 5000) maps (800, 6000) to
     * (1000, 5000).
     */
    private TimeRange clampRange(TimeRange range, long ffpStart, long ffpEnd) {
        long clampedStart = clampTime(ffpStart, ffpEnd, range.start);
        long clampedEnd = clampTime(ffpStart, ffpEnd, range.end);
        return new TimeRange(clampedStart, clampedEnd);
    }

    /**
     * Reads both endpoints from one record; absent values come back as 0.
     */
    private TimeRange rangeOf(Map<Stage, StageRecord> snapshot, Stage stage) {
        long start = pointTime(snapshot, stage, StagePoint.POINT_START);
        long end = pointTime(snapshot, stage, StagePoint.POINT_END);
        return new TimeRange(start, end);
    }

    /**
     * A null on either side counts as unchanged.
     */
    private boolean isChanged(TimeRange original, TimeRange calibrated) {
        if (original == null || calibrated == null) {
            return false;
        }
        return original.start != calibrated.start || original.end != calibrated.end;
    }

    /**
     * Returns 0 for any null argument, a missing record or a point other than START and END.
     */
    private long pointTime(Map<Stage, StageRecord> snapshot, Stage stage, StagePoint point) {
        if (snapshot == null || stage == null || point == null) {
            return 0L;
        }
        StageRecord record = snapshot.get(stage);
        if (record == null) {
            return 0L;
        }
        if (point == StagePoint.POINT_START) {
            return record.startTime;
        }
        if (point == StagePoint.POINT_END) {
            return record.endTime;
        }
        return 0L;
    }

    /**
     * Keeps durations from going negative: end 900 with start 1000 reports 0, not -100.
     */
    private long durationOf(long start, long end) {
        if (start >= end) {
            return 0L;
        }
        return end - start;
    }

    /**
     * If ffpStart is above ffpEnd, any value below ffpStart returns ffpStart, so the result can
     * fall outside the window.
     */
    private long clampTime(long ffpStart, long ffpEnd, long value) {
        if (value < ffpStart) {
            return ffpStart;
        }
        if (value > ffpEnd) {
            return ffpEnd;
        }
        return value;
    }

    /**
     * Returns a new range with the raw endpoints; the FFP bounds are not used.
     */
    public static TimeRange identityCalibrate(long ffpStart, long ffpEnd, TimeRange range) {
        return copyRange(ffpStart, ffpEnd, range);
    }

    /**
     * Example: with window (1000, 5000), raw (1200, 1800) gives (1000, 1800).
     */
    public static TimeRange startCalibrate(long ffpStart, long ffpEnd, TimeRange range) {
        return withStart(ffpStart, ffpEnd, range);
    }

    /**
     * Example: raw (1200, 1800) with ffpStart 1000 gives (1000, 1200), the span from the FFP start
     * until the raw start.
     */
    public static TimeRange endCalibrate(long ffpStart, long ffpEnd, TimeRange range) {
        return withEnd(ffpStart, ffpEnd, range);
    }

    /**
     * Example: raw (1200, 1800) with ffpEnd 5000 gives (1800, 5000), the span from the raw end to
     * the FFP end.
     */
    public static TimeRange shiftCalibrate(long ffpStart, long ffpEnd, TimeRange range) {
        return withEndAsStart(ffpStart, ffpEnd, range);
    }

    private static TimeRange copyRange(long ffpStart, long ffpEnd, TimeRange range) {
        return new TimeRange(range.start, range.end);
    }

    private static TimeRange withStart(long ffpStart, long ffpEnd, TimeRange range) {
        return new TimeRange(ffpStart, range.end);
    }

    private static TimeRange withEnd(long ffpStart, long ffpEnd, TimeRange range) {
        return new TimeRange(ffpStart, range.start);
    }

    private static TimeRange withEndAsStart(long ffpStart, long ffpEnd, TimeRange range) {
        return new TimeRange(range.end, ffpEnd);
    }
}
