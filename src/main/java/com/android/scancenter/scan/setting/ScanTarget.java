package com.android.scancenter.scan.setting;

/**
 * What a scan looks for; a {@link ScanSetting} is built for one target. A Bluetooth LE target:
 * how long one scan runs (ms; 0: until stopped), whether it sees legacy advertisements only
 * (false: extended ones too, from Android 8) and the delay (ms) over which results are batched.
 */
public class ScanTarget {
    private final long timeout;
    private final boolean legacy;
    private final long reportDelay;

    public ScanTarget() {
        this(0L, true, 0L);
    }

    private ScanTarget(long timeout, boolean legacy, long reportDelay) {
        this.timeout = timeout;
        this.legacy = legacy;
        this.reportDelay = reportDelay;
    }

    public final long getTimeout() {
        return timeout;
    }

    public final boolean isLegacy() {
        return legacy;
    }

    public final long getReportDelay() {
        return reportDelay;
    }

    public static final class Builder {
        private long timeout;
        private boolean legacy = true;
        private long reportDelay;

        public final Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public final Builder setLegacy(boolean legacy) {
            this.legacy = legacy;
            return this;
        }

        public final Builder setReportDelay(long reportDelay) {
            this.reportDelay = reportDelay;
            return this;
        }

        public final ScanTarget build() {
            return new ScanTarget(timeout, legacy, reportDelay);
        }
    }
}
