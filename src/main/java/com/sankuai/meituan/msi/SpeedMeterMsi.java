/*
 * Runs custom speed measurements, keyed by a caller-supplied identifier in the tasks map. Start
 * creates a task, and step or record add steps to it. The task leaves the map on report, which
 * calls report on it, or on cancel; destroying the container drops all remaining tasks. Absolute
 * timestamps from callers are converted to times relative to a base derived from TimeUtil before
 * they reach PageSpeedMeter. A call fails through the callback when the identifier is empty or,
 * after start, when no task exists for it.
 */
package com.sankuai.meituan.msi;

import android.text.TextUtils;

import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class SpeedMeterMsi implements IMsiApi, ContainerLifecycle {
    /**
     * Plain HashMap shared by the API methods and the onDestroy task, holding one task per
     * identifier.
     */
    public HashMap<String, PageSpeedMeter> tasks;

    public SpeedMeterMsi() {
        this.tasks = new HashMap<>();
    }

    /**
     * 开始测速
     */
    @MsiApiMethod(name = "metricsCustomSpeedStart", onSerializedThread = true, request = SpeedParams.class)
    public void metricsCustomSpeedStart(SpeedParams params, ApiCallback callback) {
        // A non-null params is a precondition here and in the other API methods.
        String identifier = params.identifier;
        // validateIdentifier returns true when the identifier is empty and the error is already
        // sent, so true means stop.
        if (validateIdentifier(identifier, callback)) {
            return;
        }

        long startTime = params.startTime;
        // Zero or negative start times are rejected with code 400, unlike the 500 used elsewhere.
        if (startTime <= 0) {
            callback.onError(400, "测速开始时间异常", MsiErrors.getError(29999));
            return;
        }

        // Starting again with an identifier already in use replaces the earlier task without
        // cancelling it.
        PageSpeedMeter task = PageSpeedMeter.create(identifier, toRelativeTime(startTime));
        task.setPhase(PageSpeedMeter.Phase.JS_DELAYED);
        tasks.put(identifier, task);

        callback.onSuccess("");
    }

    /**
     * 添加测速阶段打点
     */
    @MsiApiMethod(name = "metricsCustomSpeedStep", onSerializedThread = true, request = SpeedParams.class)
    public void metricsCustomSpeedStep(SpeedParams params, ApiCallback callback) {
        String identifier = params.identifier;
        if (validateIdentifier(identifier, callback)) {
            return;
        }

        String stage = params.stepName;
        if (TextUtils.isEmpty(stage)) {
            callback.onError(500, "打点阶段标识为空", MsiErrors.getError(29999));
            return;
        }

        // getTask sends the missing-task error itself, so a null here needs no further handling.
        PageSpeedMeter task = getTask(identifier, callback);
        if (task != null) {
            task.addStep(stage);
            callback.onSuccess("");
        }
    }

    /**
     * 记录测速数据
     */
    @MsiApiMethod(name = "metricsCustomSpeedRecord", onSerializedThread = true, request = SpeedParams.class)
    public void metricsCustomSpeedRecord(SpeedParams params, ApiCallback callback) {
        String identifier = params.identifier;
        if (validateIdentifier(identifier, callback)) {
            return;
        }

        HashMap<String, Long> steps = params.steps;
        if (steps == null || steps.isEmpty()) {
            callback.onError(500, "打点阶段字典为空", MsiErrors.getError(29999));
            return;
        }

        // Checked once up front so an unknown identifier gives a single error instead of one per
        // step.
        if (getTask(identifier, callback) == null) {
            return;
        }

        Stream<Map.Entry<String, Long>> entryStream = steps.entrySet().stream();
        // Steps with null timestamps are dropped and the rest are added in ascending time order.
        // For example, {b=300, a=100, c=null} records a, then b.
        entryStream.filter(StepEntryFilter.INSTANCE)
                .sorted(Map.Entry.comparingByValue())
                .forEach(new StepRecordConsumer(this, identifier, callback));

        // Success is sent even when every step was null and nothing was recorded.
        callback.onSuccess("");
    }

    static boolean isValidStep(Map.Entry<String, Long> entry) {
        return entry.getValue() != null;
    }

    /**
     * Called once per step by StepRecordConsumer; each absolute step time is moved onto the same
     * relative base as the start time.
     */
    void recordStep(String identifier, ApiCallback callback, Map.Entry<String, Long> step) {
        PageSpeedMeter task = getTask(identifier, callback);
        if (task != null) {
            task.addStepTime(step.getKey(), toRelativeTime(step.getValue()));
        }
    }

    /**
     * 上报测速数据
     */
    @MsiApiMethod(name = "metricsCustomSpeedReport", onSerializedThread = true, request = SpeedParams.class)
    public void metricsCustomSpeedReport(SpeedParams params, ApiCallback callback) {
        String identifier = params.identifier;
        if (validateIdentifier(identifier, callback)) {
            return;
        }

        PageSpeedMeter task = tasks.get(identifier);
        // A task needs at least one step before it can be reported; otherwise it stays in the map
        // and error 57998 is sent.
        if (task == null || task.getSteps() == null || task.getSteps().isEmpty()) {
            callback.onError(500, "未进行过测速打点，不上报", MsiErrors.getError(57998));
            return;
        }

        if (task != null) {
            task.setTags(params.tags);
            task.report();
        }
        // Removing the task after reporting frees the identifier for a new start.
        tasks.remove(identifier);
        callback.onSuccess("");
    }

    /**
     * 取消测速打点，释放对应测速任务
     */
    @MsiApiMethod(name = "metricsCustomSpeedCancel", onSerializedThread = true, request = SpeedParams.class)
    public void metricsCustomSpeedCancel(SpeedParams params, ApiCallback callback) {
        String identifier = params.identifier;
        if (validateIdentifier(identifier, callback)) {
            return;
        }

        PageSpeedMeter task = getTask(identifier, callback);
        if (task != null) {
            task.cancel();
            tasks.remove(identifier);
            callback.onSuccess("");
        }
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onDestroy() {
        // The clear runs as a task through ThreadUtil instead of inline, and unreported tasks are
        // dropped without report or cancel.
        ThreadUtil.runTask(new Runnable() {
            @Override
            public final void run() {
                tasks.clear();
            }
        });
    }

    private boolean validateIdentifier(String identifier, ApiCallback callback) {
        if (TextUtils.isEmpty(identifier)) {
            callback.onError(500, "测速标识符为空", MsiErrors.getError(29999));
            return true;
        }

        return false;
    }

    private PageSpeedMeter getTask(String identifier, ApiCallback callback) {
        PageSpeedMeter task = tasks.get(identifier);
        if (task != null) {
            return task;
        }

        callback.onError(500, "不存在对应该标识符的测速任务", MsiErrors.getError(29999));
        return null;
    }

    /**
     * If now is 10000 and TimeUtil.elapsedTimeMillis() is 4000, the base is 6000, so an absolute
     * 7500 becomes 1500. The base is recomputed on every call.
     */
    private static long toRelativeTime(long absoluteTime) {
        return absoluteTime - getProcessStartTime();
    }

    private static long getProcessStartTime() {
        return System.currentTimeMillis() - TimeUtil.elapsedTimeMillis();
    }
}
