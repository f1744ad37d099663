package com.sankuai.movie.monitor;

import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;

/**
 * Reports one outcome of a named success rate: code 2000 for a success, the caller's code for a
 * failure.
 */
public final class RateReporter {
    public static final RateReporter INSTANCE = new RateReporter();

    private RateReporter() {
    }

    public void reportSuccess(String rateKey) {
        report(2000, rateKey);
    }

    public void reportFailure(int code, String rateKey) {
        report(code, rateKey);
    }

    private void report(int code, String rateKey) {
        ResponseEvent event = ResponseEvent.obtain();
        event.setTunnel(0);
        event.setCode(code);
        event.setCommand(rateKey);
        event.setTime(System.currentTimeMillis());
        ResponseEventReporter.getInstance().report(event);
    }
}
