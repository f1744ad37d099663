/*
 * Implements a chain of responsibility over TrafficContext. handle asks the subclass's matches; on
 * a match it reports the context to Babel and Sniffer and returns true, otherwise it forwards to
 * next, if set, and returns false.
 */
package com.meituan.metrics.traffic.limit;

public abstract class AbstractTrafficRule implements TrafficRule {
    public TrafficRule next;

    public final void setNext(TrafficRule next) {
        this.next = next;
    }

    public abstract boolean matches(TrafficContext ctx);

    @Override
    public final boolean handle(TrafficContext ctx) {
        if (!matches(ctx)) {
            if (next != null) {
                next.handle(ctx);
            }
            return false;
        }
        report(ctx);
        return true;
    }

    private void report(TrafficContext ctx) {
        TrafficReporter.reportToBabel(ctx);
        TrafficReporter.reportToSniffer(ctx);
    }
}
