/*
 * Singleton calibrator that delegates to StageTimer.endCalibrate, turning a raw range into one
 * from the FFP start up to the raw start.
 */
package com.meituan.android.mrn.monitor.d;

/// <summary>
/// End 阶段校准器：以 FFP 起点为区间起点，原始区间起点为终点。
/// </summary>
public final class EndCalibrator implements StageTimer.Calibrator {
    public static final EndCalibrator INSTANCE = new EndCalibrator();

    @Override
    public final StageTimer.TimeRange calibrate(long ffpStart, long ffpEnd, StageTimer.TimeRange range) {
        return StageTimer.endCalibrate(ffpStart, ffpEnd, range);
    }
}
