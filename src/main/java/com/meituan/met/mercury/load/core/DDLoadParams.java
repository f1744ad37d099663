package com.meituan.met.mercury.load.core;

import java.util.Map;

/**
 * What a caller adds to a load: the extra values that go with each of its metrics reports, and
 * how urgently its source needs the resource.
 */
public class DDLoadParams {
    public Map<String, String> extraReportParams;
    public SrcUrgency srcUrgency;

    /** How urgently a load's source needs its resources; reported as its value. */
    public static final class SrcUrgency {
        public final int value;

        public SrcUrgency(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
