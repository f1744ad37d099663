package com.meituan.android.common.locate.platform.sniffer;

/**
 * The collectors' state reports (a scan started, stopped, failed): each is a normal event of the
 * sniffer monitor, sent as it happens.
 */
public final class SnifferPreProcessReport {
    private SnifferPreProcessReport() {
    }

    public static void snifferSuccess(SnifferReporter.SnifferModel model) {
        SnifferReporter.common(model);
    }
}
