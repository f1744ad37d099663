/*
 * Reuses Sniffer2's reporting with a null context. The private constructor means only this class
 * can create an instance.
 */
package com.drarevel.android.monitor.sniffer;

/**
 * 页面质量监控，同 Sniffer2
 */
public final class SnifferReporter extends Sniffer2 {

    private SnifferReporter() {
        super(null);
    }
}
