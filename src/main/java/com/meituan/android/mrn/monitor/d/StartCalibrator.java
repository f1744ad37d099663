/*
 * Singleton calibrator that delegates to StageTimer.startCalibrate, replacing the raw start with
 * the FFP start and keeping the raw end.
 */
package com.meituan.android.mrn.monitor.d;

/// <summary>
/// Start 阶段校准器：以 FFP 起点作为区间起点，保留原始终点。
/// </summary>
public final class StartCalibrator implements StageTimer.Calibrator {
    public static final StartCalibrator INSTANCE = new StartCalibrator();

    @Override
    public final StageTimer.TimeRange calibrate(long ffpStart, long ffpEnd, StageTimer.TimeRange range) {
        return StageTimer.startCalibrate(ffpStart, ffpEnd, range);
    }
}
