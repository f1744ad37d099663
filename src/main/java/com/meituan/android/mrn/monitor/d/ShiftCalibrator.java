/*
 * Singleton calibrator that delegates to StageTimer.shiftCalibrate, turning a raw range into one
 * from the raw end up to the FFP end.
 */
package com.meituan.android.mrn.monitor.d;

/// <summary>
/// Shift 阶段校准器：以原始区间终点为起点，FFP 终点为终点。
/// </summary>
public final class ShiftCalibrator implements StageTimer.Calibrator {
    public static final ShiftCalibrator INSTANCE = new ShiftCalibrator();

    @Override
    public final StageTimer.TimeRange calibrate(long ffpStart, long ffpEnd, StageTimer.TimeRange range) {
        return StageTimer.shiftCalibrate(ffpStart, ffpEnd, range);
    }
}
