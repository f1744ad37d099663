/*
 * Singleton calibrator that delegates to StageTimer.identityCalibrate, returning a new range that
 * holds the raw start and end unchanged.
 */
package com.meituan.android.mrn.monitor.d;

/// <summary>
/// Identity 阶段校准器：直接保留原始区间。
/// </summary>
public final class IdentityCalibrator implements StageTimer.Calibrator {
    public static final IdentityCalibrator INSTANCE = new IdentityCalibrator();

    @Override
    public final StageTimer.TimeRange calibrate(long ffpStart, long ffpEnd, StageTimer.TimeRange range) {
        return StageTimer.identityCalibrate(ffpStart, ffpEnd, range);
    }
}
