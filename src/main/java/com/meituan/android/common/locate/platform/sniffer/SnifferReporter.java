package com.meituan.android.common.locate.platform.sniffer;

import com.meituan.android.common.sniffer.Sniffer;

/**
 * The locate SDK's reports to the app's sniffer monitor: a module's event of a type, with a
 * description and log when there is one. Errors go as smells, other events as normal ones.
 */
public final class SnifferReporter {
    public static final String BUSINESS = "locate";

    private SnifferReporter() {
    }

    public static void error(SnifferModel model) {
        if (model != null) {
            Sniffer.smell(BUSINESS, model.module, model.type, model.describe, model.log);
        }
    }

    public static void common(SnifferModel model) {
        if (model != null) {
            Sniffer.normal(BUSINESS, model.module, model.type, model.describe, model.log, 1, null);
        }
    }

    /** One event of a module. */
    public static class SnifferModel {
        public final String module;
        public final String type;
        public final String describe;
        public final String log;

        public SnifferModel(String module, String type) {
            this(module, type, "", "");
        }

        public SnifferModel(String module, String type, String describe, String log) {
            this.module = module;
            this.type = type;
            this.describe = describe;
            this.log = log;
        }
    }
}
