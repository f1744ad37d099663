package com.meituan.met.mercury.load.core;

import com.meituan.met.mercury.load.bean.ExtraParamsBean;

import java.util.List;
import java.util.Map;

/**
 * What a caller adds to a load: the extra values that go with each of its metrics reports, and
 * how urgently its source needs the resource.
 */
public class DDLoadParams {
    public Map<String, String> extraReportParams;
    public SrcUrgency srcUrgency;
    /** Values the resource server is told with the request (device, app, user). */
    public List<ExtraParamsBean> extraParams;
    /** Download only on Wi-Fi. */
    public boolean limitWifi;

    public DDLoadParams() {
    }

    public DDLoadParams(int srcUrgency) {
        this.srcUrgency = new SrcUrgency(srcUrgency);
    }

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
